/*
 * Shows a scrolling list of shared media and files, built entirely in code. The screen has a top
 * bar with a back arrow and title, a status line and an empty vertical list. It then posts a list
 * request for up to 200 messages to `user/messages.php`. The response goes to a
 * `JsonResponseCallback` built from code 26 and this activity, which can reach `mediaList` and
 * `statusText` through their public fields.
 */
package com.zenvetec.bbazjannnat777sss;

import callbacks.JsonResponseCallback;

import network.ApiClient;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public class SupportMediaGalleryActivity extends AppCompatActivity {
    public LinearLayout mediaList;
    public TextView statusText;
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this); root.setOrientation(LinearLayout.VERTICAL); root.setBackgroundColor(Color.parseColor("#F7F8FA"));
        LinearLayout top = new LinearLayout(this); top.setGravity(Gravity.CENTER_VERTICAL); top.setPadding(toDp(8),0,toDp(8),0); top.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(this); back.setText("‹"); back.setTextSize(34); back.setGravity(Gravity.CENTER); back.setTextColor(Color.parseColor("#111B21"));
        TextView title = new TextView(this); title.setText("Media & files"); title.setTextSize(20); title.setTypeface(null,Typeface.BOLD); title.setTextColor(Color.parseColor("#111B21"));
        // The back arrow has a fixed 48dp width, and the title takes the rest of the row through
        // weight 1.
        top.addView(back,new LinearLayout.LayoutParams(toDp(48),toDp(56))); top.addView(title,new LinearLayout.LayoutParams(0,toDp(56),1));
        root.addView(top);
        statusText = new TextView(this); statusText.setPadding(toDp(16),toDp(12),toDp(16),toDp(8)); statusText.setTextColor(Color.parseColor("#667781")); statusText.setText("Loading…"); root.addView(statusText);
        // A height of 0 with weight 1 lets the scroll area fill the space under the top bar and
        // status line.
        ScrollView scroll = new ScrollView(this); mediaList = new LinearLayout(this); mediaList.setOrientation(LinearLayout.VERTICAL); mediaList.setPadding(toDp(10),0,toDp(10),toDp(20)); scroll.addView(mediaList); root.addView(scroll,new LinearLayout.LayoutParams(-1,0,1));
        // The back text acts as a button through a shared click listener with code 13.
        setContentView(root); back.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(13, this));
        // Only an exception thrown while building the body or starting the post reaches the catch,
        // which replaces "Loading…" with an error message.
        try { ApiClient.post(this,"user/messages.php",new JSONObject().put("action","list").put("limit",200),new JsonResponseCallback(26,this)); } catch(Exception e){statusText.setText("Unable to load media");}
    }
    public final int toDp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }
}
