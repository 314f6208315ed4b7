/*
 * Runs the jodi family form. Jodis are bid in groups for the typed points, and selectedJodis holds
 * every bid jodi as one comma string that serves both the duplicate check and the submitted
 * numbers. At creation, jodiFamilies is split into four-member and eight-member groups. The points
 * sent are read back from the summary rows, so the row order must match the order of
 * selectedJodis; adds append to both, and removals take the jodi out of both.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.ui.BetCheckListener;
import app.ui.BidClickListener4;
import app.ui.BidRemoveClickListener;
import app.ui.MultiCallback;
import app.ui.TtsInitListener2;

/**
 * Jodi Family: a jodi and the points bid the jodi's whole family (jodiFamilies: its digits or
 * their cuts, in either order); the boxes bid the four-member families, the eight-member ones,
 * or the half brackets (a digit and its cut). The jodis are kept as a comma list ending in a
 * comma.
 */
public class spdptp3 extends BidScreen {

    public View popupLayout, loadingLayout;
    public EditText jodiInput, amountInput;
    public LinearLayout jodiContainer, amountContainer;
    /**
     * Starts empty and grows as "12,21," with a trailing comma after each jodi.
     */
    public String selectedJodis = "";
    public final String[][] jodiFamilies = families(jodis(), true);
    public String[][] firstNumberGroups, secondNumberGroups;
    /**
     * Each pair puts a digit with the digit five above it.
     */
    public final String[] extraNumbers = {"05", "16", "27", "38", "49"};
    public TextView bidCountText, totalPointsText, summaryCountText, summaryTotalText;
    public Button submitButton;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    public TextToSpeech textToSpeech;

    public static String[] jodis() {
        String[] jodis = new String[100];
        // %02d pads to two digits, so 0 becomes "00" and 7 becomes "07", and all 100 entries are
        // two characters.
        for (int i = 0; i < 100; i++) jodis[i] = String.format(Locale.ROOT, "%02d", i);
        return jodis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String[]> four = new ArrayList<>(), eight = new ArrayList<>();
        // Families of length 4 go to the first list, and every other length goes to the second.
        for (String[] family : jodiFamilies) (family.length == 4 ? four : eight).add(family);
        firstNumberGroups = four.toArray(new String[0][]);
        secondNumberGroups = eight.toArray(new String[0][]);

        popupLayout = summaryOverlay;
        loadingLayout = findViewById(R.id.progress_bar);
        jodiInput = findViewById(R.id.numberInput);
        amountInput = findViewById(R.id.pointsInput);
        jodiContainer = findViewById(R.id.bidList);
        amountContainer = findViewById(R.id.bidSummaryList);
        bidCountText = findViewById(R.id.totalbids);
        totalPointsText = findViewById(R.id.totalpoints);
        summaryCountText = findViewById(R.id.totalbidscofirm);
        summaryTotalText = findViewById(R.id.totalpointscofirm);
        submitButton = findViewById(R.id.submit);
        submitButton.setEnabled(false);
        findViewById(R.id.optionRow).setVisibility(View.VISIBLE);
        CheckBox[] boxes = {findViewById(R.id.firstOption), findViewById(R.id.secondOption), findViewById(R.id.thirdOption)};
        String[] labels = {"Red Family", "Other Family", "Half Red"};
        for (int i = 0; i < 3; i++) {
            boxes[i].setText(labels[i]);
            // The boxes are unchecked before their listeners are attached, so this reset triggers
            // no listener.
            boxes[i].setChecked(false);
            boxes[i].setOnCheckedChangeListener(new BetCheckListener(this, i));
        }
        findViewById(R.id.addBid).setOnClickListener(new BidClickListener4(this, 1));
        findViewById(R.id.closeSummary).setOnClickListener(new BidClickListener4(this, 0));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The speech engine is built on the application context, and TtsInitListener2 mode 1
        // receives its init result.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener2(this, 1));
    }

    /** Bids every number of the groups for the points typed. */
    public static void addNumberGroups(spdptp3 activity, String[][] groups) {
        String points = activity.amountInput.getText().toString();
        // Only an empty field or exactly "0" is refused here.
        if (TextUtils.isEmpty(points) || points.equals("0")) {
            Toast.makeText(activity, "Please enter points first", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The text is parsed only to reject non-numbers and out-of-range values; the original
            // text is what gets bid.
            Integer.parseInt(points);
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Invalid amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // Numbers shared by groups, or already bid, are skipped by addNumber, so each jodi appears
        // once.
        for (String[] group : groups) for (String number : group) activity.addNumber(number, points);
        activity.refreshBidSummary();
        // Enabled even when every number of the groups had already been bid.
        activity.submitButton.setEnabled(true);
    }

    /** Bids the number unless it is already bid. */
    public final void addNumber(String number, String points) {
        // split drops the trailing empty piece, so "12,21," gives ["12", "21"]; an empty string
        // gives [""], which never equals a jodi.
        if (!Arrays.asList(selectedJodis.split(",")).contains(number)) addBid(number, points);
    }

    public final void addBid(String jodi, String points) {
        View[] rows = addRows(jodiContainer, amountContainer, jodi, points, session());
        rows[2].setOnClickListener(new BidRemoveClickListener(this, jodi, (LinearLayout) rows[0], (LinearLayout) rows[1], Integer.parseInt(points)));
        // Appends with a trailing comma to keep the format that addNumber and removeNumber rely
        // on.
        selectedJodis += jodi + ",";
        bidCount++;
        totalPoints += Integer.parseInt(points);
    }

    public final void removeNumber(String number) {
        if (!Arrays.asList(selectedJodis.split(",")).contains(number)) return;
        // The added leading comma lets the first entry match as a whole item. For example,
        // ",12,21," with ",21," replaced by "," becomes ",12,", and substring(1) leaves "12,".
        selectedJodis = ("," + selectedJodis).replace("," + number + ",", ",").substring(1);
        // removeRows returns the number of rows removed and their points, which are taken off the
        // count and total.
        int[] removed = removeRows(number, jodiContainer, amountContainer);
        bidCount -= removed[0];
        totalPoints -= removed[1];
        refreshBidSummary();
    }

    public final void refreshBidSummary() {
        showTotals();
    }

    @Override
    public final void submitBids() {
        if (!canSubmit()) return;
        // Numbers come from selectedJodis, and points come from the summary rows via csvOfPoints.
        send(strip(selectedJodis), csvOfPoints(), false, loadingLayout, new MultiCallback(4, this));
    }

    /** The points of the listed bids, in their order. */
    public final String csvOfPoints() {
        List<String> points = new ArrayList<>();
        // Reads the second child of each summary row as its points text, so it depends on the row
        // layout that addRows builds.
        for (int i = 0; i < amountContainer.getChildCount(); i++)
            points.add(((TextView) ((LinearLayout) amountContainer.getChildAt(i)).getChildAt(1)).getText().toString());
        return csv(points);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Shuts down the speech engine after the activity's own teardown.
        textToSpeech.shutdown();
    }
}
