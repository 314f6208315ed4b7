/*
 * Sets up a settings screen with four link rows and a back card, each wired to a RowClickListener
 * that differs only by its index, 0 to 4. It also sets up three switches, backed by the stored
 * keys mainnotification, galinotification and starlinenotification. A switch starts checked only
 * when its stored value is exactly "1"; any other or missing value leaves it unchecked. Each
 * switch's state is restored before its ViewHolderContext listener is attached, so the restore
 * does not reach that listener.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.measurement.SavedValues;

import app.ui.WindowInsetsPadder;
import ui.RowClickListener;
import app.ui.ViewHolderContext;

public class Notification extends AppCompatActivity {

    public SwitchCompat switch1;
    public SwitchCompat switch2;
    public SwitchCompat switch3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.notification);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPadder(14));

        RelativeLayout Rules = findViewById(R.id.Rules);
        RelativeLayout Contact = findViewById(R.id.Contact);
        RelativeLayout Privacy = findViewById(R.id.Privacy);
        RelativeLayout AboutUs = findViewById(R.id.AboutUs);
        CardView back = findViewById(R.id.back2);

        Rules.setOnClickListener(new RowClickListener(this, 0));

        Contact.setOnClickListener(new RowClickListener(this, 1));

        Privacy.setOnClickListener(new RowClickListener(this, 2));

        AboutUs.setOnClickListener(new RowClickListener(this, 3));

        back.setOnClickListener(new RowClickListener(this, 4));

        switch1 = findViewById(R.id.date);
        switch2 = findViewById(R.id.cod);
        switch3 = findViewById(R.id.cod2);

        // The isEmpty test also covers a null stored value, on which the equals call would
        // otherwise throw.
        if (!TextUtils.isEmpty(SavedValues.get(this, "mainnotification"))) {
            if (SavedValues.get(this, "mainnotification").equals("1")) {
                switch1.setChecked(true);
            }
        }

        switch1.setOnCheckedChangeListener(new ViewHolderContext(this, 0));

        if (!TextUtils.isEmpty(SavedValues.get(this, "galinotification"))) {
            if (SavedValues.get(this, "galinotification").equals("1")) {
                switch2.setChecked(true);
            }
        }

        switch2.setOnCheckedChangeListener(new ViewHolderContext(this, 1));

        if (!TextUtils.isEmpty(SavedValues.get(this, "starlinenotification"))) {
            if (SavedValues.get(this, "starlinenotification").equals("1")) {
                switch3.setChecked(true);
            }
        }

        switch3.setOnCheckedChangeListener(new ViewHolderContext(this, 2));

    }
}
