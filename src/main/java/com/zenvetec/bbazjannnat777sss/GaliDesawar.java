package com.zenvetec.bbazjannnat777sss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;

import app.bidding.callback.ResponseDispatcher;
import app.callbacks.MultiCallback;

import network.ApiClient;

/**
 * Gali Desawar market list. Loads the markets like Starline does, with the "ZENVETECDisawar"
 * marker, and fills the list through ResponseDispatcher(5), whose adapter opens GGameStage.
 */
public class GaliDesawar extends AppCompatActivity {

    public boolean isLoading;
    public View progressView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_desawar);
        progressView = findViewById(R.id.progress_view);
        swipeRefresh = findViewById(R.id.refreshLayout);
        swipeRefresh.setOnRefreshListener(new MultiCallback(14, this));
        recyclerView = findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        refreshData();
    }

    /** GGameFinal comes back here with REFRESH_WALLET after a bid, so the list is loaded again. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("REFRESH_WALLET", false)) {
            refreshData();
        }
    }

    /** Sends the stored USERNAME and TOKEN; a load already in flight is not repeated. */
    public final void refreshData() {
        if (isLoading) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        isLoading = true;
        progressView.setVisibility(View.VISIBLE);
        Basic_SendData request = new Basic_SendData(SavedValues.get(this, "USERNAME"), SavedValues.get(this, "TOKEN"),
                getString(R.string.dashboard_request_method), "ZENVETECDisawar");
        ApiClient.getClient().create(api.class).Dashboard(request).enqueue(new ResponseDispatcher(5, this));
    }
}
