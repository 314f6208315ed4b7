/*
 * Runs the bulk jodi screen. onCreate binds the views and hides the add button, and
 * InputTextWatcher kind 4 on the jodi field drives additions through the static addBid. Each
 * addition adds rows to both lists, appends to selectedIds and selectedPoints, and updates
 * bidCount and totalPoints before refreshing the totals. submitBids strips both strings and sends
 * them. The title animation starts from a ViewAnimRunnable2 posted in onCreate, and animateFloat
 * ends by starting another.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.bidding.callback.ResponseDispatcher;
import app.ui.ButtonPressListener;
import app.ui.InputTextWatcher;
import app.ui.InsetsPaddingListener3;
import app.ui.RemoveSelectionClickListener;
import app.ui.TtsInitListener;
import app.ui.ViewAnimRunnable2;

/**
 * Jodi Bulk: the points are set once, and each jodi typed is added as soon as it has two digits
 * (InputTextWatcher 4); the jodis and points are kept as comma lists ending in a comma.
 */
public class jodibulk extends BidScreen {
    public static final int defaultFlag = 0;

    public View progressView, overlayView, panelView;
    /**
     * Example: adding jodi "12" then "34" with points "10" gives selectedIds "12,34," and
     * selectedPoints "10,10,".
     */
    public String selectedJodi = "", amountText = "", selectedIds = "", selectedPoints = "";
    public EditText amountInput, jodiInput;
    public Button submitButton;
    public LinearLayout chipsLayout, rowsLayout;
    public TextView selectedCountText, totalPointsText, summaryCountText, summaryPointsText;
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = findViewById(R.id.progress_bar);
        // The superclass's summaryOverlay, kept under this name.
        overlayView = summaryOverlay;
        panelView = findViewById(R.id.contentPanel);
        amountInput = findViewById(R.id.pointsInput);
        jodiInput = findViewById(R.id.numberInput);
        jodiInput.addTextChangedListener(new InputTextWatcher(this, 4));
        // Hidden because this screen adds a bid from typing alone.
        findViewById(R.id.addBid).setVisibility(View.GONE);
        submitButton = findViewById(R.id.submit);
        submitButton.setEnabled(false);
        chipsLayout = findViewById(R.id.bidList);
        rowsLayout = findViewById(R.id.bidSummaryList);
        selectedCountText = findViewById(R.id.totalbids);
        totalPointsText = findViewById(R.id.totalpoints);
        summaryCountText = findViewById(R.id.totalbidscofirm);
        summaryPointsText = findViewById(R.id.totalpointscofirm);
        findViewById(R.id.closeSummary).setOnClickListener(new ButtonPressListener(this, 0));
        findViewById(R.id.back).setOnClickListener(new ButtonPressListener(this, 1));
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 4));
        // Header padding takes 12 dp on two sides on top of the insets; the overlay is passed so
        // it gets padded too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsPaddingListener3(findViewById(R.id.headerBar),
                dpToPx(12), dpToPx(12), findViewById(R.id.proceed), findViewById(R.id.contentPanel), 0, 0, 0, 0, summaryOverlay));
        View title = findViewById(R.id.titleText);
        // post defers the start until after onCreate returns, when the title is in the view tree.
        title.post(new ViewAnimRunnable2(this, title, 1));
    }

    /** Adds the jodi as a chip with a remove icon and as a row of the confirm sheet. */
    public static void addBid(jodibulk activity, String jodi, String points) {
        View[] rows = activity.addRows(activity.chipsLayout, activity.rowsLayout, jodi, points, activity.session());
        // The listener gets the remove icon itself, both rows, and the jodi and points text.
        rows[2].setOnClickListener(new RemoveSelectionClickListener(activity, (ImageView) rows[2], (LinearLayout) rows[0], (LinearLayout) rows[1], jodi, points));
        activity.selectedIds += jodi + ",";
        activity.selectedPoints += points + ",";
        activity.bidCount++;
        // points must be an integer string; "10" adds 10 to totalPoints.
        activity.totalPoints += Integer.parseInt(points);
        activity.refreshSummary();
    }

    public final void refreshSummary() {
        showTotals();
    }

    /** The title floats up, and ViewAnimRunnable2 brings it down and up again while the screen is open. */
    public final void animateFloat(View view) {
        // Rises 4 dp over 850 ms, then runs ViewAnimRunnable2 with kind 4 as its end action.
        view.animate().translationY(-dpToPx(4)).setDuration(850L).withEndAction(new ViewAnimRunnable2(this, view, 4)).start();
    }

    @Override
    public final void submitBids() {
        if (!canSubmit()) return;
        // Both strings go through strip first; false is the third argument and the dispatcher kind
        // is 26.
        send(strip(selectedIds), strip(selectedPoints), false, progressView, new ResponseDispatcher(26, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        textToSpeech.shutdown();
    }
}
