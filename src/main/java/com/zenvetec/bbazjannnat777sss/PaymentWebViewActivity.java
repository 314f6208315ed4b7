/*
 * Only inflates activity_payment_web_view edge to edge and attaches a WindowInsetsPadder to its
 * main view; it reads no extras and wires no other views.
 */
package com.zenvetec.bbazjannnat777sss;

import androidx.core.view.ViewCompat;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WindowInsetsPadder;

public class PaymentWebViewActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_payment_web_view);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPadder(17));

    }
}
