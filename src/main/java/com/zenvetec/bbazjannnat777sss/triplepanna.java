/*
 * Builds a list of triple-panna bids and submits them in one request. onCreate reads the game id,
 * name, open and close times and a starline flag from the launching intent, fills the session
 * spinner, starts the countdowns and wires the buttons to listener objects. placeBid checks one
 * entry against the fixed triple list, the stored wallet balance and the stored limits. addBidRow
 * then adds matching rows to the visible list and to the confirmation overlay, and updates the
 * shared totals tpoint and bidcount. runs opens the overlay with those totals, and button joins
 * the stored numbers and points into comma lists and sends them with the chosen session.
 */
package com.zenvetec.bbazjannnat777sss;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.GameResultSendData;

import androidx.appcompat.app.AppCompatActivity;

import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import widget.SpinnerSelectionListener;

import ui.ActionClickListener;
import app.ui.ButtonClickListener2;
import app.ui.CountdownLabel;
import app.ui.LocalizedText;
import app.ui.MultiCallback;
import app.ui.RemoveBetListener;
import app.ui.WindowInsetsPaddingListener;

import util.AnimationStarter;

import network.ApiClient;

public class triplepanna extends AppCompatActivity {
    public Spinner m_spin;
    public AutoCompleteTextView horphed;
    public EditText pointdeit;
    public LinearLayout addcontainer;
    public RelativeLayout progresslayout;
    public RelativeLayout summarylayout;
    public CountDownTimer openCountDownTimer;
    public CountDownTimer closeCountDownTimer;
    public TextView mbet;
    public AppCompatButton bidbtn;
    public String gameId;

    public TextView totalText;
    public AppCompatButton paymnet;
    public TextView overlaycounttext;
    public TextView fullpoint;
    public String opentime;
    public String closetime;
    /**
     * Empty unless the intent's "starlines" extra is exactly "yes", which sets it to "starline";
     * it is sent with every request and forces the close countdown label visible.
     */
    public String gate = "";
    public String gamename;
    public LinearLayout addcontainer1;
    /**
     * Sum of the points of every added bid; runs and button stop with "No Input" while it is 0,
     * and refreshWallet subtracts it from the stored wallet to show the remaining balance.
     */
    public int tpoint = DEFAULT_VALUE;
    /**
     * Number of rows added by addBidRow; onCreate uses it to set the proceed button's starting
     * enabled state.
     */
    public int bidcount = DEFAULT_VALUE;
    /**
     * jackpotNumbers, pointNumbers and types are parallel lists that addBidRow appends to
     * together, so index i in each describes the same bid; button depends on this when it reads
     * pointNumbers at each index of jackpotNumbers.
     */
    public final ArrayList jackpotNumbers = new ArrayList();
    public final ArrayList pointNumbers = new ArrayList();
    public final ArrayList types = new ArrayList();
    /**
     * Filled by button just before sending: value1 holds the comma-joined points and value2 the
     * comma-joined panna numbers.
     */
    public String value1 = "";
    public String value2 = "";

    public View button_nil;

