/*
 * Single-entry double panna screen built on BidScreen. DoublePannaClickListener index 0 adds the
 * typed panna and points, index 1 submits and index 2 closes the summary, while the session
 * spinner and countdowns come from the base class. bidDigits and bidAmounts grow together as
 * parallel comma lists. submitBids sends both, stripped, once canSubmit passes, and the reply goes
 * to ResponseDispatcher 24.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.bidding.callback.ResponseDispatcher;
import app.ui.ButtonClickListener2;
import app.ui.DoublePannaClickListener;
import app.ui.SpinnerSelectionListener;
import app.ui.TtsInitListener;
import app.ui.WindowInsetsPaddingListener;

/**
 * Double Panna: a panna with exactly two equal digits and its points, checked and added by
 * DoublePannaClickListener; the pannas and points are kept as comma lists ending in a comma.
 */
public class doublepanna extends BidScreen {
    public static final int STATIC_FLAG = 0;
    public static final int defaultFlag = 0;

    public View progressView, confirmOverlay, mainContent;
    public EditText pannaInput, amountInput;
    /**
     * validPannas flattens pannas(2), the same groups doublepanabulk keeps as panasByDigit.
     */
    public final String[] validPannas = all(pannas(2));
    public LinearLayout digitRows, amountRows;
    /**
     * Entry n of bidAmounts holds the points for entry n of bidDigits, and both start empty.
     */
    public String bidDigits = "", bidAmounts = "";
    public TextView bidCountView, totalPointsView, bidCountSummaryView, totalPointsSummaryView;
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = findViewById(R.id.progress_bar);
        // confirmOverlay is the base class's summaryOverlay under this screen's name.
        confirmOverlay = summaryOverlay;
        mainContent = findViewById(R.id.contentPanel);
        pannaInput = findViewById(R.id.numberInput);
        amountInput = findViewById(R.id.pointsInput);
        digitRows = findViewById(R.id.bidList);
        amountRows = findViewById(R.id.bidSummaryList);
        bidCountView = findViewById(R.id.totalbids);
        totalPointsView = findViewById(R.id.totalpoints);
        bidCountSummaryView = findViewById(R.id.totalbidscofirm);
        totalPointsSummaryView = findViewById(R.id.totalpointscofirm);
        findViewById(R.id.addBid).setOnClickListener(new DoublePannaClickListener(this, 0));
        findViewById(R.id.submit).setOnClickListener(new DoublePannaClickListener(this, 1));
        findViewById(R.id.closeSummary).setOnClickListener(new DoublePannaClickListener(this, 2));
        View back = findViewById(R.id.back);
        // Back uses ButtonClickListener2 mode 19, where doublepanabulk uses 18.
        back.setOnClickListener(new ButtonClickListener2(19, this, back));
        // The listener hides openView on "Open", so the close countdown goes first.
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeCountdown, openCountdown, 2));
        // Mode 3 belongs to this screen, and the engine is shut down in onDestroy.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 3));
        // Only the header gets an extra offset, 56 dp converted to pixels by dpToPx.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPaddingListener(this,
                findViewById(R.id.headerBar), dpToPx(56), 0, findViewById(R.id.proceed), 0, digitRows, 0));
    }

    /** After a bid is added or removed: the wallet preview follows the new total. */
    public final void onBidsChanged() {
        showTotals();
    }

    @Override
    public final void submitBids() {
        // When canSubmit fails, nothing is sent and both lists stay as they are.
        if (!canSubmit()) return;
        send(strip(bidDigits), strip(bidAmounts), true, progressView, new ResponseDispatcher(24, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the speech engine created in onCreate.
        textToSpeech.shutdown();
    }
}
