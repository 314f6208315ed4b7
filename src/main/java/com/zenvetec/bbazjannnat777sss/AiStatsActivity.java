/*
 * Shows a vertical list of AI statistics fetched from the server for the signed-in user. onCreate
 * binds the views, builds the api service and adapter, requests the stats through loadStats and
 * posts refreshTask on the main-thread handler. onResume requests them again, and onDestroy
 * removes refreshTask. Responses go to ResponseDispatcher, which is given this activity, and
 * showMessage shows text through statusText.
 */
package com.zenvetec.bbazjannnat777sss;

import A1.ActionRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;

import app.ui.ActivityClickListener;

import network.ApiClient;

import app.adapters.AiStatAdapter;

import app.bidding.callback.ResponseDispatcher;

public class AiStatsActivity extends AppCompatActivity {
    public api apiService;
    public AiStatAdapter adapter;

    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    public TextView emptyText;

    public TextView statusText;

    public TextView dateText;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread and may touch the
     * views.
     */
    public final Handler handler =
            new Handler(Looper.getMainLooper());

    /**
     * Posted from onCreate and removed in onDestroy; removeCallbacks only matches this same
     * instance.
     */
    public final ActionRunnable refreshTask =
            new ActionRunnable(24, this);

    public String placeholder = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ai_stats);

        recyclerView =
                (RecyclerView) findViewById(R.id.ai_recycler_view);

        progressBar =
                (ProgressBar) findViewById(R.id.ai_progress_bar);

        emptyText =
                (TextView) findViewById(R.id.ai_empty_text);

        statusText =
                (TextView) findViewById(R.id.ai_status_text);

        dateText =
                (TextView) findViewById(R.id.ai_date_text);

        findViewById(R.id.ai_back_btn)
                .setOnClickListener(new ActivityClickListener(this, 0));

        findViewById(R.id.ai_refresh_btn)
                .setOnClickListener(new ActivityClickListener(this, 1));

        recyclerView.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // With no item animator, list changes appear at once instead of animating.
        recyclerView.setItemAnimator(null);

        adapter = new AiStatAdapter();

        recyclerView.setAdapter(adapter);

        apiService =
                ApiClient.getClient().create(api.class);

        loadStats();

        handler.post(refreshTask);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onResume() {
        super.onResume();

        loadStats();
    }

    public final void loadStats() {

        // Each request shows the spinner and hides any earlier status message before the call goes
        // out.
        progressBar.setVisibility(android.view.View.VISIBLE);

        statusText.setVisibility(android.view.View.GONE);

        String username = SavedValues.get(this, "USERNAME");
        String token = SavedValues.get(this, "TOKEN");

        // TextUtils.isEmpty is also true for null, so a missing saved value is sent as an empty
        // string rather than null.
        if (TextUtils.isEmpty(username)) {
            username = "";
        }

        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        String appName = getString(R.string.app_name);

        Basic_SendData modal = new Basic_SendData(
                username,
                token,
                appName,
                "ai_stats"
        );

        // enqueue returns at once; the response or failure reaches ResponseDispatcher later, not
        // this method.
        apiService.AI_STATS(modal).enqueue(new ResponseDispatcher(3, this));
    }

    /**
     * Static so callbacks holding the activity can report text; the message stays on screen in
     * statusText and also shows as a short toast, since 0 is Toast.LENGTH_SHORT.
     */
    public static void showMessage(AiStatsActivity activity, String message) {

        activity.statusText.setText(message);

        activity.statusText.setVisibility(android.view.View.VISIBLE);

        Toast.makeText(activity, message, 0).show();
    }
}
