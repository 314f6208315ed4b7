/*
 * Runs the single jodi screen. BidClickListener6 drives it, kind 1 on the add button and kind 0 on
 * the close control, and addBid records each jodi. addBid adds rows to both lists, appends the
 * jodi and points to the comma strings, and adds the caller's int value to totalPoints before
 * refreshBids. submitBids strips the strings and sends them with dispatcher 27.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bidding.callback.ResponseDispatcher;
import app.ui.BidClickListener6;
import app.ui.ButtonClickListener2;
import app.ui.RemoveBidClickListener;
import app.ui.TtsInitListener;

/**
 * Jodi Digit: a two-digit jodi and its points (BidClickListener6); the jodis and points are kept
 * as comma lists ending in a comma.
 */
public class jodidigit extends BidScreen {
    public static final int defaultFlag = 0;

    public View progressView, bidsOverlay;
    public EditText digitInput, amountInput;
    public LinearLayout bidListContainer, secondaryListContainer;
    public String selectedEntries = "", selectedValues = "";
    public TextView bidCountText, totalPointsText, bidCountSummaryText, totalPointsSummaryText;
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = findViewById(R.id.progress_bar);
        bidsOverlay = summaryOverlay;
        digitInput = findViewById(R.id.numberInput);
        amountInput = findViewById(R.id.pointsInput);
        bidListContainer = findViewById(R.id.bidList);
        secondaryListContainer = findViewById(R.id.bidSummaryList);
        bidCountText = findViewById(R.id.totalbids);
        totalPointsText = findViewById(R.id.totalpoints);
        bidCountSummaryText = findViewById(R.id.totalbidscofirm);
        totalPointsSummaryText = findViewById(R.id.totalpointscofirm);
        findViewById(R.id.addBid).setOnClickListener(new BidClickListener6(this, 1));
        findViewById(R.id.closeSummary).setOnClickListener(new BidClickListener6(this, 0));
        View back = findViewById(R.id.back);
        back.setOnClickListener(new ButtonClickListener2(21, this, back));
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 5));
    }

    /**
     * value is the caller's parsed points: it feeds totalPoints and the remove listener, while
     * points text goes to selectedValues, so both must name the same amount; ("45", "20", 20) adds
     * 20.
     */
    public final void addBid(String jodi, String points, int value) {
        View[] rows = addRows(bidListContainer, secondaryListContainer, jodi, points, session());
        // The remove listener gets both rows, the jodi, the int value and kind 1.
        rows[2].setOnClickListener(new RemoveBidClickListener(this, (LinearLayout) rows[0], (LinearLayout) rows[1], jodi, value, 1));
        selectedEntries += jodi + ",";
        selectedValues += points + ",";
        bidCount++;
        totalPoints += value;
        refreshBids();
    }

    /** Shows the count and total in the form and the confirm sheet, with the wallet preview. */
    public final void refreshBids() {
        showTotals();
    }

    @Override
    public final void submitBids() {
        if (!canSubmit()) return;
        send(strip(selectedEntries), strip(selectedValues), false, progressView, new ResponseDispatcher(27, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        textToSpeech.shutdown();
    }
}
