/*
 * Shows a server-fetched history list (bids, winnings, deposits or withdrawals) with a game
 * spinner and four check-box filters. onCreate binds the views, reads the history type and saved
 * credentials, builds the Retrofit service, fills the title and spinner, wires the listeners and
 * then requests the list. loadHistory packs the credentials, the type and three filter strings
 * into a PaymentSendData and enqueues the call with ResponseDispatcher(6, this). The call order
 * matters: views must be bound before readIntentExtras hides the filter row, and historyType,
 * token and username must be set before the spinner and the first request read them. Any failure
 * before a request is sent leaves an empty list in place.
 */
package com.zenvetec.bbazjannnat777sss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;
import com.zenvetec.bbazjannnat777sss.model.PaymentSendData;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

import app.GameSelectionListener;
import app.ui.HistoryClickListener;
import app.ui.HistoryToggleListener;
import app.ui.LocalizedText;
import app.adapters.ReportAdapter;
import app.bidding.callback.ResponseDispatcher;

import network.ApiClient;

public class History extends AppCompatActivity {
    public static final int UNUSED_ZERO = 0;
    public Spinner gameSpinner;
    public CheckBox fourthCheckBox;
    public CheckBox firstCheckBox;
    public CheckBox secondCheckBox;
    public CheckBox thirdCheckBox;
    public LinearLayout filterLayout;
    public AppCompatButton clearButton;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RelativeLayout placeholderLayout;
    public AppCompatButton applyButton;
    public RelativeLayout headerLayout;
    /**
     * Hidden by ResponseDispatcher(6) after an ok reply. activity_history has no empty view, so
     * this stays null.
     */
    public View emptyView;
    public api apiService;
    /**
     * Filled from saved values in readIntentExtras; a null there becomes "" so PaymentSendData
     * never receives null for it.
     */
    public String token = "";
    public String username = "";
    /**
     * Decides both the endpoint and which saved game list feeds the spinner. It starts as "bid",
     * which readIntentExtras also restores when no usable extra arrives.
     */
    public String historyType = "bid";
    public String paramValue = "0";
    /**
     * Backing list for the spinner adapter; index 0 is always "All Games", followed by the
     * non-empty names from the saved game list.
     */
    public final ArrayList<String> gameNames = new ArrayList<>();

