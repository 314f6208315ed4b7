/*
 * Shows payment details for the app chosen by the appid extra. Values "1", "2" and "3" each pick a
 * logo and read the matching stored UPI id, which is shown in the upiid label. The label and appid
 * are then passed to the upload button's PaymentClickListener. Any other appid keeps the layout's
 * logo and a null id, while a missing appid throws at the first equals call.
 */
package com.zenvetec.bbazjannnat777sss;

import androidx.core.view.ViewCompat;

import listeners.ActivityClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.internal.measurement.SavedValues;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WindowInsetsPadder;
import app.ui.PaymentClickListener;
import app.ui.LocalizedText;

public class PaymentPage extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_payment_page);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPadder(16));

        ImageView imageLogo = (ImageView) findViewById(R.id.logo);
        RelativeLayout copy = (RelativeLayout) findViewById(R.id.back);
        String appId = getIntent().getStringExtra("appid");

        String upiId = null;
        // 1 == PayTm, 2 == PhonePay, 3 == Gpay...
        if(appId.equals("1")) {
            imageLogo.setImageResource(R.drawable.paytmlogo);
            upiId  = SavedValues.get(this, "PAYTM");
        }
        if(appId.equals("2")) {
            imageLogo.setImageResource(R.drawable.phonepe);
            upiId  = SavedValues.get(this, "PHONEPE");
        }
        if(appId.equals("3")) {
            imageLogo.setImageResource(R.drawable.gpay);
            upiId  = SavedValues.get(this, "GPAY");
        }

        copy.setOnClickListener(new ActivityClickListener(7,this));

        TextView appName = (TextView)findViewById(R.id.appname);
        // A missing nameapp extra is shown as the text "null".
        appName.setText( LocalizedText.of("")+getIntent().getStringExtra("nameapp"));
        // This repeats the lookup above with the same keys, so upiId ends up with the value read
        // here.
        if(appId.equals("1")) {
            upiId  = SavedValues.get(this, "PAYTM");
        }
        if(appId.equals("2")) {
            upiId  = SavedValues.get(this, "PHONEPE");
        }
        if(appId.equals("3")) {
            upiId  = SavedValues.get(this, "GPAY");
        }
        TextView upi = findViewById(R.id.upiid);
        upi.setText(upiId);
        Button upload = (Button) findViewById(R.id.button2);
        upload.setOnClickListener(new PaymentClickListener(this, upi, appId));

    }

}
