/*
 * Runs the SP DP TP form. placeBid takes a digit and points and bids every panna of each checked
 * kind, and removeEntry drops every copy of one panna. bidNumbers, bidPoints and bidModes are
 * parallel lists, with bidCount and totalPoints kept in step by addBid and removeEntry. numbersCsv
 * is rebuilt after each change because submitBids sends it as is.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.BidClickListener2;
import app.ui.ButtonClickListener2;
import app.ui.CheckChangeListener;
import app.ui.InputTextWatcher;
import app.ui.MultiCallback;
import app.ui.RemoveBetListener;
import app.ui.SpinnerSelectionListener;

/**
 * SP DP TP: one digit and the points; each checked kind adds its pannas for that digit, single
 * and double pannas of the digit and all ten triple pannas, as BidClickListener2's wallet check
 * (12, 9 and 10 bids a point) counts them.
 */
public class spdptp extends BidScreen {

    public View firstPanel, secondPanel, loadingLayout;
    public EditText digitText, amountText;
    public CheckBox firstOption, secondOption, thirdOption;
    /**
     * firstGroups and secondGroups are indexed by digit, and thirdItems is the flat list of all
     * triple pannas.
     */
    public final String[][] firstGroups = pannas(1), secondGroups = pannas(2);
    public final String[] thirdItems = all(pannas(3));
    public final ArrayList<String> bidNumbers = new ArrayList<>(), bidPoints = new ArrayList<>(), bidModes = new ArrayList<>();
    /**
     * Starts empty, so sending before any bid sends an empty number list.
     */
    public String numbersCsv = "";
    public TextView bidCountLabel, totalPointsLabel, bidCountView, totalPointsView;
    public LinearLayout bidListContainer, summaryContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstPanel = summaryOverlay;
        secondPanel = findViewById(R.id.contentPanel);
        loadingLayout = findViewById(R.id.progress_bar);
        digitText = findViewById(R.id.numberInput);
        digitText.addTextChangedListener(new InputTextWatcher(this, 6));
        amountText = findViewById(R.id.pointsInput);
        findViewById(R.id.optionRow).setVisibility(View.VISIBLE);
        firstOption = findViewById(R.id.firstOption);
        secondOption = findViewById(R.id.secondOption);
        thirdOption = findViewById(R.id.thirdOption);
        firstOption.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        secondOption.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        thirdOption.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
        bidCountLabel = findViewById(R.id.totalbids);
        totalPointsLabel = findViewById(R.id.totalpoints);
        bidCountView = findViewById(R.id.totalbidscofirm);
        totalPointsView = findViewById(R.id.totalpointscofirm);
        bidListContainer = findViewById(R.id.bidList);
        summaryContainer = findViewById(R.id.bidSummaryList);
        findViewById(R.id.addBid).setOnClickListener(new BidClickListener2(this, 1));
        findViewById(R.id.closeSummary).setOnClickListener(new BidClickListener2(this, 0));
        View back = findViewById(R.id.back);
        // Back goes through ButtonClickListener2 mode 23, which also receives the back view.
        back.setOnClickListener(new ButtonClickListener2(23, this, back));
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeCountdown, openCountdown, 5));
    }

    /** Adds every panna of the checked kinds for the digit, each for the points. */
    public final void placeBid(String digit, String points) {
        // digit must parse to 0-9: other text throws NumberFormatException, and larger values go
        // past the group arrays.
        int d = Integer.parseInt(digit);
        // There is no duplicate check, so placing the same digit twice lists each panna twice;
        // removeEntry removes every copy.
        if (firstOption.isChecked()) for (String panna : firstGroups[d]) addBid(panna, points);
        if (secondOption.isChecked()) for (String panna : secondGroups[d]) addBid(panna, points);
        if (thirdOption.isChecked()) for (String panna : thirdItems) addBid(panna, points);
        numbersCsv = csv(bidNumbers);
        refreshSummary();
        // The digit field is cleared after the bids are added, ready for the next digit.
        digitText.setText("");
    }

    public final void addBid(String panna, String points) {
        String mode = session();
        View[] rows = addRows(bidListContainer, summaryContainer, panna, points, mode);
        // The remove listener gets both rows, the bid's panna, points and session, and the parsed
        // points, with 3 as its last argument.
        rows[2].setOnClickListener(new RemoveBetListener(this, (LinearLayout) rows[0], (LinearLayout) rows[1], panna, points, mode,
                Integer.parseInt(points), 3));
        bidNumbers.add(panna);
        bidPoints.add(points);
        bidModes.add(mode);
        bidCount++;
        totalPoints += Integer.parseInt(points);
    }

    /** Drops every bid on the panna (its kind was unchecked). */
    public final void removeEntry(String panna) {
        // Walks backwards so that each removal does not shift indexes still to be checked; for
        // example, copies at 2 and 5 are removed as 5, then 2.
        for (int i = bidNumbers.size() - 1; i >= 0; i--) {
            if (!bidNumbers.get(i).equals(panna)) continue;
            bidNumbers.remove(i);
            bidModes.remove(i);
            // remove returns the stored points text, which is parsed to take the same amount off
            // the total.
            totalPoints -= Integer.parseInt(bidPoints.remove(i));
            bidCount--;
        }
        // removeRows runs once, after the lists, to clear the rows for the panna from both
        // containers.
        removeRows(panna, bidListContainer, summaryContainer);
        numbersCsv = csv(bidNumbers);
        refreshSummary();
    }

    public final void refreshSummary() {
        showTotals();
    }

    @Override
    public final void submitBids() {
        if (!canSubmit()) return;
        // Sends the cached numbersCsv, so it must match bidNumbers at this point.
        send(numbersCsv, csv(bidPoints), true, loadingLayout, new MultiCallback(2, this));
    }
}
