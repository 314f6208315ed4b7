/*
 * Builds a support-privacy screen entirely in code: a title, a fixed explanation of diagnostics
 * and offline caching, and three full-width buttons. Each button gets a PrivacyActionListener with
 * its own code: 0 for clearing the cache, 1 for deletion and 2 for export. submitRequest posts a
 * privacy request of the given type to the server, with replies going to JsonResponseCallback code
 * 27.
 */
package com.zenvetec.bbazjannnat777sss;

import network.ApiClient;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.JsonResponseCallback;

import app.ui.RequestHelper;

import core.PrivacyActionListener;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public class SupportPrivacyActivity extends AppCompatActivity {
    public TextView diagnosticsText;
    @Override public final void onCreate(Bundle b){
        super.onCreate(b);
        LinearLayout root=new LinearLayout(this); root.setOrientation(LinearLayout.VERTICAL); root.setPadding(dp(18),dp(22),dp(18),dp(18)); root.setBackgroundColor(Color.WHITE);
        TextView title=new TextView(this); title.setText("Support privacy"); title.setTextSize(23); title.setTypeface(null,Typeface.BOLD); root.addView(title);
        diagnosticsText=new TextView(this); diagnosticsText.setText("Diagnostics are sent only when you choose Send diagnostics. Recent chat is cached locally so the support screen can open during weak connectivity."); diagnosticsText.setTextColor(Color.parseColor("#52636A")); diagnosticsText.setPadding(0,dp(10),0,dp(18)); root.addView(diagnosticsText);
        Button clear=addButton(root,"Clear offline support cache"); clear.setOnClickListener(new PrivacyActionListener(this,0));
        Button delete=addButton(root,"Request support-data deletion"); delete.setOnClickListener(new PrivacyActionListener(this,1));
        Button export=addButton(root,"Request support-data export"); export.setOnClickListener(new PrivacyActionListener(this,2));
        setContentView(root); RequestHelper.applyEdgeToEdge(this,root);
    }
    /**
     * Buttons are added full width (-1 is MATCH_PARENT) and 52dp tall. They stack in the order
     * they are created.
     */
    public final Button addButton(LinearLayout root,String text){ Button b=new Button(this); b.setText(text); LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(-1,dp(52)); root.addView(b,p); return b; }
    /**
     * Sends {"action":"create","request_type":type} to user/privacy.php. If building the JSON
     * fails, the exception is swallowed and nothing is sent or shown.
     */
    public final void submitRequest(String type){ try{ JSONObject payload=new JSONObject(); payload.put("action","create"); payload.put("request_type",type); ApiClient.post(this,"user/privacy.php",payload,new JsonResponseCallback(27,this)); }catch(Exception ignored){} }
    /**
     * Converts dp to pixels and rounds to the nearest pixel. For example, at density 2.75, dp(18)
     * = 49.5, which rounds to 50.
     */
    public final int dp(int v){ return Math.round(v*getResources().getDisplayMetrics().density); }
}
