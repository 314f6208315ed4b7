/*
 * Runs the panna family form. placeBid finds each family in pannaGroups that holds the typed panna
 * and bids its members whose kind, judged by how many distinct characters they have, is checked,
 * skipping any panna already bid. deselectPanna drops one panna. The lists, counts and numbersCsv
 * follow the same rules as the digit form, and the submit button is enabled only while bidCount is
 * above zero.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.BidClickListener3;
import app.ui.ButtonClickListener2;
import app.ui.MultiCallback;
import app.ui.RemoveBetListener;
import app.ui.SelectionToggleListener;
import app.ui.SpinnerSelectionListener;
import app.ui.WindowInsetsPaddingListener;

/**
 * Panna Family: one panna and the points; the whole family of that panna (pannaGroups, its
 * digits or their cuts) is bid, each member of a checked kind (single, double, triple) once.
 */
public class spdptp2 extends BidScreen {
    public static final int STATIC_FLAG = 0;

    public View overlay, contentPanel, loadingLayout;
    public EditText pannaInput, amountInput;
    public CheckBox firstOption, secondOption, thirdOption;
    public final String[][] firstPannaGroups = pannas(1), secondPannaGroups = pannas(2);
    public final String[] thirdPannas = all(pannas(3));
    /**
     * Flattens every single, double and triple panna into one array and groups it with
     * families(..., false).
     */
    public final String[][] pannaGroups = families(all(new String[][]{all(firstPannaGroups), all(secondPannaGroups), thirdPannas}), false);
    public final ArrayList<String> bidNumbers = new ArrayList<>(), bidPoints = new ArrayList<>(), bidModes = new ArrayList<>();
    public String numbersCsv = "";
    public TextView bidCountLabel, totalPointsLabel, bidCountView, totalPointsView;
    public LinearLayout bidListContainer, summaryContainer;
    public Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlay = summaryOverlay;
        contentPanel = findViewById(R.id.contentPanel);
        loadingLayout = findViewById(R.id.progress_bar);
        pannaInput = findViewById(R.id.numberInput);
        amountInput = findViewById(R.id.pointsInput);
        findViewById(R.id.optionRow).setVisibility(View.VISIBLE);
        firstOption = findViewById(R.id.firstOption);
        secondOption = findViewById(R.id.secondOption);
        thirdOption = findViewById(R.id.thirdOption);
        firstOption.setOnCheckedChangeListener(new SelectionToggleListener(this, 0));
        secondOption.setOnCheckedChangeListener(new SelectionToggleListener(this, 1));
        thirdOption.setOnCheckedChangeListener(new SelectionToggleListener(this, 2));
        bidCountLabel = findViewById(R.id.totalbids);
        totalPointsLabel = findViewById(R.id.totalpoints);
        bidCountView = findViewById(R.id.totalbidscofirm);
        totalPointsView = findViewById(R.id.totalpointscofirm);
        bidListContainer = findViewById(R.id.bidList);
        summaryContainer = findViewById(R.id.bidSummaryList);
        submitButton = findViewById(R.id.submit);
        // Stays disabled until placeBid or deselectPanna leaves at least one bid.
        submitButton.setEnabled(false);
        findViewById(R.id.addBid).setOnClickListener(new BidClickListener3(this, 1));
        findViewById(R.id.closeSummary).setOnClickListener(new BidClickListener3(this, 0));
        View back = findViewById(R.id.back);
        // Back goes through ButtonClickListener2 mode 24, which also receives the back view.
        back.setOnClickListener(new ButtonClickListener2(24, this, back));
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, closeCountdown, openCountdown, 6));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsPaddingListener(this,
                findViewById(R.id.headerBar), dpToPx(56), 0, findViewById(R.id.proceed), 0, bidListContainer, 2));
    }

    /** Bids the points on each member of the panna's family whose kind is checked. */
    public final void placeBid(String panna, String points) {
        // A panna can belong to more than one family, and each family that holds it is visited.
        for (String[] family : pannaGroups) {
            if (!Arrays.asList(family).contains(panna)) continue;
            for (String member : family) {
                // For example, "123" has 3 distinct characters and counts as single, "112" has 2
                // and counts as double, and "111" has 1 and counts as triple.
                long distinct = member.chars().distinct().count();
                boolean checked = distinct == 3 ? firstOption.isChecked() : distinct == 2 ? secondOption.isChecked() : thirdOption.isChecked();
                // The contains check keeps a member shared by two families, or bid earlier, from
                // being listed twice.
                if (checked && !bidNumbers.contains(member)) addBid(member, points);
            }
        }
        numbersCsv = csv(bidNumbers);
        refreshSummary();
        // Re-evaluated after each add, because every member may have been skipped.
        submitButton.setEnabled(bidCount > 0);
        pannaInput.setText("");
    }

    public final void addBid(String panna, String points) {
        String mode = session();
        View[] rows = addRows(bidListContainer, summaryContainer, panna, points, mode);
        rows[2].setOnClickListener(new RemoveBetListener(this, (LinearLayout) rows[0], (LinearLayout) rows[1], panna, points, mode,
                Integer.parseInt(points), 4));
        bidNumbers.add(panna);
        bidPoints.add(points);
        bidModes.add(mode);
        bidCount++;
        totalPoints += Integer.parseInt(points);
    }

    /** Drops the bid on the panna (its kind was unchecked). */
    public final void deselectPanna(String panna) {
        // indexOf finds the one entry, since placeBid never lists a panna twice.
        int index = bidNumbers.indexOf(panna);
        if (index < 0) return;
        bidNumbers.remove(index);
        bidModes.remove(index);
        totalPoints -= Integer.parseInt(bidPoints.remove(index));
        bidCount--;
        removeRows(panna, bidListContainer, summaryContainer);
        numbersCsv = csv(bidNumbers);
        refreshSummary();
        submitButton.setEnabled(bidCount > 0);
    }

    public final void refreshSummary() {
        showTotals();
    }

    @Override
    public final void submitBids() {
        if (!canSubmit()) return;
        // Sends the cached numbersCsv, which placeBid and deselectPanna rebuild after each change.
        send(numbersCsv, csv(bidPoints), true, loadingLayout, new MultiCallback(3, this));
    }
}
