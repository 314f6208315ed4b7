/*
 * Builds a help screen with a back arrow and four video buttons, each wired to a
 * HowPlayClickListener whose index is 0 for back and 1 to 4 for the buttons in order. A button is
 * made visible only when SavedValues holds a non-empty value under its key, video1 to video4;
 * otherwise it keeps the visibility the layout gives it.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.SavedValues;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.ui.WindowInsetsPadder;
import app.ui.HowPlayClickListener;

/**
 * Help screen with up to four video buttons.
 */
public class HowPlay extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_how_play);
        // Must follow setContentView, since R.id.main only exists once the layout is inflated.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPadder(4));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new HowPlayClickListener(this, 0));
        Button button = (Button) findViewById(R.id.video1);
        Button button2 = (Button) findViewById(R.id.video2);
        Button button3 = (Button) findViewById(R.id.video3);
        Button button4 = (Button) findViewById(R.id.video4);
        // Show a button only when its video link is stored
        if (!TextUtils.isEmpty(SavedValues.get(this, "video1"))) {
            button.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(SavedValues.get(this, "video2"))) {
            button2.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(SavedValues.get(this, "video3"))) {
            button3.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(SavedValues.get(this, "video4"))) {
            button4.setVisibility(View.VISIBLE);
        }
        // The views are not null-checked, so the layout must contain all four buttons.
        button.setOnClickListener(new HowPlayClickListener(this, 1));
        button2.setOnClickListener(new HowPlayClickListener(this, 2));
        button3.setOnClickListener(new HowPlayClickListener(this, 3));
        button4.setOnClickListener(new HowPlayClickListener(this, 4));
    }
}
