/*
 * Runs a screen for placing single-digit bids. The user picks a digit, a point amount and an Open
 * or Close session, and addBid records each bid in three parallel lists and shows it as a row in
 * two containers: the entry list and a confirmation summary. runs opens the confirmation panel
 * once points exist. button checks the total against stored limits, the session cutoff and stored
 * credentials, then joins the lists into comma-separated strings and sends one request. Session
 * times arrive as HH:mm intent extras; onCreate parses them for countdown timers, isBiddingOpen
 * parses them for the cutoff check, and onDestroy cancels the timers.
 */
package com.zenvetec.bbazjannnat777sss;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import util.AnimationStarter;

import androidx.appcompat.app.AppCompatActivity;

import app.bidding.callback.ResponseDispatcher;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.GameResultSendData;

import androidx.core.view.ViewCompat;

import network.ApiClient;


import app.ui.BidClickListener;
import app.ui.CountdownLabel;
import app.ui.InsetPaddingListener;
import app.ui.LocalizedText;
import app.ui.RemoveBetListener;

import widget.SpinnerSelectionListener;

import androidx.core.view.WindowCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bid state lives in the parallel lists plus the bidCount and totalPoints counters, which addBid
 * keeps in step; button reads the lists and runs and button both treat a zero total as no input.
 */
public class singledigit extends AppCompatActivity {
    public AutoCompleteTextView digitInput;
    public EditText numberInput;
    public Spinner modeSpinner;

    /**
     * Only gameType gets the "" initializer; the other four strings stay null until onCreate reads
     * the intent extras.
     */
    public String gameId, gameName, openTime, closeTime, gameType = "";
    public TextView bidCountView, totalPointsView, bidCountLabel, totalPointsLabel;
    public RelativeLayout loadingOverlay, inputPanel, confirmPanel;
    public AppCompatButton submitButton;

    public LinearLayout bidListContainer, summaryListContainer;

    /**
     * Filled only by button, just before the request is built, from the current contents of
     * bidNumbers and bidPoints.
     */
    public String joinedNumbers = "";
    public String joinedPoints = "";
    /**
     * Running totals from addBid; totalPoints is the sum of the int points argument of every added
     * bid, not of the stored point strings.
     */
    public int bidCount = 0, totalPoints = 0;

    /**
     * Stay null when the matching session time has already passed or parsing failed, which is why
     * onDestroy checks them.
     */
    public CountDownTimer openCountdown, closeCountdown;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Index i in each of the three lists describes the same bid, because addBid appends to all
     * three together.
     */
    public final ArrayList<String> bidNumbers = new ArrayList<>();
    public final ArrayList<String> bidPoints = new ArrayList<>();
    public final ArrayList<String> bidModes = new ArrayList<>();

