package com.zenvetec.bbazjannnat777sss;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.measurement.SavedValues;

import app.ui.GatewayClickListener;

/**
 * Deposit through the payment gateway's web page: the points are checked against the stored
 * deposit limits, then WebViewActivityes opens the page for this user. Call and WhatsApp reach
 * support; the preset chips fill the points.
 */
public class GatewayActivity extends AppCompatActivity {

    public EditText pointsInput;
    public String userName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#064D2A"));
        setContentView(R.layout.activity_gateway);

        pointsInput = (EditText) findViewById(R.id.pointsInput);
        userName = SavedValues.get(this, "USERNAME");

        findViewById(R.id.submit).setOnClickListener(new GatewayClickListener(this, 0));
        findViewById(R.id.layout_call).setOnClickListener(new GatewayClickListener(this, 1));
        findViewById(R.id.layout_whatsapp).setOnClickListener(new GatewayClickListener(this, 2));
        // Actions 3 to 8 fill 500, 1000, 2000, 5000, 10000 and 20000 points.
        findViewById(R.id.amountChip1).setOnClickListener(new GatewayClickListener(this, 3));
        findViewById(R.id.amountChip2).setOnClickListener(new GatewayClickListener(this, 4));
        findViewById(R.id.amountChip3).setOnClickListener(new GatewayClickListener(this, 5));
        findViewById(R.id.amountChip4).setOnClickListener(new GatewayClickListener(this, 6));
        findViewById(R.id.amountChip5).setOnClickListener(new GatewayClickListener(this, 7));
        findViewById(R.id.amountChip6).setOnClickListener(new GatewayClickListener(this, 8));
        findViewById(R.id.backbtn).setOnClickListener(new GatewayClickListener(this, 9));
    }
}
