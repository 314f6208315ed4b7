/*
 * Builds a ten-card digit grid for bulk single-digit bids. Card taps go to BidClickListener5, and
 * the proceed button calls confirm, which recomputes the count and total before it shows a dialog.
 * digitSelected, digitAmounts, amountBadges, digitCards and digitCells are parallel arrays indexed
 * by digit 0-9, which the listeners and confirm share. The proceed button starts disabled and half
 * transparent.
 */
package com.zenvetec.bbazjannnat777sss;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.BidClickListener5;
import app.ui.DialogClickHandler;
import app.ui.InsetsMarginListener;
import app.ui.InsetsPaddingListener;
import app.ui.SpinnerSelectionListener;
import app.ui.ViewAnimationTask;

/**
 * Single Digit Bulk: the points, then digit cards; each tap adds the points to that digit
 * (BidClickListener5), and the confirm dialog sends one bid per digit with points
 * (ViewAnimationTask).
 */
public class singledigitbulk extends BidScreen {
    public static final int DEFAULT_FLAG = 0;

    /**
     * bounceView is pointed at the session spinner in onCreate, so both names refer to one view.
     */
    public View progressView, submitButton, bounceView;
    /**
     * Index d of each of these five arrays belongs to the card for digit d.
     */
    public final boolean[] digitSelected = new boolean[10];
    public final int[] digitAmounts = new int[10];
    public EditText amountInput;
    public final TextView[] amountBadges = new TextView[10];
    public final View[] digitCards = new View[10];
    public final RelativeLayout[] digitCells = new RelativeLayout[10];
    public TextView countText, totalText;
    /**
     * confirm takes this as the bid count; it is not recounted from the nonzero entries of
     * digitAmounts.
     */
    public int selectedCount;
    public String bidDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Formats today as day-month-year with Locale.ROOT, so the digits are ASCII whatever the
        // device locale; it is taken once, when the screen is created.
        bidDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date());
        progressView = findViewById(R.id.progress_bar);
        amountInput = findViewById(R.id.pointsInput);
        countText = findViewById(R.id.totalbids);
        totalText = findViewById(R.id.totalpoints);
        bounceView = sessionSpinner;
        // Open countdown is passed before close here, the reverse of singlepanna and spdptp, with
        // 3 as the last argument.
        sessionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, openCountdown, closeCountdown, 3));
        // The shared layout's typed-number field and add button are hidden, because bids come from
        // tapping digit cards.
        findViewById(R.id.numberInput).setVisibility(View.GONE);
        findViewById(R.id.addBid).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        LinearLayout grid = findViewById(R.id.digitGrid);
        grid.setVisibility(View.VISIBLE);
        LinearLayout line = null;
        // A new row starts at digits 0 and 5, giving two rows of five; line is set at d = 0 before
        // it is first used.
        for (int d = 0; d < 10; d++) {
            if (d % 5 == 0) {
                line = new LinearLayout(this);
                grid.addView(line);
            }
            RelativeLayout cell = new RelativeLayout(this);
            cell.setBackgroundResource(R.drawable.layout_border);
            TextView digit = new TextView(this);
            digit.setText(String.valueOf(d));
            digit.setTextSize(20);
            digit.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
            cell.addView(digit);
            TextView badge = new TextView(this);
            // Pins the badge to the cell's right edge; it stays hidden until points are set for
            // that digit.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            badge.setTextColor(getResources().getColor(R.color.green));
            badge.setVisibility(View.GONE);
            cell.addView(badge, params);
            cell.setOnClickListener(new BidClickListener5(this, d, 1));
            // Width 0 with weight 1 splits each row evenly among its five cells.
            line.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            digitCells[d] = cell;
            // digitCells and digitCards hold the same RelativeLayout for each digit.
            digitCards[d] = cell;
            amountBadges[d] = badge;
        }
        submitButton = findViewById(R.id.proceed);
        // Starts disabled and at half opacity; nothing in this class enables it.
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);
        submitButton.setOnClickListener(v -> confirm());
        View title = findViewById(R.id.titleText);
        // post runs the animation task after the title has been attached and laid out.
        title.post(new ViewAnimationTask(this, title, 2));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.headerBar), new InsetsMarginListener(dpToPx(12), dpToPx(12), dpToPx(12)));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.progress_bar), new InsetsPaddingListener(0, 0));
    }

    /** Checks the batch as the other bid screens do, then asks for confirmation in a dialog. */
    public final void confirm() {
        // Resets before summing so that repeated taps do not add up. For example, digitAmounts 10
        // at digit 1 and 20 at digit 4 with selectedCount 2 give totalPoints 30 and bidCount 2.
        totalPoints = 0;
        for (int amount : digitAmounts) totalPoints += amount;
        bidCount = selectedCount;
        // When canSubmit refuses the batch, no dialog is built.
        if (!canSubmit()) return;
        AppCompatButton confirm = new AppCompatButton(this);
        confirm.setText("Confirm");
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Confirm Bids")
                .setMessage("Bids: " + bidCount + "\nPoints: " + totalPoints).setView(confirm).create();
        // The handler receives both the button and the dialog, with 4 as its last argument.
        confirm.setOnClickListener(new DialogClickHandler(this, confirm, dialog, 4));
        dialog.show();
    }

    /** Shows the countdown of the selected session. */
    public final void updateSessionLabels(TextView open, TextView close) {
        // Any session other than the exact text "Open", null included, shows the close countdown.
        boolean isOpen = "Open".equals(session());
        open.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        close.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    /** The title, tilted by ViewAnimationTask 2, settles back. */
    public final void onDelayedTask() {
        // Brings translation and rotation back to zero over 900 ms.
        findViewById(R.id.titleText).animate().translationY(0f).rotation(0f).setDuration(900L).start();
    }

    public static void shakeView(View view) {
        // Moves right 16, left 16, right 8, left 8 and back to rest within 300 ms; these are pixel
        // values, not dp.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 16f, -16f, 8f, -8f, 0f).setDuration(300L).start();
    }

    /** The tapped card pops and its badge fades in. */
    public static void animateSelection(View card, TextView badge) {
        // Grows to 108% in 90 ms, and the end action shrinks it back to 100% in another 90 ms.
        card.animate().scaleX(1.08f).scaleY(1.08f).setDuration(90L).withEndAction(() -> card.animate().scaleX(1f).scaleY(1f).setDuration(90L).start()).start();
        // Alpha is set to zero first, so the fade starts from invisible even if the badge was
        // already showing.
        badge.setAlpha(0f);
        badge.animate().alpha(1f).setDuration(150L).start();
    }

    @Override
    public final void submitBids() {
        // Sending goes through the same checks and dialog as the proceed button.
        confirm();
    }
}
