/*
 * Runs a single-panna bid form. The add button's ButtonClickListener2 (mode 22) gets every single
 * panna flattened from pannas(1) and calls addBid for an accepted bid. addBid builds the on-screen
 * rows and appends to three parallel lists of panna, points text and session, while the count and
 * total are updated by the listener. Submission sends the panna and points lists as comma strings
 * with MultiCallback 1.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.ButtonClickListener2;
import app.ui.MultiCallback;
import app.ui.PannaButtonListener;
import app.ui.RemoveBetListener;
import app.ui.SpinnerSelectionListener;

/**
 * Single Panna: a panna of three different digits and its points, checked and counted by
 * ButtonClickListener2 (22) against the single pannas.
 */
public class singlepanna extends BidScreen {
    /**
     * Static, so every instance of this screen shares one value while the process lives.
     */
    public static int position = 0;

    public EditText pannaInput, pointsInput;
    public TextView bidCountLabel, totalPointsLabel, bidCountView, totalPointsView;
    /** The same count and total views under the names ButtonClickListener2 writes them by. */
    public TextView headerCountText, headerTotalText, footerCountText, footerTotalText;
    public View firstPanel, secondPanel, loadingLayout;
    public final ArrayList<String> bidNumbers = new ArrayList<>(), bidPoints = new ArrayList<>(), bidModes = new ArrayList<>();
    public LinearLayout bidListContainer, summaryContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pannaInput = findViewById(R.id.numberInput);
        pointsInput = findViewById(R.id.pointsInput);
        bidCountLabel = findViewById(R.id.totalbids);
        totalPointsLabel = findViewById(R.id.totalpoints);
        bidCountView = findViewById(R.id.totalbidscofirm);
        totalPointsView = findViewById(R.id.totalpointscofirm);
        // The header and footer names alias the same four views found just above.
        headerCountText = bidCountLabel;
        headerTotalText = totalPointsLabel;
        footerCountText = bidCountView;
        footerTotalText = totalPointsView;
        // firstPanel is the summary overlay, and secondPanel is the main content.
        firstPanel = summaryOverlay;
        secondPanel = findViewById(R.id.contentPanel);
        loadingLayout = findViewById(R.id.progress_bar);
        bidListContainer = findViewById(R.id.bidList);
        summaryContainer = findViewById(R.id.bidSummaryList);
        // The flattened single-panna list is built once, here, and handed to the listener.
        findViewById(R.id.addBid).setOnClickListener(new ButtonClickListener2(22, this, all(pannas(1))));
        findViewById(R.id.closeSummary).setOnClickListener(new PannaButtonListener(this, 0));
        findViewById(R.id.back).setOnClickListener(new PannaButtonListener(this, 1));
        // Close countdown is passed before open, with 4 as the last argument.
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeCountdown, openCountdown, 4));
    }

    /** Adds the rows and the list entries of one bid; ButtonClickListener2 counts it. */
    public final void addBid(String panna, String points, int value) {
        // The session is captured when the bid is added, so later spinner changes do not alter it.
        String mode = session();
        View[] rows = addRows(bidListContainer, summaryContainer, panna, points, mode);
        // The remove listener gets the panna, its points, its session, both rows and the parsed
        // points, so it can undo this exact entry.
        rows[2].setOnClickListener(new RemoveBetListener(this, panna, points, mode, (LinearLayout) rows[0], (LinearLayout) rows[1], value));
        bidNumbers.add(panna);
        bidPoints.add(points);
        bidModes.add(mode);
    }

    public final void refreshList() {
        showTotals();
    }

    public final void refreshSummary() {
        showTotals();
    }

    @Override
    public final void submitBids() {
        if (!canSubmit()) return;
        // bidModes is not sent; only the panna and points lists are.
        send(csv(bidNumbers), csv(bidPoints), true, loadingLayout, new MultiCallback(1, this));
    }
}
