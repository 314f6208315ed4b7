package com.zenvetec.bbazjannnat777sss;

import insets.ViewInsetsCompat;

import android.os.Bundle;

import window.WindowSetup;

import base.BaseActivity;

import app.ui.WindowInsetsPadder;

/**
 * Only applies window setup, the layout and inset padding. Each screen here passes its own value
 * to WindowInsetsPadder.
 */
public class PaymentWebViewActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowSetup.apply(this);
        setContentView(R.layout.activity_payment_web_view);
        ViewInsetsCompat.setInsetsListener(findViewById(R.id.main), new WindowInsetsPadder(17));

    }
}
