/*
 * Adapts the dpmotor bid screen for single pannas by overriding a few of its methods. pannaKind
 * and removeKind return this variant's fixed codes, 1 and 5. watchDigits puts an InputTextWatcher
 * of kind 7 on the inherited digitInput field, and wireBack gives the back view a
 * ButtonClickListener2 of kind 25. onCreate runs the parent's setup first, then registers a
 * WindowInsetsPaddingListener on the root view.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.ui.ButtonClickListener2;
import app.ui.InputTextWatcher;
import app.ui.WindowInsetsPaddingListener;

/**
 * SP Motor: dpmotor with single pannas. Its bids, removal and reply (ResponseDispatcher 25) run
 * through dpmotor's members; only its own listener kinds differ.
 */
public class spmotor extends dpmotor {
    public static final int STATIC_FLAG = 0;

    @Override
    public int pannaKind() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPaddingListener(this,
                findViewById(R.id.headerBar), dpToPx(56), 0, findViewById(R.id.proceed), 0, findViewById(R.id.bidList), 3));
    }

    @Override
    public void watchDigits() {
        digitInput.addTextChangedListener(new InputTextWatcher(this, 7));
    }

    @Override
    public void wireBack() {
        View back = findViewById(R.id.back);
        back.setOnClickListener(new ButtonClickListener2(25, this, back));
    }

    @Override
    public int removeKind() {
        return 5;
    }
}
