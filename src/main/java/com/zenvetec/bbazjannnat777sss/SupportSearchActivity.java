/*
 * Builds a support-chat search screen in code: a title, a single-line query field, a Search
 * button, a status line and a scrolling results list. The button click and the keyboard editor
 * action each go to their own listener. performSearch checks the query, clears earlier results and
 * posts a search request to the server. The reply goes to JsonResponseCallback code 28, which
 * works with the public statusText and resultsContainer fields.
 */
package com.zenvetec.bbazjannnat777sss;

import network.ApiClient;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import callbacks.JsonResponseCallback;

import app.ui.RequestHelper;

import core.SearchEditorActionListener;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import util.AnimationStarter;

public class SupportSearchActivity extends AppCompatActivity {
    /**
     * These fields are public so the response callback and listeners can update them.
     */
    public EditText searchInput; public TextView statusText; public LinearLayout resultsContainer;
    @Override public final void onCreate(Bundle b){ super.onCreate(b); LinearLayout root=new LinearLayout(this); root.setOrientation(LinearLayout.VERTICAL); root.setPadding(dp(16),dp(18),dp(16),dp(16)); root.setBackgroundColor(Color.WHITE); TextView title=new TextView(this); title.setText("Search support chat"); title.setTextSize(21); title.setTextColor(Color.parseColor("#111B21")); title.setTypeface(null,Typeface.BOLD); root.addView(title);
        searchInput=new EditText(this); searchInput.setHint("Search messages, captions or filenames"); searchInput.setSingleLine(true); root.addView(searchInput,new LinearLayout.LayoutParams(-1,dp(54))); Button search=new Button(this); search.setText("Search"); root.addView(search,new LinearLayout.LayoutParams(-1,dp(50)));
        // The scroll view has height 0 and weight 1, so it fills whatever space is left under the
        // fixed-height field and button. Its inner list uses wrap_content height so that it can
        // grow past the screen and scroll.
        statusText=new TextView(this); statusText.setPadding(0,dp(10),0,dp(8)); statusText.setTextColor(Color.parseColor("#667781")); root.addView(statusText); ScrollView scroll=new ScrollView(this); resultsContainer=new LinearLayout(this); resultsContainer.setOrientation(LinearLayout.VERTICAL); scroll.addView(resultsContainer,new FrameLayout.LayoutParams(-1,-2)); root.addView(scroll,new LinearLayout.LayoutParams(-1,0,1)); setContentView(root); RequestHelper.applyEdgeToEdge(this,root);
        search.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(14,this)); searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }
    public final int dp(int v){return Math.round(v*getResources().getDisplayMetrics().density);}
    /**
     * Queries shorter than 2 characters are rejected with a hint, and no request is sent.
     * Otherwise the old results are removed before the request goes out, so stale rows never sit
     * beside new ones. If building the JSON fails, the status shows "Search unavailable" and
     * nothing is sent.
     */
    public final void performSearch(){ String q=AnimationStarter.readText(searchInput); if(q.length()<2){statusText.setText("Type at least 2 characters");return;} statusText.setText("Searching…"); resultsContainer.removeAllViews(); try{JSONObject p=new JSONObject();p.put("action","search");p.put("query",q);ApiClient.post(this,"user/messages.php",p,new JsonResponseCallback(28,this));}catch(Exception e){statusText.setText("Search unavailable");} }
}
