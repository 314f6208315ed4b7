/*
 * Bulk double panna screen built on BidScreen. The points typed in amountInput and a pressed digit
 * button go to BidClickListener5, and listed pannas collect in bidNumbers with matching rows in
 * bidListLayout and confirmListLayout. Three option boxes feed PanelToggleListener, and
 * removePanna takes one panna back out of the list, its rows and the running totals. Submitting
 * sends every listed panna with bidAmount as each one's points, and the reply goes to
 * ResponseDispatcher 23.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bidding.callback.ResponseDispatcher;
import app.ui.BidClickListener5;
import app.ui.BulkClickListener;
import app.ui.ButtonClickListener2;
import app.ui.InputTextWatcher;
import app.ui.InsetsPaddingListener2;
import app.ui.PanelToggleListener;
import app.ui.SpinnerSelectionListener;
import app.ui.TtsInitListener;

/**
 * Double Panna Bulk: the points, then a digit button; BidClickListener5 lists every double panna
 * of that digit for the points (the DP box checked). The pannas are kept as a comma list ending
 * in a comma, all for bidAmount.
 */
public class doublepanabulk extends BidScreen {
    public static final int STATIC_FLAG = 0;
    public static final int defaultFlag = 0;

    public View progressView, bidsPanel, confirmDialog;
    public EditText amountInput, digitInput;
    public LinearLayout bidListLayout, confirmListLayout;
    public CheckBox bulkCheckBox;
    /**
     * panasByDigit and secondaryPannaGroups both come from pannas(2), the same source doublepanna
     * checks its pannas against. primaryPannaGroups comes from pannas(1), and extraPannas flattens
     * pannas(3) into one array.
     */
    public final String[][] panasByDigit = pannas(2), primaryPannaGroups = pannas(1), secondaryPannaGroups = pannas(2);
    public final String[] extraPannas = all(pannas(3));
    public String bidAmount = "", bidNumbers = "";
    public TextView countText, totalText, confirmCountText, confirmTotalText;
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = findViewById(R.id.progress_bar);
        confirmDialog = summaryOverlay;
        amountInput = findViewById(R.id.pointsInput);
        digitInput = findViewById(R.id.numberInput);
        digitInput.addTextChangedListener(new InputTextWatcher(this, 2));
        bidListLayout = findViewById(R.id.bidList);
        bidsPanel = bidListLayout;
        confirmListLayout = findViewById(R.id.bidSummaryList);
        countText = findViewById(R.id.totalbids);
        totalText = findViewById(R.id.totalpoints);
        confirmCountText = findViewById(R.id.totalbidscofirm);
        confirmTotalText = findViewById(R.id.totalpointscofirm);
        findViewById(R.id.optionRow).setVisibility(View.VISIBLE);
        CheckBox[] boxes = {findViewById(R.id.firstOption), findViewById(R.id.secondOption), findViewById(R.id.thirdOption)};
        // Box i gets listener index i, and the second box is also kept as bulkCheckBox.
        for (int i = 0; i < 3; i++) boxes[i].setOnCheckedChangeListener(new PanelToggleListener(this, i));
        bulkCheckBox = boxes[1];
        // The add button is hidden because the digit buttons add the bids here.
        findViewById(R.id.addBid).setVisibility(View.GONE);
        Button[] digits = digitButtons();
        // Digit button d passes d itself, so digits[0] to digits[9] stand for 0 to 9.
        for (int d = 0; d < 10; d++) digits[d].setOnClickListener(new BidClickListener5(this, d, 0));
        findViewById(R.id.submit).setOnClickListener(new BulkClickListener(this, 0));
        findViewById(R.id.closeSummary).setOnClickListener(new BulkClickListener(this, 1));
        View back = findViewById(R.id.back);
        back.setOnClickListener(new ButtonClickListener2(18, this, back));
        // As in doublepanna, the close countdown is passed before the open one, and mode 1 marks
        // this screen.
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeCountdown, openCountdown, 1));
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 2));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new InsetsPaddingListener2(findViewById(R.id.headerBar), 0, findViewById(R.id.proceed), 0, bidListLayout));
    }

    public final void onBidsChanged() {
        showTotals();
    }

    /** Drops the panna from the list (its kind was unchecked). */
    public final void removePanna(String panna) {
        // split drops trailing empty strings, so "112,113," gives [112, 113], while an empty
        // bidNumbers gives [""].
        List<String> numbers = new ArrayList<>(Arrays.asList(bidNumbers.split(",")));
        // List.remove drops only the first match. A panna not in the list changes nothing, so the
        // counts stay as they were.
        if (!numbers.remove(panna)) return;
        // An emptied list becomes "". Otherwise the rest is joined by csv and given a trailing
        // comma again, keeping the form the other code expects.
        bidNumbers = numbers.isEmpty() ? "" : csv(numbers) + ",";
        int[] removed = removeRows(panna, bidListLayout, confirmListLayout);
        // removeRows reports how many rows it took out in [0] and their points in [1], and both
        // come off the running totals.
        bidCount -= removed[0];
        totalPoints -= removed[1];
        onBidsChanged();
    }

    /** Submits every listed panna for bidAmount. */
    public final void onSubmit() {
        if (!canSubmit()) return;
        String numbers = strip(bidNumbers);
        List<String> points = new ArrayList<>();
        // One copy of bidAmount per number keeps both lists the same length, so two pannas at 50
        // points give the points list [50, 50].
        for (String ignored : numbers.split(",")) points.add(bidAmount);
        send(numbers, csv(points), true, progressView, new ResponseDispatcher(23, this));
    }

    @Override
    public final void submitBids() {
        // Routes BidScreen's submitBids to onSubmit, so both paths pass the same canSubmit check.
        onSubmit();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the speech engine created in onCreate.
        textToSpeech.shutdown();
    }
}
