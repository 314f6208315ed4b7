/*
 * Shows the passbook layout edge to edge, with WindowInsetsPadder code 13 handling the root view's
 * insets; it binds nothing else.
 */
package com.zenvetec.bbazjannnat777sss;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WindowInsetsPadder;

public class Mainpassbook extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main_passbook);

        View main = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(main, new WindowInsetsPadder(13));
    }
}
