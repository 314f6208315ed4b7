/*
 * Statement screen that draws edge to edge, pads its root view through WindowInsetsPadder, and
 * fills a vertical list with records fetched once in onCreate. The stored token and username go
 * into a MembershipSendData request with the package value, and the response goes to SendRequest
 * with the list and its progress bar.
 */
package com.zenvetec.bbazjannnat777sss;

import app.callbacks.SendRequest;

import androidx.core.view.ViewCompat;

import listeners.ActivityClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.MembershipSendData;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WindowInsetsPadder;

import network.ApiClient;

public class WithdrawStatement extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.withdraw_statement);

        View rootView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                new WindowInsetsPadder(23)
        );

        // Neither value is checked for emptiness, so the request is sent even when no login is
        // stored.
        String token = SavedValues.get(this, "TOKEN");
        String username = SavedValues.get(this, "USERNAME");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);

        ProgressBar progressBar = findViewById(R.id.prograss_layout);

        MembershipSendData request = new MembershipSendData(
                token,
                username,
                "",
                "",
                "",
                getString(R.string.package_value),
                ""
        );

        api apiClient = ApiClient.getClient().create(api.class);
        // PAYMENT_RESPONSE_CALL is a different method on api from PAYMENTT_RESPONSE_CALL, which
        // the withdraw and passbook screens use.
        apiClient.PAYMENT_RESPONSE_CALL(request)
                .enqueue(new SendRequest(this, recyclerView, progressBar, 24));

        ImageView backButton = findViewById(R.id.backarrow);
        // backButton is used without a null check, so backarrow must exist in this layout.
        backButton.setOnClickListener(new ActivityClickListener(8, this));
    }
}
