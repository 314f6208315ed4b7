/*
 * Builds a bulk single-panna bid list. Typed points plus a digit button add every panna of that
 * digit from the checked kinds, skipping any panna already listed, while removeNumber drops one
 * panna. bidEntries, bidEntryValues and bidEntryDetails are parallel lists of panna, points text
 * and session, and bidCount and totalPoints move with them. Submission sends the panna and points
 * lists as comma strings through send, with MultiCallback 0.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.ui.InputTextWatcher;
import app.ui.MultiCallback;
import app.ui.PanelCheckListener;
import app.ui.RemoveBidClickListener;
import app.ui.SinglePanaBulkClickListener;

/**
 * Single Panna Bulk: the points, then a digit button; every panna of that digit of the checked
 * kinds (single, double, triple) is listed once for the points.
 */
public class singlepanabulk extends BidScreen {

    public View overlayView, contentView, loadingLayout;
    public EditText pannaInput;
    /**
     * primaryGroups and secondaryGroups are indexed by digit; selectDigit takes triple pannas from
     * a fresh pannas(3)[d] call rather than from extraNumbers.
     */
    public final String[][] primaryGroups = pannas(1), secondaryGroups = pannas(2);
    public final String[] extraNumbers = all(pannas(3));
    public LinearLayout bidListContainer, secondaryListContainer;
    /**
     * All three lists grow and shrink at the same index, so one entry at position i spans all
     * three.
     */
    public final List<String> bidEntries = new ArrayList<>(), bidEntryValues = new ArrayList<>(), bidEntryDetails = new ArrayList<>();
    public TextView bidCountText, totalPointsText, bidCountSummaryText, totalPointsSummaryText;
    public CheckBox[] options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlayView = summaryOverlay;
        contentView = findViewById(R.id.contentPanel);
        loadingLayout = findViewById(R.id.progress_bar);
        pannaInput = findViewById(R.id.numberInput);
        pannaInput.addTextChangedListener(new InputTextWatcher(this, 5));
        bidListContainer = findViewById(R.id.bidList);
        secondaryListContainer = findViewById(R.id.bidSummaryList);
        bidCountText = findViewById(R.id.totalbids);
        totalPointsText = findViewById(R.id.totalpoints);
        bidCountSummaryText = findViewById(R.id.totalbidscofirm);
        totalPointsSummaryText = findViewById(R.id.totalpointscofirm);
        findViewById(R.id.optionRow).setVisibility(View.VISIBLE);
        options = new CheckBox[]{findViewById(R.id.firstOption), findViewById(R.id.secondOption), findViewById(R.id.thirdOption)};
        // Each box gets its own index 0-2, which matches the kind index used in selectDigit.
        for (int i = 0; i < 3; i++) options[i].setOnCheckedChangeListener(new PanelCheckListener(this, i));
        findViewById(R.id.addBid).setVisibility(View.GONE);
        // SinglePanaBulkClickListener's actions 0-4 pick digits 5-9, 7-10 pick 0-3 and 11 picks 4.
        Button[] digits = digitButtons();
        // For example, button 7 gets action 2, button 2 gets action 9 and button 4 gets action 11;
        // actions 5 and 6 go to back and close below.
        for (int d = 0; d < 10; d++) digits[d].setOnClickListener(new SinglePanaBulkClickListener(this, d >= 5 ? d - 5 : d <= 3 ? d + 7 : 11));
        findViewById(R.id.closeSummary).setOnClickListener(new SinglePanaBulkClickListener(this, 6));
        findViewById(R.id.back).setOnClickListener(new SinglePanaBulkClickListener(this, 5));
    }

    /** Lists the pannas of the checked kinds whose digit is d, each for the points typed. */
    public final void selectDigit(int d) {
        String points = ((EditText) findViewById(R.id.pointsInput)).getText().toString();
        // Only an empty field or exactly "0" is rejected here; text such as "00" passes and parses
        // to 0, which validatePoints then judges.
        if (TextUtils.isEmpty(points) || points.equals("0")) {
            Toast.makeText(this, "Fill Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        // Non-digit text and numbers outside the int range both fail here and stop the add.
        try {
            value = Integer.parseInt(points);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!validatePoints(value)) return;
        // Positions 0, 1 and 2 line up with options 0, 1 and 2.
        String[][] groups = {primaryGroups[d], secondaryGroups[d], pannas(3)[d]};
        for (int kind = 0; kind < 3; kind++) {
            if (!options[kind].isChecked()) continue;
            for (String panna : groups[kind]) {
                // A panna that is already listed keeps its first points; tapping again with new
                // points does not change it.
                if (bidEntries.contains(panna)) continue;
                // The session is read for each panna, so every entry records the session at the
                // moment it was added.
                String mode = session();
                View[] rows = addRows(bidListContainer, secondaryListContainer, panna, points, mode);
                // rows[0] and rows[1] are the list and summary rows, and rows[2] is the control
                // that removes them; the listener gets the points again as an int.
                rows[2].setOnClickListener(new RemoveBidClickListener(this, (LinearLayout) rows[0], (LinearLayout) rows[1], panna, Integer.parseInt(points), 2));
                bidEntries.add(panna);
                bidEntryValues.add(points);
                bidEntryDetails.add(mode);
                bidCount++;
                // The lists keep the points as typed while the total adds the parsed value, so
                // "050" is stored as text but adds 50.
                totalPoints += Integer.parseInt(points);
            }
        }
        // Totals are redrawn once, after every panna of the tap has been added.
        refreshBids();
    }

    /** Drops the panna from the list (its kind was unchecked). */
    public final void removeNumber(String panna) {
        // A panna that is not listed is ignored, and the counts stay as they were.
        int index = bidEntries.indexOf(panna);
        if (index < 0) return;
        bidEntries.remove(index);
        bidEntryDetails.remove(index);
        // remove returns the stored points text, which is parsed again so the same amount is taken
        // off the total.
        totalPoints -= Integer.parseInt(bidEntryValues.remove(index));
        bidCount--;
        removeRows(panna, bidListContainer, secondaryListContainer);
        refreshBids();
    }

    public final void refreshBids() {
        showTotals();
    }

    @Override
    public final void submitBids() {
        if (!canSubmit()) return;
        // Only the panna and points lists are sent; the sessions in bidEntryDetails are not.
        send(csv(bidEntries), csv(bidEntryValues), true, loadingLayout, new MultiCallback(0, this));
    }
}
