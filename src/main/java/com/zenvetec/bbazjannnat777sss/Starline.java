/*
 * Shows a list screen with four time ranges read from saved values and a list filled by a network
 * call. onCreate wires swipe refresh to MultiCallback code 22 and the back, bid history and
 * passbook controls to NavClickListener codes 0, 1 and 2, then calls loadDashboard. loadDashboard
 * sets up the RecyclerView and enqueues an asynchronous Dashboard call. Its SendRequest callback,
 * also given code 22, receives the loading view and the list.
 */
package com.zenvetec.bbazjannnat777sss;

import app.callbacks.MultiCallback;
import app.callbacks.SendRequest;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.NavClickListener;

import app.adapters.GameListAdapter;

import network.ApiClient;

public class Starline extends AppCompatActivity {

    public SwipeRefreshLayout refreshLayout;
    /**
     * Read only in onDestroy, where its status field is cleared if an adapter has been stored.
     */
    public GameListAdapter dashboardCallback;
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new MultiCallback(22, this));

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new NavClickListener(this, DEFAULT_ZERO));

        TextView star_time1 = findViewById(R.id.star_time1);
        // Each label joins two saved values with a dash, pairing star1 with star11 and so on up to
        // star4 with star44.
        star_time1.setText("" + SavedValues.get(Starline.this, "star1") + "-" + SavedValues.get(Starline.this, "star11") + "");
        TextView star_time2 = findViewById(R.id.star_time2);
        star_time2.setText("" + SavedValues.get(Starline.this, "star2") + "-" + SavedValues.get(Starline.this, "star22") + "");
        TextView star_time3 = findViewById(R.id.star_time3);
        star_time3.setText("" + SavedValues.get(Starline.this, "star3") + "-" + SavedValues.get(Starline.this, "star33") + "");
        TextView star_time4 = findViewById(R.id.star_time4);
        star_time4.setText("" + SavedValues.get(Starline.this, "star4") + "-" + SavedValues.get(Starline.this, "star44") + "");

        TextView youBidHistory = findViewById(R.id.youBidHistory);
        youBidHistory.setOnClickListener(new NavClickListener(this, 1));

        TextView passbook = findViewById(R.id.passbook);
        passbook.setOnClickListener(new NavClickListener(this, 2));

        loadDashboard();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (dashboardCallback != null) {
            // Runs after super.onDestroy(); setting status to null drops the reference the adapter
            // holds there.
            dashboardCallback.status = null;
        }
    }


    /**
     * Sends the stored USERNAME and TOKEN with the "ZENVETECStarline" marker. SendRequest gets the
     * loading view and the list to fill when the reply arrives.
     */
    public final void loadDashboard() {
        String strToken = SavedValues.get(this, "TOKEN");
        String strUsername = SavedValues.get(this, "USERNAME");

        RecyclerView list = findViewById(R.id.list_view);
        RelativeLayout loadingView = findViewById(R.id.progress_view);

        // The list is vertical and not reversed. setHasFixedSize tells RecyclerView that adapter
        // changes do not alter its own size.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setHasFixedSize(true);

        list.setItemAnimator(new DefaultItemAnimator());

        // The third field comes from the dashboard_request_method string resource.
        String app = getString(R.string.dashboard_request_method);
        Basic_SendData dashboardData = new Basic_SendData(strUsername, strToken, app, "ZENVETECStarline");
        // The call runs asynchronously, so the list and loading view are ready before any reply
        // can reach SendRequest.
        ApiClient.getClient().create(api.class).Dashboard(dashboardData)
                .enqueue(new SendRequest(this, loadingView, list, 22));
    }

}
