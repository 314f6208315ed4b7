/*
 * Shows a list screen. onCreate sets up a vertical RecyclerView, shows the loading overlay and
 * enqueues a Dashboard request built from the saved USERNAME and TOKEN. The answer goes to
 * ResponseDispatcher code 10 with this activity. Back always returns to Main_Screen.
 */
package com.zenvetec.bbazjannnat777sss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.callback.ResponseDispatcher;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import network.ApiClient;

public class MainActivityTransferPoint extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public RelativeLayout loadingLayout;

    public RecyclerView recyclerView;
    /**
     * Raw list shared through a public field; it is final, so only its contents can change.
     */
    public final ArrayList item = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_transfer_point);
        ImageView backButton = findViewById(R.id.image_back);
        if (backButton != null) {
            backButton.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(8, this));
        }

        recyclerView = findViewById(R.id.config_recycler);
        loadingLayout = findViewById(R.id.loading_overlay);
        // setHasFixedSize tells the RecyclerView that its own size doesn't depend on adapter
        // contents, so item changes need no full relayout.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Made visible before the request is enqueued; nothing in this class hides it again.
        if (loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);

        ApiClient.getClient().create(api.class).Dashboard(new Basic_SendData(
                SavedValues.get(this, "USERNAME"),
                SavedValues.get(this, "TOKEN"),
                getString(R.string.app_id),"")).
                enqueue(new ResponseDispatcher(10,this));


    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Main_Screen.class);
        // CLEAR_TOP reuses an existing Main_Screen lower in the stack and drops the activities
        // above it, and finish removes this one in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
