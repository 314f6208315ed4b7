/*
 * Shows a list of direct-message threads. onCreate binds the RecyclerView with a ListAdapterBinder
 * and wires the back button. The inbox request is sent from onResume, so it repeats every time the
 * screen returns to the foreground, not just once. ResponseDispatcher receives the reply with this
 * activity, and onDestroy cancels whatever is still queued before stopping the Volley queue.
 */
package com.zenvetec.bbazjannnat777sss;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import auth.AuthHelper;

import app.bidding.callback.ResponseDispatcher;

import app.ui.ListAdapterBinder;
import app.ui.RequestHelper;

public class SocialInboxActivity extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;

    public TextView titleText;
    public TextView emptyText;
    public RecyclerView inboxList;
    public RequestQueue requestQueue;
    public ListAdapterBinder adapter;

    public final ArrayList threads = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(R.layout.activity_social_inbox);
        RequestHelper.applyEdgeToEdge(this, findViewById(R.id.root));

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        inboxList = findViewById(R.id.inboxList);
        emptyText = findViewById(R.id.emptyText);
        titleText = findViewById(R.id.inboxTitle);

        inboxList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapterBinder(this, 3);
        inboxList.setAdapter(adapter);

        findViewById(R.id.backButton).setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(10, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The headers are rebuilt on each resume, so the token is read again from AuthHelper every
        // time.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + AuthHelper.getToken(this));
        headers.put("Accept", "application/json");
        RequestHelper.sendRequestToSecondaryHost(this, 0, "v17/user/direct-messages.php?action=inbox", null, headers, "social_inbox", false, new ResponseDispatcher(18, this));
    }

    @Override
    public final void onDestroy() {
        if (requestQueue != null) {
            // Cancel every request still in flight
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