    /**
     * Checks run in this order: empty total, limits, cutoff time, then credentials, so the first
     * failing check's toast is the only one shown and nothing is sent.
     */
    public void button(View view) {
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Both limits must be stored; if either is missing or empty the submit stops before
            // any parsing.
            String minBalance = SavedValues.get(this, "MB");
            String maxBalance = SavedValues.get(this, "MAB");

            if (TextUtils.isEmpty(minBalance) || TextUtils.isEmpty(maxBalance)) {
                Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // A non-numeric stored limit throws here and is handled by the NumberFormatException
            // catch at the end of the method.
            int minPoints = Integer.parseInt(minBalance);
            int maxPoints = Integer.parseInt(maxBalance);

            // For example, with limits 10 and 5000 a total of 5 stops here and a total of 6000
            // stops at the next check; both bounds are inclusive.
            if (totalPoints < minPoints) {
                Toast.makeText(this, "Minimum Point Bid is " + minPoints + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            if (totalPoints > maxPoints) {
                Toast.makeText(this, "Maximum Point Bid is " + maxPoints + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            // The cutoff is checked at submit time, not only when bids are added, so bids gathered
            // before the session closed are still rejected afterwards.
            if (!isBiddingOpen()) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }

            String token = SavedValues.get(this, "TOKEN");
            String username = SavedValues.get(this, "USERNAME");

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
                return;
            }

            StringBuilder numbersBuilder = new StringBuilder();
            StringBuilder pointsBuilder = new StringBuilder();

            // The comma is added before every element except the first, so bidNumbers ["3","7"]
            // and bidPoints ["10","20"] give "3,7" and "10,20" with no trailing comma.
            for (int i = 0; i < bidNumbers.size(); i++) {
                if (i > 0) {
                    numbersBuilder.append(",");
                    pointsBuilder.append(",");
                }
                numbersBuilder.append(bidNumbers.get(i));

                pointsBuilder.append(bidPoints.get(i));
            }
            joinedNumbers = numbersBuilder.toString();
            joinedPoints = pointsBuilder.toString();

            GameResultSendData requestData;

            // The spinner's value at submit time picks the slot: for Open the joined numbers fill
            // the ninth constructor argument and the tenth is empty, for Close the reverse; the
            // per-bid modes in bidModes are not sent.
            if (modeSpinner.getSelectedItem().toString().equals("Open")) {
                requestData = new GameResultSendData(token, username, joinedPoints, gameId, gameName, "open", "", "", joinedNumbers, "", gameType);
            } else {
                requestData = new GameResultSendData(token, username, joinedPoints, gameId, gameName, "close", "", "", "", joinedNumbers, gameType);
            }

            // Shown before the call is queued so that it covers the screen while the request is in
            // flight; this method does not hide it again.
            loadingOverlay.setVisibility(View.VISIBLE);

            // enqueue returns at once; the response is delivered to the ResponseDispatcher, not
            // handled here.
            ApiClient.getClient().create(api.class).GAMESS(requestData)
                    .enqueue(new ResponseDispatcher(28, this));

        } catch (NumberFormatException e) {
            // Reached only by the parsing of the two stored limits, since that is the only parsing
            // in the try block.
            Toast.makeText(this, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the layout, reads the game extras, fills the session spinner, starts the countdowns
     * and wires the listeners. The spinner must have its adapter before the countdown block,
     * because that block reads its selected item.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit);
        Window window = getWindow();
        // With the decor no longer fitting system windows, the content draws behind the bars; the
        // insets listener on the root view then pads the top section, input panel and confirm
        // panel, and requestApplyInsets triggers the first pass.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);

        View topSection = findViewById(R.id.singleDigitTitle);
        View bottomSection = findViewById(R.id.needtoconfirm);
        // 84 dp becomes device pixels here, for example 231 px at density 2.75.
        int horizontalPadding = dpToPx(84);
        InsetPaddingListener insetListener = new InsetPaddingListener(
                this, topSection, horizontalPadding, findViewById(R.id.linearLayout11), bottomSection
        );
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), insetListener);
        findViewById(R.id.main).requestApplyInsets();

        gameId = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");

        // The value "disable" limits the session choices to Close; the starlines extra "yes" marks
        // the game as starline.
        String singleA = getIntent().getStringExtra("disable");
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                gameType = "starline";
            }
        }

        loadingOverlay = findViewById(R.id.ppoattk);

        modeSpinner = findViewById(R.id.sellrtype);
        digitInput = findViewById(R.id.seldigit);
        numberInput = findViewById(R.id.selpoint);

        bidListContainer = findViewById(R.id.allbids);
        summaryListContainer = findViewById(R.id.allbidsdata);

        confirmPanel = findViewById(R.id.needtoconfirm);

        submitButton = findViewById(R.id.entersell);
        AppCompatButton cancelButton = findViewById(R.id.closebtn);

        bidCountLabel = findViewById(R.id.totalbids);
        totalPointsLabel = findViewById(R.id.totalpoints);

        inputPanel = findViewById(R.id.linearLayout11);

        bidCountView = findViewById(R.id.totalbidscofirm);
        totalPointsView = findViewById(R.id.totalpointscofirm);

        TextView pkModel = findViewById(R.id.pkmodel);
        pkModel.setText(gameName);
        TextView games = findViewById(R.id.txtgames);
        games.setText(gameName);
        String[] gameOptions;

