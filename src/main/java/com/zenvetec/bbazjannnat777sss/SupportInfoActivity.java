/*
 * Shows a "Support Team" screen with a single status line, built in code. After the layout is set,
 * it posts an empty body to `user/status.php`. The response is handed to a `JsonResponseCallback`
 * built from code 25 and this activity.
 */
package com.zenvetec.bbazjannnat777sss;

import callbacks.JsonResponseCallback;

import network.ApiClient;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.RequestHelper;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public class SupportInfoActivity extends AppCompatActivity {
    public TextView statusText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(22), dp(20), dp(20));
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("Support Team");
        title.setTextSize(24);
        title.setTypeface(null, Typeface.BOLD);
        root.addView(title);
        statusText = new TextView(this);
        statusText.setText("Loading support status…");
        statusText.setTextSize(15);
        statusText.setTextColor(Color.parseColor("#52636A"));
        statusText.setPadding(0, dp(12), 0, 0);
        root.addView(statusText);
        setContentView(root);
        RequestHelper.applyEdgeToEdge(this, root);
        // The request is sent only after `setContentView`, so `statusText` already exists when a
        // response arrives. Nothing in this class replaces the "Loading…" text; the callback can
        // reach it through the public field.
        ApiClient.post(this, "user/status.php", new JSONObject(), new JsonResponseCallback(25, this));
    }

    /**
     * Converts dp to pixels by scaling with the display density and rounding to the nearest int.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