    public static final int DEFAULT_VALUE = 0x00000000;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triple_panna);
        // Transparent status bar, white navigation bar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().setNavigationBarColor(android.graphics.Color.WHITE);
        // Apply the system-bar insets to the header, footer and sheet.
        final View insetsRoot = findViewById(R.id.main);
        final View insetsHeader = findViewById(R.id.headerBar);
        final View insetsFooter = findViewById(R.id.summaryOverlay);
        final View insetsSheet = findViewById(R.id.confirmCard);
        // Insets are wired only when the root view exists; requestApplyInsets makes the listener
        // run at once instead of waiting for a later pass.
        if (insetsRoot != null) {
            final int topPx = dpToPx(86);
            final int headerMarginPx = dpToPx(10);
            final int footerPx = dpToPx(14);
            WindowInsetsPaddingListener insetsListener = new WindowInsetsPaddingListener(this, insetsHeader, topPx,
                    headerMarginPx, insetsFooter, footerPx, insetsSheet, 4);
            ViewCompat.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);
            insetsRoot.requestApplyInsets();
        }
        // The open and close times are expected as "HH:mm" strings, because both the countdown
        // setup below and isBeforeCutoff parse them with that pattern.
        gameId = getIntent().getStringExtra("game");
        String disableResult = getIntent().getStringExtra("disable");
        gamename = getIntent().getStringExtra("gamename");
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
         if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))){
            if(getIntent().getStringExtra("starlines").equals("yes")){
                gate = "starline";
            }
        }
        progresslayout = findViewById(R.id.progress_bar);
        m_spin = findViewById(R.id.sessionSpinner);

        TextView opentxt = findViewById(R.id.openCountdown);
        TextView closetxt = findViewById(R.id.closeCountdown);

        // A "disable" extra limits the choice to Close; the starline check below then replaces the
        // items with Open only, so a starline game never offers Close.
        String[] items = "disable".equals(disableResult) 
                ? new String[]{"Close"} 
                : new String[]{"Open", "Close"};

        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))){
            if(getIntent().getStringExtra("starlines").equals("yes")){
                items = new String[]{"Open"}; 
            }
        }
        
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
        m_spin.setAdapter(adapter); 

        m_spin.setOnItemSelectedListener(new SpinnerSelectionListener(6, this));

        // Countdowns are built only when both times are present; otherwise both labels are hidden.
        if (!TextUtils.isEmpty(opentime) && !TextUtils.isEmpty(closetime)) {
            Calendar calendar = Calendar.getInstance();
            // The current time is cut down to hours and minutes and parsed with the same pattern
            // as the stored times, so all three Dates share one base day and their difference is
            // just the minutes between them; for example now 14:05 and open 15:30 give 85 minutes,
            // 5,100,000 ms.
            String currentTime = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                Date currentDate = sdf.parse(currentTime);
                Date openTimeDate = sdf.parse(opentime);
                Date closeTimeDate = sdf.parse(closetime);

                // Open countdown timer
                long openMillisUntilFinished = openTimeDate.getTime() - currentDate.getTime();
                // A time that has already passed gives a difference of zero or less, so no timer
                // is created and the field stays null; the visibility choice below relies on that
                // null to hide the label.
                if (openMillisUntilFinished > 0) {
                    openCountDownTimer = new CountdownLabel(openMillisUntilFinished, opentxt, 24).start();
                } else {
                    opentxt.setVisibility(View.GONE);
                }

                // Close countdown timer
                long closeMillisUntilFinished = closeTimeDate.getTime() - currentDate.getTime();
                if (closeMillisUntilFinished > 0) {
                    closeCountDownTimer = new CountdownLabel(closeMillisUntilFinished, closetxt, 25).start();
                } else {
                    closetxt.setVisibility(View.GONE);
                }

                // Show the countdown matching the selected session
                if (m_spin.getSelectedItem().equals("Open")) {
                    closetxt.setVisibility(View.GONE);
                    opentxt.setVisibility(openCountDownTimer != null ? View.VISIBLE : View.GONE);
                } else {
                    opentxt.setVisibility(View.GONE);
                    closetxt.setVisibility(closeCountDownTimer != null ? View.VISIBLE : View.GONE);
                }

                // For starline games the close label is shown even when no close timer was
                // started.
                if(!TextUtils.isEmpty(gate)){
                    opentxt.setVisibility(View.GONE);
                    closetxt.setVisibility(View.VISIBLE);
                }                

            } catch (java.text.ParseException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error parsing time", 0).show();
            }
        } else {
            if (opentxt != null) opentxt.setVisibility(View.GONE);
            if (closetxt != null) closetxt.setVisibility(View.GONE);
        }

        EditText txtDate =  findViewById(R.id.editTextDate);

        Calendar calendar = Calendar.getInstance();

        // Calendar months start at 0, hence the +1; the numbers are not padded, so day 5 of March
        // shows as "5-3-" followed by the year.
        txtDate.setText(calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR));
        txtDate.setOnClickListener(null);
        horphed =  findViewById(R.id.editTextPanna);
        pointdeit =  findViewById(R.id.editTextPoints);

        addcontainer1 =  findViewById(R.id.bidList);

        summarylayout =  findViewById(R.id.summaryOverlay);
        bidbtn =  findViewById(R.id.addBid);

        overlaycounttext =  findViewById(R.id.totalbidscofirm);
        fullpoint =  findViewById(R.id.totalpointscofirm);
        mbet =  findViewById(R.id.totalbids);
        button_nil =  findViewById(R.id.headerBar);
        paymnet =  findViewById(R.id.proceed);
        addcontainer = findViewById(R.id.bidSummaryList);
        totalText = findViewById(R.id.totalpoints);

        TextView head2 = findViewById(R.id.summaryTitle);
        if (head2 != null) {
            String displayName = gamename;
            if (TextUtils.isEmpty(displayName)) displayName = "Market";
            head2.setText(displayName);
        }

        // Set the header title
        TextView head1 = findViewById(R.id.gameTitle);
        if (head1 != null) {
            String displayName = gamename;
            if (TextUtils.isEmpty(displayName)) displayName = "Market";
            head1.setText(displayName);
        }

        // Suggestion list for Triple Pana bids
        String[] suggestions = new String[] {"000","111","222","333","444","555","666","777","888","999"};
        Arrays.sort(suggestions);
        android.widget.ArrayAdapter<String> sugAdapter = new android.widget.ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, suggestions);
        horphed.setAdapter(sugAdapter);
        horphed.setThreshold(1);

        View bckbtn =  findViewById(R.id.btnBack);
        if (bckbtn != null) {
            bckbtn.setOnClickListener(new ActionClickListener(this, 0));
        }

        bidbtn.setOnClickListener(new ActionClickListener(this, 1));

        View clear =  findViewById(R.id.backarrow);
        View remove =  findViewById(R.id.back);

        // Connect both so they behave the same way
        ButtonClickListener2 backspaceListener = new ButtonClickListener2(26, this, clear);
        if (clear != null) {
            clear.setOnClickListener(backspaceListener);
        }
        if (remove != null) {
            remove.setOnClickListener(backspaceListener);
        }

        if (bidbtn != null) {
            // A view holds one click listener, so this replaces the listener set on bidbtn just
            // above, and only the one built with 2 stays attached.
            bidbtn.setOnClickListener(new ActionClickListener(this, 2));
        }

        // set paymnet enabled only when there is at least one bet
        if (paymnet != null) paymnet.setEnabled(bidcount > 0);

        
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Running timers are cancelled so they stop calling back into the labels of a destroyed
        // screen.
        if (openCountDownTimer != null) {
            openCountDownTimer.cancel();
        }
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
        }
    }


    /**
     * Opens the confirmation overlay. It refuses with a toast when no points have been added;
     * otherwise it sets the title, bid count and point total, refreshes the wallet figures and
     * fades the overlay in while the card grows from 84% scale and rises 28 dp.
     */
    public void runs(View view) {
        if (tpoint == 0) {
            Toast.makeText(this, "No Input", 0).show();
            return;
        }
        if (summarylayout != null) {
            // ensure header title is set when overlay is opened
            String displayName = gamename;
            if (android.text.TextUtils.isEmpty(displayName)) displayName = "Market";
            TextView head2p = findViewById(R.id.summaryTitle);
            if (head2p != null) head2p.setText(displayName);

            if (overlaycounttext != null) overlaycounttext.setText(String.valueOf(bidcount));
            if (fullpoint != null) fullpoint.setText(String.valueOf(tpoint));
            // Recomputes the remaining balance as the stored wallet minus tpoint, so the overlay
            // shows the balance left after all listed bids.
            refreshWallet();
            // Asking for insets again makes the listener set up in onCreate run again now that the
            // overlay is about to appear.
            final View app = findViewById(R.id.main);
            if (app != null) {
                app.requestApplyInsets();
            }

            // Alpha is set to 0 before the overlay becomes visible so that it does not show at
            // full opacity before the fade starts.
            summarylayout.setAlpha(0f);
            summarylayout.setVisibility(View.VISIBLE);
            summarylayout.bringToFront();

            final View insetCard = findViewById(R.id.confirmCard);
            if (insetCard != null) {
                insetCard.setAlpha(0f);
                insetCard.setScaleX(0.84f);
                insetCard.setScaleY(0.84f);
                insetCard.setTranslationY(dpToPx(28));
                AnimationStarter.start(
                                1.04f,
                                insetCard.animate().alpha(1f).scaleX(1f).scaleY(1f).translationY(0f).setDuration(280));
            }
            summarylayout.animate().alpha(1f).setDuration(180).start();

            if (button_nil != null) button_nil.setVisibility(View.GONE);
        }
    }

    /**
     * Submits every listed bid in one request. The total is checked against the stored "MB" and
     * "MAB" limits, then the session cutoff, then the stored token and username; each failed check
     * ends with a toast and nothing is sent.
     */
    public void button(View view) {
        if (tpoint == 0) { Toast.makeText(this, "No Input", 0).show(); return; }
        try {
            String minAmount = SavedValues.get(this, "MB");
            String maxAmount = SavedValues.get(this, "MAB");

            if (TextUtils.isEmpty(minAmount) || TextUtils.isEmpty(maxAmount)) {
                Toast.makeText(this, "Bid limits not available", 0).show();
                return;
            }

            // Stored limits that are not numbers throw NumberFormatException, which the catch at
            // the end turns into a toast.
            int minBet = Integer.parseInt(minAmount);
            int maxBet = Integer.parseInt(maxAmount);

            // Unlike placeBid, which checks each bid on its own, this checks the running total;
            // with a maximum of 1000, two bids of 600 each pass placeBid, but their total of 1200
            // is refused here.
            if (tpoint < minBet) { Toast.makeText(this, "Minimum Point Bid is " + minBet + " Rs", 0).show(); return; }
            if (tpoint > maxBet) { Toast.makeText(this, "Maximum Point Bid is " + maxBet + " Rs", 0).show(); return; }

            if (!isBeforeCutoff()) { Toast.makeText(this, "Time Up !", 0).show(); return; }

            String token = SavedValues.get(this, "TOKEN");
            String username = SavedValues.get(this, "USERNAME");

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
                Toast.makeText(this, "User data not available", 0).show();
                return;
            }

            StringBuilder sb = new StringBuilder();
            StringBuilder typesStr = new StringBuilder();
            // Commas go only between entries, so jackpotNumbers [111, 222] with pointNumbers [10,
            // 20] give value2 "111,222" and value1 "10,20"; an empty list gives two empty strings.
            for (int i = 0; i < jackpotNumbers.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                    typesStr.append(",");
                }
                sb.append((String) jackpotNumbers.get(i));
                typesStr.append((String) pointNumbers.get(i));
            }

            value2 = sb.toString();
            value1 = typesStr.toString();

            // All bids are sent under the session selected now, not the session recorded for each
            // bid in types.
            String spinnerSelected = m_spin.getSelectedItem().toString();

            GameResultSendData requestBody;

            // The panna list goes in the seventh argument for Open and in the eighth for Close,
            // and the slot not used is left empty.
            if (spinnerSelected.equals("Open")) {
                requestBody = new GameResultSendData(
                        token, username, value1,
                        gameId, gamename, "open",
                        value2, "", "", "", gate
                );
            } else {
                requestBody = new GameResultSendData(
                        token, username, value1,
                        gameId, gamename, "close",
                        "", value2, "", "", gate
                );
            }

            // The progress overlay is shown before the request is queued; enqueue returns at once
            // and the result arrives later through the callback.
            progresslayout.setVisibility(View.VISIBLE);

            api paymentApi = ApiClient.getClient().create(api.class);

            paymentApi.GAMESS(requestBody).enqueue(new MultiCallback(5, this));

        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid number format", 0).show();
        }
    }

    /**
     * Builds two rows for one bid: a four-column row with a remove icon for the visible list and a
     * three-column copy for the confirmation overlay. It then records the bid in the three
     * parallel lists, adds totalPoints to tpoint and bumps bidcount. The remove listener gets both
     * rows and the bid's values so that one removal can take both rows off screen.
     */
    public final void addBidRow(String jackpot, String point, int totalPoints) {
        LinearLayout row = new LinearLayout(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each column uses weight 1, within a weight
        // sum of 4 for the list row and 3 for the overlay row.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        // Both rows share this params object, so a margin change here affects list and overlay
        // rows alike.
        rowParams.setMargins(25, 10, 25, 5);
        row.setLayoutParams(rowParams);
        row.setWeightSum(4f);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setVisibility(View.VISIBLE);
        row.setElevation(5f);
        row.setBackground(getResources().getDrawable(R.drawable.bid_row_bg));
        row.setPadding(10, 10, 10, 10);

        TextView col1 = new TextView(this);
        AnimationStarter.setWeightedText(0, -1, 1f, col1, jackpot);
        col1.setTextColor(getResources().getColor(R.color.black));
        col1.setTextSize(15f);
        col1.setTypeface(null, Typeface.BOLD);
        col1.setGravity(4);

        TextView col2 = new TextView(this);
        AnimationStarter.setWeightedText(0, -1, 1f, col2, point);
        col2.setTextColor(getResources().getColor(R.color.black));
        col2.setTextSize(15f);
        col2.setTypeface(null, Typeface.BOLD);
        col2.setGravity(4);

        TextView col3 = new TextView(this);
        col3.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1f));
        // The session is read when the bid is added, so each row and the types entry keep the
        // session that was selected at that moment.
        String selectedText = m_spin.getSelectedItem().toString();
        col3.setText(selectedText);
        col3.setTextColor(getResources().getColor(R.color.black));
        col3.setTextSize(15f);
        col3.setTypeface(null, Typeface.BOLD);
        col3.setGravity(4);

        RelativeLayout col4 = new RelativeLayout(this);
        col4.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1f));

        ImageView removeIcon = new ImageView(this);
        RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(40, 40);
        removeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        removeIcon.setLayoutParams(removeParams);
        removeIcon.setBackgroundResource(R.drawable.ic_remove);

        col4.addView(removeIcon);

        row.addView(col1);
        row.addView(col2);
        row.addView(col3);
        row.addView(col4);

        addcontainer1.addView(row);

        LinearLayout row2 = new LinearLayout(this);
        row2.setLayoutParams(rowParams);
        row2.setWeightSum(3f);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setVisibility(View.VISIBLE);
        row2.setElevation(5f);
        row2.setBackground(getResources().getDrawable(R.drawable.bid_row_bg));
        row2.setPadding(10, 10, 10, 10);

        TextView col11 = new TextView(this);
        AnimationStarter.setWeightedText(0, -1, 1f, col11, jackpot);
        col11.setTextColor(getResources().getColor(R.color.black));
        col11.setTextSize(15f);
        col11.setTypeface(null, Typeface.BOLD);
        col11.setGravity(4);

        TextView col22 = new TextView(this);
        AnimationStarter.setWeightedText(0, -1, 1f, col22, point);
        col22.setTextColor(getResources().getColor(R.color.black));
        col22.setTextSize(15f);
        col22.setTypeface(null, Typeface.BOLD);
        col22.setGravity(4);

        TextView col33 = new TextView(this);
        AnimationStarter.setWeightedText(0, -1, 1f, col33, selectedText);
        col33.setTextColor(getResources().getColor(R.color.black));
        col33.setTextSize(15f);
        col33.setTypeface(null, Typeface.BOLD);
        col33.setGravity(4);

        row2.addView(col11);
        row2.addView(col22);
        row2.addView(col33);

        addcontainer.addView(row2);

        jackpotNumbers.add(jackpot);
        pointNumbers.add(point);
        types.add(selectedText);

        // tpoint, bidcount and all four count labels are updated together so that the list header
        // and the overlay always show the same totals.
        tpoint += totalPoints;
        bidcount++;

        mbet.setText(String.valueOf(bidcount));
        totalText.setText(String.valueOf(tpoint));
        overlaycounttext.setText(String.valueOf(bidcount));
        fullpoint.setText(String.valueOf(tpoint));

        // enable paymnet once at least one bet is added
        paymnet.setEnabled(true);

        removeIcon.setOnClickListener(new RemoveBetListener(this, row, row2, jackpot, point, selectedText, totalPoints, 6));
    }

    /**
     * Scales by screen density and rounds to the nearest pixel; for example 28 dp at density 2.75
     * gives 77 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

       /**
        * Returns true only while the current minute is strictly before the cutoff for the selected
        * session: the open time for Open and the close time for any other item. Missing or
        * unparseable times return false, so button refuses the submission. With a close time of
        * 18:00, at 18:00 the result is already false because before() is strict.
        */
       public final boolean isBeforeCutoff() {
        if (TextUtils.isEmpty(opentime) || TextUtils.isEmpty(closetime)) return false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Calendar now = Calendar.getInstance();
            String currentTime = String.format(Locale.getDefault(), "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            java.util.Date currentDate = sdf.parse(currentTime);
            java.util.Date openTimeDate = sdf.parse(opentime);
            java.util.Date closeTimeDate = sdf.parse(closetime);

            String selected = m_spin.getSelectedItem().toString();

            if (selected.equals("Open")) {
                return currentDate.before(openTimeDate);
            } else {
                return currentDate.before(closeTimeDate);
            }
        } catch (java.text.ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks one entry and adds it. The checks run in order: exactly three characters, one of the
     * ten triples, an amount that is not empty or "0", an amount not above the stored wallet, then
     * the stored minimum and maximum. The wallet check compares only this bid's points with the
     * stored balance, not the running total.
     */
    public final void placeBid() {
        String jackpot = horphed.getText().toString();
        String point = pointdeit.getText().toString();
        
        // Must match the suggestion list set up in onCreate.
        String[] suggestions = new String[] {"000","111","222","333","444","555","666","777","888","999"};

        if (jackpot.length() != 3) {
            Toast.makeText(getApplicationContext(), "Fill Panna Properly", 0).show();
            return;
        }

        if (!java.util.Arrays.asList(suggestions).contains(jackpot)) {
            Toast.makeText(getApplicationContext(), "Invalid Panna", 0).show();
            return;
        }

        // Only the literal text "0" is rejected here; other amounts go on to parsing and the
        // stored limits.
        if (TextUtils.isEmpty(point) || point.equals("0")) {
            Toast.makeText(getApplicationContext(), "Fill Amount", 0).show();
            return;
        }

        try {
            int pointValue = Integer.parseInt(point);

            String wallet = SavedValues.get(this, "wallet");

            if (TextUtils.isEmpty(wallet)) {
                Toast.makeText(getApplicationContext(), "Wallet balance not available", 0).show();
                return;
            }

            int walletAmount = Integer.parseInt(wallet);

            if (pointValue > walletAmount) {
                Toast.makeText(getApplicationContext(), "Wallet Balance is low", 0).show();
                return;
            }

            String minAmount = SavedValues.get(this, "MB");
            String maxAmount = SavedValues.get(this, "MAB");

            if (TextUtils.isEmpty(minAmount) || TextUtils.isEmpty(maxAmount)) {
                Toast.makeText(getApplicationContext(), "Bid limits not available", 0).show();
                return;
            }

            int minBet = Integer.parseInt(minAmount);
            int maxBet = Integer.parseInt(maxAmount);

            if (pointValue < minBet) {
                Toast.makeText(this, "Minimum Point Bid is " + minBet + " Rs", 0).show();
                return;
            }
            if (pointValue > maxBet) {
                Toast.makeText(this, "Maximum Point Bid is " + maxBet + " Rs", 0).show();
                return;
            }

            // The text form is shown in the rows and sent to the server, while the parsed number
            // is added to tpoint.
            addBidRow(jackpot, point, pointValue);
            refreshWallet();

            // The inputs are cleared only after a successful add, so a rejected entry stays in the
            // fields to be corrected.
            horphed.setText(LocalizedText.of(""));
            pointdeit.setText(LocalizedText.of(""));

            
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Invalid amount format", 0).show();
        }
    }

    /**
     * Shows the stored wallet and the wallet minus tpoint; the stored value itself is only read
     * here, never changed. For example, a wallet of 500 with tpoint 120 shows 380 remaining.
     */
    public final void refreshWallet() {
        try {
            String walletAmount = SavedValues.get(this, "wallet");

            if (TextUtils.isEmpty(walletAmount)) {
                Toast.makeText(this, "Wallet balance not available", 0).show();
                return;
            }

            TextView wallet_textview = findViewById(R.id.walletBalance);
            wallet_textview.setText(walletAmount);

            // A non-numeric balance throws after the balance label has already been set, which
            // leaves the remaining-balance label unchanged.
            int updatedAmount = Integer.parseInt(walletAmount);
            TextView fullamount = findViewById(R.id.remainingBalance);
            fullamount.setText(String.valueOf(updatedAmount - tpoint));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", 0).show();
        }
    }

   
}