        // Options: starlines "yes" gives only Open; otherwise a disable value of "disable" gives
        // only Close, and anything else gives Open and Close. The inner and outer else branches
        // apply the same rule.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                gameOptions = new String[]{"Open"};
            }else {
                if(singleA.equals("disable")) {
                    gameOptions = new String[]{"Close"};
                }else{
                    gameOptions = new String[]{"Open", "Close"};
                }
            }
        }else {
            if(singleA.equals("disable")) {
                gameOptions = new String[]{"Close"};
            }else{
                gameOptions = new String[]{"Open", "Close"};
            }
        }
        ArrayAdapter<String> gameAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_item, gameOptions);

        gameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(gameAdapter);

        // Registered after setAdapter, so the selection listener receives the spinner's initial
        // selection as well.
        modeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(2, this));

        EditText dateinput = findViewById(R.id.editTextDate);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from zero, so one is added; the date is written as day-month-year
        // with no zero padding.
        String currentDate = day + "-" + (month + 1) + "-" + year;
        dateinput.setText(currentDate);

        // A null listener leaves the field with no click action, so the date is display only.
        dateinput.setOnClickListener(null);

        TextView openCountdownView = findViewById(R.id.tvCountdownOpen);
        TextView closeCountdownView = findViewById(R.id.tvCountdownClose);

        Calendar calendar1 = Calendar.getInstance();
        int hour24 = calendar1.get(Calendar.HOUR_OF_DAY);
        int minute1 = calendar1.get(Calendar.MINUTE);

        // The current time is reduced to HH:mm and parsed with the same format as the session
        // times, so all three dates fall on the same base day and their difference is the
        // milliseconds left today; for example now 14:05 and open 15:00 give 3,300,000.
        String currentTime24 = String.format(Locale.getDefault(), "%02d:%02d", hour24, minute1);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date currentTimeDate = sdf.parse(currentTime24);
            Date openTimeDate = sdf.parse(openTime);
            Date closeTimeDate = sdf.parse(closeTime);

            long timeUntilOpen = openTimeDate.getTime() - currentTimeDate.getTime();
            long timeUntilClose = closeTimeDate.getTime() - currentTimeDate.getTime();

            // A zero or negative difference means the time has passed, so no timer starts and the
            // label is cleared and hidden.
            if (timeUntilOpen > 0) {
                openCountdown = new CountdownLabel(timeUntilOpen, openCountdownView, 8).start();
            } else {
                openCountdownView.setText(LocalizedText.from("00:00:00 ! "));
                openCountdownView.setVisibility(View.GONE);
            }

            if (timeUntilClose > 0) {
                closeCountdown = new CountdownLabel(timeUntilClose, closeCountdownView, 9).start();
            } else {
                closeCountdownView.setText(LocalizedText.from("00:00:00 ! "));
                closeCountdownView.setVisibility(View.GONE);
            }

            // At this point the selection is the first option, so an Open-first spinner shows the
            // open countdown and a Close-only spinner shows the close one.
            if(modeSpinner.getSelectedItem().equals("Open")) {
                closeCountdownView.setVisibility(View.GONE);
                openCountdownView.setVisibility(View.VISIBLE);
            }else{
                openCountdownView.setVisibility(View.GONE);
                closeCountdownView.setVisibility(View.VISIBLE);
            }

            // Applied last so that for starline games the close countdown is always the visible
            // one, overriding the choice above.
            if(gameType.equals("starline")){
                openCountdownView.setVisibility(View.GONE);
                closeCountdownView.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time", Toast.LENGTH_SHORT).show();
        }

        String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        ArrayAdapter<String> digitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, digits);
        digitInput.setAdapter(digitAdapter);
        // A threshold of 1 makes the digit suggestions appear after the first typed character.
        digitInput.setThreshold(1);

        findViewById(R.id.addNumbers).setOnClickListener(new BidClickListener(this, 1));
        submitButton.setOnClickListener(new BidClickListener(this, 2));
        View backButton = findViewById(R.id.dbBack);
        View resetButton = findViewById(R.id.dbReset);
        // Back and reset share one listener instance; each view is null-checked so that a layout
        // without it does not crash here.
        BidClickListener resetListener = new BidClickListener(this, 0);
        if (backButton != null) {
            backButton.setOnClickListener(resetListener);
        }
        if (resetButton != null) {
            resetButton.setOnClickListener(resetListener);
        }

        // Entrance animation: the views start offset or shrunk and transparent, then move back
        // with start delays of 0, 90, 120 and 170 ms so they arrive one after another.
        View title = findViewById(R.id.singleDigitTitle);
        View logo = findViewById(R.id.companyLogo);
        View subtitle = findViewById(R.id.liveSubtitle);
        View panel = findViewById(R.id.linearLayout11);

        if (title != null) {
            title.setTranslationY(-dpToPx(24));
            title.setAlpha(0f);
            title.animate().translationY(0f).alpha(1f).setDuration(320).start();
        }
        if (logo != null) {
            logo.setScaleX(0.65f);
            logo.setScaleY(0.65f);
            logo.setRotation(-14f);
            AnimationStarter.start(2f, logo.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .rotation(0f)
                    .setStartDelay(120)
                    .setDuration(420));
        }
        if (subtitle != null) {
            subtitle.setTranslationY(dpToPx(24));
            subtitle.setAlpha(0f);
            subtitle.animate().translationY(0f).alpha(1f).setStartDelay(90).setDuration(360).start();
        }
        if (panel != null) {
            panel.setTranslationY(dpToPx(30));
            panel.setAlpha(0f);
            panel.animate().translationY(0f).alpha(1f).setStartDelay(170).setDuration(360).start();
        }
    }

    /**
     * Cancels the timers so they stop ticking after the activity is gone; a null field means that
     * timer was never started.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (openCountdown != null) {
            openCountdown.cancel();
        }
        if (closeCountdown != null) {
            closeCountdown.cancel();
        }
    }

    /**
     * Swaps the input panel for the confirmation panel only when points have been added; the card
     * then grows from 84% scale and fades in over 280 ms.
     */
    public void runs(View view) {
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        confirmPanel.setVisibility(View.VISIBLE);
        inputPanel.setVisibility(View.GONE);
        View confirmCard = findViewById(R.id.cardConfirm);
        // If the card is missing the panels are still swapped, just without the animation.
        if (confirmCard == null) return;
        confirmCard.setScaleX(0.84f);
        confirmCard.setScaleY(0.84f);
        confirmCard.setAlpha(0f);
        AnimationStarter.start(1.45f, confirmCard.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(280));
    }

    /**
     * Records one bid: point is the text shown and sent, and points is the amount added to the
     * total. It builds a four-column row (digit, points, session, delete) for the entry list and a
     * three-column row for the summary, then updates the counters and the wallet display.
     */
    public final void addBid(String number, String point, int points) {
        LinearLayout bidRow = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(25, 10, 25, 5);
        bidRow.setLayoutParams(params);
        // The weight sum of 4 matches the four weight-1 columns, so each takes a quarter of the
        // row; the summary row uses 3 for its three columns.
        bidRow.setWeightSum(4f);
        bidRow.setOrientation(LinearLayout.HORIZONTAL);
        bidRow.setVisibility(View.VISIBLE);
        bidRow.setElevation(5);
        bidRow.setBackground(getResources().getDrawable(R.drawable.layout_border));
        bidRow.setPadding(10, 10, 10, 10);

        TextView numberView = new TextView(this);
        AnimationStarter.configure(0, -2, 1f, numberView, number);
        numberView.setTextColor(getResources().getColor(R.color.green));
        numberView.setTextSize(15);
        numberView.setTypeface(null, Typeface.BOLD);
        numberView.setGravity(4);

        TextView pointView = new TextView(this);
        AnimationStarter.configure(0, -2, 1f, pointView, point);
        pointView.setTextColor(getResources().getColor(R.color.green));
        pointView.setTextSize(15);
        pointView.setTypeface(null, Typeface.BOLD);
        pointView.setGravity(4);

        TextView typeView = new TextView(this);
        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        typeView.setLayoutParams(typeParams);
        // The session is read from the spinner when the bid is added, so bids in one batch can
        // show different sessions even though button sends a single one.
        String selectedSpinnerBid = modeSpinner.getSelectedItem().toString();
        typeView.setText(selectedSpinnerBid);
        typeView.setTextColor(getResources().getColor(R.color.green));
        typeView.setTextSize(15);
        typeView.setTypeface(null, Typeface.BOLD);
        typeView.setGravity(4);

        RelativeLayout deleteLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        deleteLayout.setLayoutParams(deleteParams);

        ImageView deleteIcon = new ImageView(this);
        // The icon size is 40 raw pixels, not dp, so it looks smaller on dense screens.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(40, 40);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteIcon.setLayoutParams(iconParams);
        deleteIcon.setBackgroundResource(R.drawable.baseline_delete_24);
        deleteLayout.addView(deleteIcon);

        bidRow.addView(numberView);
        bidRow.addView(pointView);
        bidRow.addView(typeView);
        bidRow.addView(deleteLayout);

        bidListContainer.addView(bidRow);

        LinearLayout summaryRow = new LinearLayout(this);
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        summaryParams.setMargins(25, 10, 25, 5);
        summaryRow.setLayoutParams(summaryParams);
        summaryRow.setWeightSum(3f);
        summaryRow.setOrientation(LinearLayout.HORIZONTAL);
        summaryRow.setVisibility(View.VISIBLE);
        summaryRow.setElevation(5);
        summaryRow.setBackground(getResources().getDrawable(R.drawable.layout_border));
        summaryRow.setPadding(10, 10, 10, 10);

        TextView summaryNumber = new TextView(this);
        AnimationStarter.configure(0, -2, 1f, summaryNumber, number);
        summaryNumber.setTextColor(getResources().getColor(R.color.green));
        summaryNumber.setTextSize(15);
        summaryNumber.setTypeface(null, Typeface.BOLD);
        summaryNumber.setGravity(4);

        TextView summaryPoint = new TextView(this);
        AnimationStarter.configure(0, -2, 1f, summaryPoint, point);
        summaryPoint.setTextColor(getResources().getColor(R.color.green));
        summaryPoint.setTextSize(15);
        summaryPoint.setTypeface(null, Typeface.BOLD);
        summaryPoint.setGravity(4);

        TextView summaryType = new TextView(this);
        AnimationStarter.configure(0, -2, 1f, summaryType, selectedSpinnerBid);
        summaryType.setTextColor(getResources().getColor(R.color.green));
        summaryType.setTextSize(15);
        summaryType.setTypeface(null, Typeface.BOLD);
        summaryType.setGravity(4);

        summaryRow.addView(summaryNumber);
        summaryRow.addView(summaryPoint);
        summaryRow.addView(summaryType);

        summaryListContainer.addView(summaryRow);

        // All three lists are appended together so their indexes stay aligned for the join in
        // button.
        bidNumbers.add(number);
        bidPoints.add(point);
        bidModes.add(selectedSpinnerBid);

        bidCount++;
        totalPoints += points;

        // The count and total are written to both the input panel labels and the confirmation
        // panel labels, so both panels show the same figures.
        bidCountLabel.setText(String.valueOf(bidCount));
        totalPointsLabel.setText(String.valueOf(totalPoints));
        bidCountView.setText(String.valueOf(bidCount));
        totalPointsView.setText(String.valueOf(totalPoints));

        // Called after totalPoints is updated so that the remaining balance already includes this
        // bid.
        updateWalletBalance();

        // The delete listener gets both rows and this bid's number, point, session and points,
        // which it needs to find and reverse this exact entry.
        deleteLayout.setOnClickListener(new RemoveBetListener(this, bidRow, summaryRow, number, point, selectedSpinnerBid, points, 1));

    }

    /**
     * Rounds to the nearest pixel, for example 24 dp at density 2.75 gives 66.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Bidding is open only while the current minute is strictly before the cutoff for the selected
     * session; with open at 15:00, 14:59 returns true and 15:00 returns false. A parse failure
     * returns false, so button reports the time as up.
     */
    public final boolean isBiddingOpen() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String currentTime24Hour = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
            Date currentTimeDate = sdf.parse(currentTime24Hour);
            Date openTimeDate = sdf.parse(openTime);
            Date closeTimeDate = sdf.parse(closeTime);
            if(modeSpinner.getSelectedItem().toString().equals("Open")){
                return currentTimeDate.before(openTimeDate);
            }else{
                return currentTimeDate.before(closeTimeDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows the stored wallet amount and what would remain after the current total; for example a
     * wallet of 500 and a total of 120 show 380, and the result may go negative because nothing
     * here blocks it.
     */
    public final void updateWalletBalance() {
        try {
            String walletBalanceStr = SavedValues.get(this, "wallet");

            if (TextUtils.isEmpty(walletBalanceStr)) {
                Toast.makeText(this, "Wallet balance not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // Parsing happens before either view is touched, so with a bad stored value both
            // balance views keep their previous text.
            int walletBalance = Integer.parseInt(walletBalanceStr);
            int remainingBalance = walletBalance - totalPoints;

            TextView walletBalanceView = findViewById(R.id.walletBalance);
            walletBalanceView.setText(walletBalanceStr);

            TextView remainingBalanceView = findViewById(R.id.remainingBalance);
            remainingBalanceView.setText(String.valueOf(remainingBalance));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
    }
}