    /**
     * Uses GONE rather than INVISIBLE so the hidden bar takes no layout space.
     */
    public final void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // All setup sits in one try, so a failure at any step skips the remaining steps and shows
        // a toast instead of crashing; the activity stays open with whatever was set up so far.
        try {
            setContentView(R.layout.activity_history);
            bindViews();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Must run after bindViews, because it hides filterLayout for "sbid", and before
            // setupGameSpinner and loadHistory, which read historyType, token and username.
            readIntentExtras();
            // A missing client leaves apiService null; loadHistory then shows the empty list
            // instead of sending a request.
            try {
                if (ApiClient.getClient() != null) {
                    apiService = ApiClient.getClient().create(api.class);
                } else {
                    throw new IllegalStateException("Retrofit instance is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                apiService = null;
            }
            setupTitle();
            setupGameSpinner();
            bindCheckListeners();
            View view = applyButton;
            if (view != null) {
                view.setOnClickListener(new HistoryClickListener(this, 1));
            }
            View view2 = headerLayout;
            if (view2 != null) {
                view2.setOnClickListener(new HistoryClickListener(this, 2));
            }
            View view3 = clearButton;
            if (view3 != null) {
                view3.setOnClickListener(new HistoryClickListener(this, 3));
            }
            // First request, sent with empty strings for all three filters.
            loadHistory("", "", "");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to open history", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Throws when the list or progress bar is missing, which onCreate's outer catch turns into the
     * toast; the other views may stay null and are null-checked where they are used.
     */
    public final void bindViews() {
        filterLayout = (LinearLayout) findViewById(R.id.filterLayout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        clearButton = (AppCompatButton) findViewById(R.id.btnClear);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        placeholderLayout = (RelativeLayout) findViewById(R.id.placeholderLayout);
        applyButton = (AppCompatButton) findViewById(R.id.btnApply);
        headerLayout = (RelativeLayout) findViewById(R.id.historyHeader);
        gameSpinner = (Spinner) findViewById(R.id.gameSpinner);
        firstCheckBox = (CheckBox) findViewById(R.id.checkOpen);
        secondCheckBox = (CheckBox) findViewById(R.id.checkClose);
        thirdCheckBox = (CheckBox) findViewById(R.id.checkWin);
        fourthCheckBox = (CheckBox) findViewById(R.id.checkLoss);
        if (recyclerView == null) {
            throw new IllegalStateException("recycler_view missing from activity_history.xml");
        }
        if (progressBar == null) {
            throw new IllegalStateException("progress missing from activity_history.xml");
        }
    }

    /**
     * Each failure path below hides the progress bar and shows the empty list, so the bar does not
     * stay on when no request was sent. Example: a null thirdFilter is sent as "" while
     * firstFilter and secondFilter pass through unchanged.
     */
    public final void loadHistory(String firstFilter, String secondFilter, String thirdFilter) {
        PaymentSendData paymentSendData;
        // The progress bar has not been shown yet, so there is nothing to hide here.
        if (apiService == null) {
            showEmptyState();
            return;
        }
        setProgressVisible(true);
        try {
            // Positional arguments: token, username, three blanks, the package_value string, a
            // blank, the history type and the three filters; this order must match the
            // PaymentSendData constructor.
            paymentSendData = new PaymentSendData(
                    token,
                    username,
                    "",
                    "",
                    "",
                    getString(R.string.package_value),
                    "",
                    historyType,
                    firstFilter,
                    secondFilter,
                    thirdFilter == null ? "" : thirdFilter);
        } catch (Exception e) {
            setProgressVisible(false);
            showEmptyState();
            return;
        }
        Call Payment_Response;
        try {
            // Bid histories use the filter endpoint, the rest the payment endpoint
            if ("bid".equals(historyType) || "sbid".equals(historyType) || "gbid".equals(historyType)) {
                Payment_Response = apiService.Filter_RESPONSE_CALL(paymentSendData);
            } else {
                Payment_Response = apiService.PAYMENTT_RESPONSE_CALL(paymentSendData);
            }
        } catch (Exception e) {
            setProgressVisible(false);
            showEmptyState();
            return;
        }
        if (Payment_Response == null) {
            setProgressVisible(false);
            showEmptyState();
            return;
        }
        // The reply is handled asynchronously by ResponseDispatcher with code 6; this method
        // returns before any data arrives.
        Payment_Response.enqueue(new ResponseDispatcher(6, this));
    }

    /**
     * Each listener gets this activity and an index from 0 to 3, in the order open, close, win and
     * loss as bound in bindViews.
     */
    public final void bindCheckListeners() {
        CompoundButton firstCheckBox2 = firstCheckBox;
        if (!(firstCheckBox2 == null)) {
            firstCheckBox2.setOnCheckedChangeListener(new HistoryToggleListener(this, 0));
        }
        CompoundButton secondCheckBox2 = secondCheckBox;
        if (secondCheckBox2 != null) {
            secondCheckBox2.setOnCheckedChangeListener(new HistoryToggleListener(this, 1));
        }
        CompoundButton thirdCheckBox2 = thirdCheckBox;
        if (thirdCheckBox2 != null) {
            thirdCheckBox2.setOnCheckedChangeListener(new HistoryToggleListener(this, 2));
        }
        CompoundButton fourthCheckBox2 = fourthCheckBox;
        if (fourthCheckBox2 != null) {
            fourthCheckBox2.setOnCheckedChangeListener(new HistoryToggleListener(this, 3));
        }
    }

    /**
     * Clears first so repeated calls do not duplicate entries. Example: "gbid" reads "gamelist2";
     * "winning" matches none of the three types, leaving only "All Games".
     */
    public final void setupGameSpinner() {
        List<DashboardGame> list;
        gameNames.clear();
        gameNames.add("All Games");
        try {
            list = "bid".equals(historyType)
                    ? SavedValues.games("gamelist", History.this) :
                    "gbid".equals(historyType)
                            ? SavedValues.games("gamelist2", History.this) :
                            "sbid".equals(historyType)
                                    ? SavedValues.games("gamelist3", History.this) : null;
        } catch (Exception e) {
            list = null;
        }
        if (list != null) {
            for (DashboardGame DashboardGame : list) {
                if (!(DashboardGame == null)) {
                    String gameName = null;
                    // A failing getter or an empty name skips that one game rather than aborting
                    // the whole list.
                    try {
                        gameName = DashboardGame.getGame_name();
                    } catch (Exception ignored) {
                    }
                    if (!TextUtils.isEmpty(gameName)) {
                        gameNames.add(gameName);
                    }
                }
            }
        }
        // The name list is still filled when the spinner is missing.
        if (gameSpinner == null) {
            return;
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, gameNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gameSpinner.setAdapter(arrayAdapter);
        gameSpinner.setOnItemSelectedListener(new GameSelectionListener());
    }

    /**
     * A non-empty "types" extra wins. If it is absent or empty, the display title in "type" picks
     * the type: for example, "Add Fund History" gives "deposit", and an unknown or missing title
     * falls back to "bid". getStringExtra returns null for absent keys, which the checks below
     * replace with defaults.
     */
    public final void readIntentExtras() {
        String intentType = null;
        Intent intent = getIntent();
        if (intent != null) {
            historyType = intent.getStringExtra("types");
            paramValue = intent.getStringExtra("para");
            intentType = intent.getStringExtra("type");
        }
        if (TextUtils.isEmpty(historyType)) {
            if ("Bid History".equals(intentType)) {
                historyType = "bid";
            } else if ("Winning History".equals(intentType)) {
                historyType = "winning";
            } else if ("Add Fund History".equals(intentType)) {
                historyType = "deposit";
            } else if ("Withdraw History".equals(intentType)) {
                historyType = "withdraw";
            } else {
                historyType = "bid";
            }
        }
        if (paramValue == null) {
            paramValue = "0";
        }
        try {
            token = SavedValues.get(this, "TOKEN");
            username = SavedValues.get(this, "USERNAME");
        } catch (Exception ignored) {
        }
        if (token == null) {
            token = "";
        }
        if (username == null) {
            username = "";
        }
        // The filter row is hidden only for "sbid"; this relies on bindViews having already run.
        if ("sbid".equals(historyType) && filterLayout != null) {
            filterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the "type" extra instead of using historyType, so a missing title shows as Bid
     * History even when "types" chose another history. For Bid History the title becomes the
     * translated "Market History", and the header row, which opens HistoryClickListener code 2, is
     * shown.
     */
    public final void setupTitle() {
        TextView textView = (TextView) findViewById(R.id.name);
        ImageView imageView = (ImageView) findViewById(R.id.back);
        String historyTypeInner = getIntent() != null
                ? getIntent().getStringExtra("type") :
                null;
        if (TextUtils.isEmpty(historyTypeInner)) {
            historyTypeInner = "Bid History";
        }
        if (textView != null) {
            if ("Bid History".equals(historyTypeInner)) {
                try {
                    // Falls back to the untranslated text if translation throws.
                    textView.setText(LocalizedText.translate("Market History"));
                } catch (Exception e) {
                    textView.setText("Market History");
                }
                View view = headerLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                textView.setText(historyTypeInner);
            }
        }
        if (imageView != null) {
            imageView.setOnClickListener(new HistoryClickListener(this, 0));
        }
    }

    /**
     * Replaces the current adapter with a ReportAdapter over an empty list, clearing any old rows;
     * errors from the adapter are ignored.
     */
    public final void showEmptyState() {
        if (recyclerView != null) {
            try {
                recyclerView.setAdapter(new ReportAdapter(this, Collections.EMPTY_LIST, 1));
            } catch (Exception ignored) {
            }
        }
    }
}
