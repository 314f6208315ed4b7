/*
 * Runs a diagnostic screen that reports the state of five support services, each on its own text
 * row. The layout is built in code: `row` adds each line in a "checking…" state, and `runChecks`
 * fills the server row directly. `runChecks` also posts to `user/health.php` and `user/queue.php`,
 * each with a `HealthCheckCallback` indexed 0 or 1. The static `showResult` rewrites any row as OK
 * or Problem with an optional detail line. The "Run again" button is wired through a shared click
 * listener with code 11.
 */
package com.zenvetec.bbazjannnat777sss;

import network.ApiClient;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.RequestHelper;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import support.HealthCheckCallback;
import app.server.GraphicsUtils;


public class SupportConnectionTestActivity extends AppCompatActivity {
    public TextView apiRow;
    public TextView uploadRow;
    public TextView realtimeRow;
    public TextView signalingRow;
    public TextView serverRow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(22), dp(20), dp(20));
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("Support connection test");
        title.setTextSize(22);
        title.setTypeface(null, Typeface.BOLD);
        root.addView(title);
        serverRow = row(root, "Active support server");
        apiRow = row(root, "API / database");
        realtimeRow = row(root, "Realtime events");
        uploadRow = row(root, "Upload service");
        signalingRow = row(root, "Call signaling");
        Button retry = new Button(this);
        retry.setText("Run again");
        root.addView(retry);
        retry.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(11, this));
        setContentView(root);
        RequestHelper.applyEdgeToEdge(this, root);
        runChecks();
    }
    /**
     * Converts dp to pixels by scaling with the display density and rounding. For example, 20 at
     * density 2.75 gives 55.
     */
    public final int dp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }
    public final TextView row(LinearLayout root, String name) {
        TextView view = new TextView(this);
        view.setText(name + ": checking…");
        view.setTextSize(15);
        view.setTextColor(Color.parseColor("#33434A"));
        view.setPadding(0, dp(10), 0, dp(10));
        root.addView(view);
        return view;
    }
    /**
     * Builds text such as "API / database: ✕ Problem" and adds the detail on a new line only when
     * it is non-null and non-empty. It also sets the colour to green or red to match the result.
     */
    public static void showResult(TextView view, String name, boolean ok, String detail) {
        view.setText(new StringBuilder(name).append(": ")
                .append(ok ? "✓ OK" : "✕ Problem")
                .append(detail == null || detail.isEmpty() ? "" : "\n" + detail)
                .toString());
        view.setTextColor(Color.parseColor(ok ? "#128C7E" : "#C62828"));
    }
    public final void runChecks() {
        // `selectedTheme` is shown one-based, so index 0 appears as "#1".
        serverRow.setText("Active support server: #" + (GraphicsUtils.selectedTheme + 1));
        try {
            ApiClient.post(this, "user/health.php", new JSONObject(), new HealthCheckCallback(this, 0));
            ApiClient.post(this, "user/queue.php", new JSONObject(), new HealthCheckCallback(this, 1));
        } catch (Exception e) {
            // If the first post throws, the queue post is never attempted, and only the API row is
            // marked as a problem.
            showResult(apiRow, "API / database", false, e.getMessage());
        }
    }
}
