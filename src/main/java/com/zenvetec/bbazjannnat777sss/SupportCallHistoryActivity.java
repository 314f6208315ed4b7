/*
 * Shows the user's support call history in a RecyclerView and offers back and refresh buttons. The
 * screen is built from a layout resource. The `history` list is handed to a `CallHistoryAdapter`
 * once in `onCreate`, and `loadHistory` then posts a list request to `user/messages.php` with a
 * `JsonResponseCallback` built from code 24 and this activity. While a load runs, the progress bar
 * is visible and the status text is hidden. The status text shows only when the request cannot be
 * started.
 */
package com.zenvetec.bbazjannnat777sss;

import callbacks.JsonResponseCallback;

import network.ApiClient;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.RequestHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import support.CallHistoryAdapter;
import support.CallHistoryClickListener;

public class SupportCallHistoryActivity extends AppCompatActivity {
    public CallHistoryAdapter adapter;
    public ProgressBar progressBar;
    public TextView statusText;
    /**
     * The adapter holds this same list, and the field is final, so any reload has to change the
     * list's contents in place; replacing the list would leave the adapter on the old one.
     */
    public final ArrayList history = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_tickets);
        RequestHelper.applyEdgeToEdge(this, findViewById(android.R.id.content));
        // The back button and the refresh button share a listener type and differ only by the
        // code, 0 or 1.
        findViewById(R.id.back).setOnClickListener(new CallHistoryClickListener(this, 0));
        findViewById(R.id.callHistoryRefresh).setOnClickListener(new CallHistoryClickListener(this, 1));
        progressBar = findViewById(R.id.callHistoryProgress);
        statusText = findViewById(R.id.callHistoryStatus);
        RecyclerView recycler = findViewById(R.id.callHistoryList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter has to be attached before `loadHistory` runs, so the list already has
        // somewhere to go when the response arrives.
        adapter = new CallHistoryAdapter(history);
        recycler.setAdapter(adapter);
        loadHistory();
    }

    public final void loadHistory() {
        progressBar.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        try {
            // `after_id` is always 0 here, so the first load and every refresh send the same
            // request.
            JSONObject body = new JSONObject().put("action", "list").put("after_id", 0);
            ApiClient.post(this, "user/messages.php", body, new JsonResponseCallback(24, this));
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            statusText.setText("Unable to load call history");
            statusText.setVisibility(View.VISIBLE);
        }
    }
}
