/*
 * Shows the stored contact details and wires a tap action to each of them. It pads the
 * edge-to-edge root for system insets, fills four TextViews from the saved "call", "call2",
 * "email" and "whatsapp" values, and gives back and each contact icon a ContactActionClickListener
 * with its own index.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.SavedValues;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.ui.WindowInsetsPadder;
import app.ui.ContactActionClickListener;

public class Contactus extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_contactus);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.contactRoot), new WindowInsetsPadder(0));
        ((RelativeLayout)findViewById(R.id.back)).setOnClickListener(new ContactActionClickListener(this, 0));
        TextView call=(TextView)findViewById(R.id.call);
        call.setText(SavedValues.get(this, "call"));
        TextView call2=(TextView)findViewById(R.id.call2);
        call2.setText(SavedValues.get(this, "call2"));
        TextView email=(TextView)findViewById(R.id.email);
        email.setText(SavedValues.get(this, "email"));
        TextView whatsapp=(TextView)findViewById(R.id.whatsapp);
        // The icon listeners use index 1 for call_btn, 2 for call_btn2, 3 for emailbtn and 4 for
        // whatsappbtn, with 0 already taken by back.
        whatsapp.setText(SavedValues.get(this, "whatsapp"));
        ((ImageView)findViewById(R.id.call_btn)).setOnClickListener(new ContactActionClickListener(this, 1));
        ((ImageView)findViewById(R.id.call_btn2)).setOnClickListener(new ContactActionClickListener(this, 2));
        ((ImageView)findViewById(R.id.whatsappbtn)).setOnClickListener(new ContactActionClickListener(this, 4));
        ((ImageView)findViewById(R.id.emailbtn)).setOnClickListener(new ContactActionClickListener(this, 3));
    }
}
