package com.zenvetec.bbazjannnat777sss;

import views.CompatViews;

import android.os.Bundle;
import android.view.View;

import edge.EdgeToEdgeHelper;

import base.BaseActivity;

import app.ui.WindowInsetsPadder;

/**
 * Only inflates the passbook layout and puts an insets listener on its root view; it has no other
 * behaviour.
 */
public class Mainpassbook extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_main_passbook);

        View main = findViewById(R.id.main);
        CompatViews.setInsetsListener(main, new WindowInsetsPadder(13));
    }
}
