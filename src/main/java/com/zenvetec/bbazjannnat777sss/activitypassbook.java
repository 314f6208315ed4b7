/*
 * Passbook screen that draws edge to edge, pads its root view through WindowInsetsPadder and lists
 * payment records fetched once in onCreate. It sets up a vertical list, builds a PaymentSendData
 * request from the stored token and username plus the package value, and sends it through
 * PAYMENTT_RESPONSE_CALL, handing the response to ScreenRequestCallback with the list. The request
 * uses the same method and field order as the withdraw screen's history call, but its eighth field
 * is empty rather than "withdraw".
 */
package com.zenvetec.bbazjannnat777sss;

import androidx.core.view.ViewCompat;

import listeners.ActivityClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.android.gms.internal.vision.ScreenRequestCallback;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.PaymentSendData;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WindowInsetsPadder;

import network.ApiClient;

public class activitypassbook extends AppCompatActivity {

    public boolean isFirstLoad = true;
    /**
     * Assigned from the layout in onCreate; the request callback receives the list but not this
     * view.
     */
    public RelativeLayout progressLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activitypassbook);

        View rootView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                new WindowInsetsPadder(25)
        );

        // ================= VIEWS =================
        View backButton = findViewById(R.id.passbookBack);
        progressLayout = findViewById(R.id.prograss_layout);

        // ================= CLICK =================
        backButton.setOnClickListener(new ActivityClickListener(9, this));

        // ================= RECYCLER =================
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);

        recyclerView.setLayoutManager(layoutManager);

        // ================= USER DATA =================
        String token = SavedValues.get(
                activitypassbook.this,
                "TOKEN"
        );

        // Neither value is checked for emptiness before the request is sent.
        String username = SavedValues.get(
                activitypassbook.this,
                "USERNAME"
        );

        // ================= API REQUEST =================
        PaymentSendData request =
                new PaymentSendData(
                        token,
                        username,
                        "",
                        "",
                        "",
                        getString(R.string.package_value),
                        "",
                        "",
                        "",
                        "",
                        ""
                );

        new PaymentSendData(
                token,
                username,
                "",
                "",
                "",
                getString(R.string.package_value),
                "",
                "",
                "",
                "",
                ""
        );

        api apiClient = ApiClient.getClient().create(api.class);
        // The request runs once per onCreate; nothing on this screen sends it again.
        apiClient.PAYMENTT_RESPONSE_CALL(request)
                .enqueue(
                        new ScreenRequestCallback(
                                this,
                                recyclerView,
                                27,
                                false
                        )
                );
    }
}
