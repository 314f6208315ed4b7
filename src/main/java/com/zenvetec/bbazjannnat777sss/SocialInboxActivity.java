package com.zenvetec.bbazjannnat777sss;

import network.Request;
import network.RequestRegistry;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import auth.AuthHelper;

import requests.Logging;

import app.bidding.callback.ResponseDispatcher;

import app.ui.ListAdapterBinder;
import app.ui.RequestHelper;

/**
 * Lists the user's direct message threads.
 */
public class SocialInboxActivity extends BaseActivity {

    public TextView titleText;
    public TextView emptyText;
    public RecyclerView inboxList;
    public RequestRegistry requestQueue;
    public ListAdapterBinder adapter;

    public final ArrayList threads = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.apply(getWindow(), true);
        setContentView(R.layout.activity_social_inbox);
        RequestHelper.applyInsets(this, findViewById(R.id.root));

        requestQueue = Logging.createRegistry(getApplicationContext());
        inboxList = findViewById(R.id.inboxList);
        emptyText = findViewById(R.id.emptyText);
        titleText = findViewById(R.id.inboxTitle);

        inboxList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapterBinder(this, 3);
        inboxList.setAdapter(adapter);

        findViewById(R.id.backButton).setOnClickListener(new com.google.android.material.datepicker.k_2(10, this));
    }

    /**
     * The inbox is requested on every resume, not just in onCreate, so the list is refreshed each
     * time the screen comes back into view.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + AuthHelper.getToken(this));
        headers.put("Accept", "application/json");
        RequestHelper.send(this, 0, "v17/user/direct-messages.php?action=inbox", null, headers, "social_inbox", false, new ResponseDispatcher(18, this));
    }

    /**
     * Requests still pending when the screen closes are cancelled, so their callbacks don't reach
     * a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        if (requestQueue != null) {
            // Cancel every request still in flight
            HashSet<Request> currentRequests = requestQueue.currentRequests;
            // The set is locked while it is iterated so other threads can't change it during the
            // loop.
            synchronized (currentRequests) {
                for (Request request : currentRequests) {
                    request.cancel();
                }
            }
        }
        super.onDestroy();
    }
}
