/*
 * Runs a motor bid screen. onCreate binds the views and listeners, and buildCombinations expands
 * the typed digits into each panna of pannaKind() not yet chosen. addBid records one bid at the
 * same index in three lists and bumps the inherited counters. refreshSummary copies bidNumbers
 * into numbersCsv and updates the totals. submitBids sends that stored numbersCsv with a freshly
 * joined points list, so refreshSummary has to run after the lists last change.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.measurement.SavedValues;

import java.util.ArrayList;
import java.util.Arrays;

import app.bidding.callback.ResponseDispatcher;
import app.ui.BetButtonListener;
import app.ui.ButtonClickListener2;
import app.ui.InputTextWatcher;
import app.ui.RemoveBetListener;
import app.ui.TtsInitListener2;
import app.ui.WindowInsetsPaddingListener;

/**
 * DP Motor: the user types at least four different digits and the points; every double panna
 * made only of those digits becomes one bid of the points (BetButtonListener).
 */
public class dpmotor extends BidScreen {
    public static final int STATIC_FLAG = 0;

    public View progressView, hintView;
    public Button submitButton;
    public AutoCompleteTextView digitInput;
    public EditText pointsInput;
    /**
     * Parallel lists: addBid appends to all three together, so index i in each describes the same
     * bid, and a removal has to keep them aligned.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>(), bidPoints = new ArrayList<>(), bidModes = new ArrayList<>();
    /**
     * Only refreshSummary writes this, and submitBids sends it as it stands.
     */
    public String numbersCsv = "";
    public TextView bidCountLabel, totalPointsLabel, bidCountView, totalPointsView;
    public LinearLayout bidListContainer, summaryContainer;
    public TextToSpeech textToSpeech;

    /** The kind of panna the motor builds: 2 double, 1 for spmotor's single pannas. */
    public int pannaKind() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = findViewById(R.id.progress_bar);
        hintView = findViewById(R.id.hintView);
        // The hint starts visible with the instruction text; a tap runs BetButtonListener with
        // kind 0, while the add button below uses kind 1.
        hintView.setVisibility(View.VISIBLE);
        ((TextView) hintView).setText("Enter at least 4 different digits");
        hintView.setOnClickListener(new BetButtonListener(this, 0));
        submitButton = findViewById(R.id.submit);
        // Nothing in this class enables submit; submitBids disables it again before sending.
        submitButton.setEnabled(false);
        digitInput = findViewById(R.id.numberInput);
        pointsInput = findViewById(R.id.pointsInput);
        bidCountLabel = findViewById(R.id.totalbids);
        totalPointsLabel = findViewById(R.id.totalpoints);
        bidCountView = findViewById(R.id.totalbidscofirm);
        totalPointsView = findViewById(R.id.totalpointscofirm);
        bidListContainer = findViewById(R.id.bidList);
        summaryContainer = findViewById(R.id.bidSummaryList);
        findViewById(R.id.addBid).setOnClickListener(new BetButtonListener(this, 1));
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener2(this, 0));
        watchDigits();
        wireBack();
        View list = findViewById(R.id.bidList);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new WindowInsetsPaddingListener(findViewById(R.id.headerBar), 0, findViewById(R.id.proceed), 0, list, submitButton, 0));
    }

    /** Keeps only the first of each digit typed. */
    public void watchDigits() {
        digitInput.addTextChangedListener(new InputTextWatcher(this, 3));
    }

    public void wireBack() {
        View back = findViewById(R.id.back);
        back.setOnClickListener(new ButtonClickListener2(20, this, back));
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(digitInput.getWindowToken(), 0);
    }

    /** Every panna of this motor's kind whose digits are all among the typed ones, not yet added. */
    public final ArrayList<String> buildCombinations(String digits) {
        ArrayList<String> result = new ArrayList<>();
        for (String[] row : pannas(pannaKind())) {
            for (String panna : row) {
                boolean allTyped = true;
                // allTyped stays true only if every character of the panna occurs in digits: with
                // digits "1234", "112" passes and "115" fails on '5'. Repeated typed digits change
                // nothing, and empty digits reject every non-empty panna.
                for (char c : panna.toCharArray()) allTyped &= digits.indexOf(c) >= 0;
                // Pannas already in bidNumbers are left out, so expanding the same digits again
                // after adding yields only new ones.
                if (allTyped && !bidNumbers.contains(panna)) result.add(panna);
            }
        }
        return result;
    }

    public final Integer getWalletBalance() {
        try {
            // Integer.parseInt throws NumberFormatException on null too, so a missing value also
            // ends in the toast and a null result, which callers must handle.
            return Integer.parseInt(SavedValues.get(this, "wallet"));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public final void addBid(String number, String points) {
        // The session is read once, so the rows, bidModes and the remove listener all get the same
        // value.
        String mode = session();
        View[] rows = addRows(bidListContainer, summaryContainer, number, points, mode);
        bidNumbers.add(number);
        bidPoints.add(points);
        bidModes.add(mode);
        // Example: adding "112" with points "10" raises bidCount by 1 and totalPoints by 10;
        // points must be a decimal integer string for parseInt.
        bidCount++;
        totalPoints += Integer.parseInt(points);
        // rows[2] is the remove control; its listener gets both row layouts, the same number,
        // points and mode, the parsed points and removeKind(), which a subclass can override.
        rows[2].setOnClickListener(new RemoveBetListener(this, (LinearLayout) rows[0], (LinearLayout) rows[1], number, points, mode,
                Integer.parseInt(points), removeKind()));
    }

    /** RemoveBetListener's kind for this screen. */
    public int removeKind() {
        return 0;
    }

    public final void refreshSummary() {
        numbersCsv = csv(bidNumbers);
        showTotals();
    }

    @Override
    public final void submitBids() {
        if (!canSubmit()) return;
        // Disabled before send so a second tap does not start another request; the third argument
        // is true here, where the jodi screens pass false.
        submitButton.setEnabled(false);
        send(numbersCsv, csv(bidPoints), true, progressView, new ResponseDispatcher(25, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the TextToSpeech engine created in onCreate with the application context.
        textToSpeech.shutdown();
    }
}
