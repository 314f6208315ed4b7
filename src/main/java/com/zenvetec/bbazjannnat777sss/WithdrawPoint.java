/*
 * Withdrawal screen that fills its balance, hours, open marker and notification banner from values
 * read through SavedValues, then fetches withdraw history and dashboard data over the network.
 * onCreate binds the views, runs the four update methods, gives each clickable view a
 * WithdrawPointClickListener with its own code, sets up the spinner and history list, and only
 * then sends the two requests. Open or closed state comes from isOpenNow, which compares the
 * current hour and minute with the stored WOPEN and WCLOSE times and counts missing or unreadable
 * times as open. Responses go to WithdrawCallback and SendRequest along with this activity, and
 * public helpers such as stopRefreshing, hideProgress and savePreference end the loading states
 * and store values. onResume reloads the dashboard on every resume except the first, and
 * onBackPressed closes the overlay before leaving the screen.
 */
package com.zenvetec.bbazjannnat777sss;

import app.callbacks.MultiCallback;
import app.callbacks.SendRequest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;
import com.zenvetec.bbazjannnat777sss.model.PaymentSendData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.WithdrawCallback;
import app.ui.WithdrawPointClickListener;
import app.ui.LocalizedText;

import network.ApiClient;

public class WithdrawPoint extends AppCompatActivity {
    public static final int defaultFlag = 0;
    public RelativeLayout overlayLayout, progressLayout;
    public TextView walletText, walletAmountText, openTimeText, closeTimeText, openStatusText, notificationText;
    public Spinner methodSpinner;
    public EditText amountEdit;
    public RecyclerView historyList;
    public SwipeRefreshLayout refreshLayout;
    public View openIndicator;
    public String lastMessage = "";
    /**
     * Starts true so the resume right after onCreate, which has already loaded the dashboard, does
     * not load it again; onResume clears it on that first pass.
     */
    public boolean firstResume = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw);

        // Views from here on are null-checked before a listener is attached, so a layout without
        // one of them is skipped; methodSpinner and historyList further down are used without a
        // check and must exist in the withdraw layout.
        View backButton = findViewById(R.id.supportButton);
        if (backButton != null) {
            backButton.setOnClickListener(new WithdrawPointClickListener(this, 0));
        }

        View menuButton = findViewById(R.id.btnmenu);
        if (menuButton != null) {
            menuButton.setOnClickListener(new WithdrawPointClickListener(this, 10));
        }

        getWindow().setStatusBarColor(Color.parseColor("#041A30"));
        getWindow().setNavigationBarColor(Color.parseColor("#031426"));

        RelativeLayout backLayout = findViewById(R.id.backarrow);
        overlayLayout = findViewById(R.id.overly_layout);
        progressLayout = findViewById(R.id.prograss_layout);
        Button infoButton = findViewById(R.id.informationbtn);
        walletText = findViewById(R.id.wallettext);
        walletAmountText = findViewById(R.id.walletamount);
        openTimeText = findViewById(R.id.opentimetext);
        closeTimeText = findViewById(R.id.closetimetext);
        openStatusText = findViewById(R.id.openstatustxt);
        methodSpinner = findViewById(R.id.spinnertype);
        amountEdit = findViewById(R.id.editphone1);
        historyList = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        openIndicator = findViewById(R.id.gaming_openindicator);
        notificationText = findViewById(R.id.dataTextview);
        AppCompatButton historyButton = findViewById(R.id.hiistorybtn);

        // These four read only stored values and run before any request is sent, so the screen
        // shows the last known balance, hours, open state and banner until fresh data arrives.
        updateWalletBalance();
        updateTimings();
        updateOpenIndicator();
        updateNotification();

        if (backLayout != null) {
            backLayout.setOnClickListener(new WithdrawPointClickListener(this, 11));
        }

        if (infoButton != null) {
            infoButton.setOnClickListener(new WithdrawPointClickListener(this, 12));
        }

        // Spinner entries come from the withdraw_types array resource; the closed spinner uses the
        // simple item view and the open list uses the dropdown item view.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.withdraw_types, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        methodSpinner.setAdapter(adapter);

        View paytmOption = findViewById(R.id.paytm);
        if (paytmOption != null) {
            paytmOption.setOnClickListener(new WithdrawPointClickListener(this, 13));
        }

        View phonepeOption = findViewById(R.id.phone_pe);
        if (phonepeOption != null) {
            phonepeOption.setOnClickListener(new WithdrawPointClickListener(this, 1));
        }

        View googlePayOption = findViewById(R.id.google_pay);
        if (googlePayOption != null) {
            googlePayOption.setOnClickListener(new WithdrawPointClickListener(this, 2));
        }

        findViewById(R.id.bank_transfer);

        View cancelChange = findViewById(R.id.bank);
        if (cancelChange != null) {
            cancelChange.setOnClickListener(new WithdrawPointClickListener(this, 3));
        }

        View cancelButton1 = findViewById(R.id.cancel_dia1);
        if (cancelButton1 != null) {
            cancelButton1.setOnClickListener(new WithdrawPointClickListener(this, 4));
        }

        View cancelButton2 = findViewById(R.id.cancel_dia2);
        if (cancelButton2 != null) {
            cancelButton2.setOnClickListener(new WithdrawPointClickListener(this, 5));
        }

        View continueButton1 = findViewById(R.id.continue_dia1);
        if (continueButton1 != null) {
            continueButton1.setOnClickListener(new WithdrawPointClickListener(this, 6));
        }

        View continueButton2 = findViewById(R.id.continue_dia2);
        if (continueButton2 != null) {
            continueButton2.setOnClickListener(new WithdrawPointClickListener(this, 7));
        }

        View changeNumber = findViewById(R.id.cahge_number);
        if (changeNumber != null) {
            changeNumber.setOnClickListener(new WithdrawPointClickListener(this, 8));
        }

        if (historyButton != null) {
            historyButton.setOnClickListener(new WithdrawPointClickListener(this, 9));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        historyList.setLayoutManager(layoutManager);
        historyList.setHasFixedSize(false);
        historyList.setItemAnimator(new DefaultItemAnimator());

        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(Color.parseColor("#0A6B76"), Color.parseColor("#E0AE36"));
            refreshLayout.setOnRefreshListener(new MultiCallback(26, this));
        }

        // Passing false shows the progress overlay for this first history request; a caller
        // passing true leaves the overlay as it is.
        loadPaymentHistory(historyList, progressLayout, false);
        loadDashboard();
    }

    public final void loadDashboard() {
        // Both stored credentials must be non-empty; otherwise no request is sent and any running
        // pull-to-refresh spinner is stopped so it does not keep spinning.
        String token = SavedValues.get(WithdrawPoint.this, "TOKEN");
        String username = SavedValues.get(WithdrawPoint.this, "USERNAME");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(username)) {
            stopRefreshing();
            return;
        }

        api api = ApiClient.getClient().create(api.class);
        // Basic_SendData takes the username before the token, the reverse of the PaymentSendData
        // order in loadPaymentHistory; the last field is sent empty.
        Basic_SendData request = new Basic_SendData(username, token, getString(R.string.package_value), "");
        // enqueue returns at once; the response is handed to WithdrawCallback together with this
        // activity.
        api.Dashboard(request).enqueue(new WithdrawCallback(this, 0));
    }

    public final void savePreference(String key, String value) {
        // A null value is ignored, so the stored entry for that key keeps its previous value; an
        // empty string is still written.
        if (value != null) {
            SavedValues.put(WithdrawPoint.this, key, value);
        }
    }

    public final void stopRefreshing() {
        // The isRefreshing check makes a call with no refresh running a no-op.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public final void updateWalletBalance() {
        String wallet = SavedValues.get(WithdrawPoint.this, "wallet");
        // A missing or empty balance shows as 0; a stored "250" shows as "250" in walletText and
        // with the rupee sign in front in walletAmountText.
        if (TextUtils.isEmpty(wallet)) {
            wallet = "0";
        }

        if (walletText != null) {
            walletText.setText(wallet);
        }

        if (walletAmountText != null) {
            walletAmountText.setText(LocalizedText.get("\u20b9") + wallet);
        }
    }

    public final void updateNotification() {
        // Without the banner view there is nothing to update.
        if (notificationText == null) {
            return;
        }

        String message = SavedValues.get(WithdrawPoint.this, "notification2");
        // An empty message hides the banner and also clears its text, so old text is gone if the
        // view is shown again.
        if (TextUtils.isEmpty(message)) {
            notificationText.setVisibility(View.GONE);
            notificationText.setText(LocalizedText.get(""));
        } else {
            notificationText.setVisibility(View.VISIBLE);
            // Html.fromHtml(String) is deprecated from API 24, so newer devices go through
            // Html.fromHtml(String, int).
            if (Build.VERSION.SDK_INT >= 24) {
                notificationText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                notificationText.setText(Html.fromHtml(message));
            }
            // A TextView only runs marquee scrolling while selected, so this is what starts the
            // banner scrolling when its layout sets marquee ellipsizing.
            notificationText.setSelected(true);
        }
    }

    /**
     * Whether the current time falls inside the stored withdraw window; missing, equal or
     * unparseable times all count as open.
     */
    public final boolean isOpenNow() {
        String open = SavedValues.get(WithdrawPoint.this, "WOPEN");
        String close = SavedValues.get(WithdrawPoint.this, "WCLOSE");
        if (TextUtils.isEmpty(open) || TextUtils.isEmpty(close)) {
            return true;
        }

        try {
            // All three times go through the same HH:mm parser, so they share one default day and
            // compare by time of day alone; setLenient(false) rejects values such as 25:00 instead
            // of rolling them into the next hour.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            format.setLenient(false);
            Date openTime = format.parse(open);
            Date closeTime = format.parse(close);
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; the minute is not zero-padded,
            // so 9:05 is built as "9:5".
            Date now = format.parse(calendar.get(11) + ":" + calendar.get(12));
            if (openTime == null || closeTime == null || now == null) {
                return true;
            }

            // Equal opening and closing times are treated as open all day.
            if (openTime.equals(closeTime)) {
                return true;
            }

            // Same-day window, inclusive at both ends: with 10:00 to 20:00, both 15:30 and 20:00
            // are open and 20:01 is closed. Otherwise the window crosses midnight: with 22:00 to
            // 02:00, 01:00 is open and 12:00 is closed.
            if (openTime.before(closeTime)) {
                return !now.before(openTime) && !now.after(closeTime);
            }

            // Window spans midnight: closed only between closing and opening time.
            return !(now.before(openTime) && now.after(closeTime));
        } catch (Exception exception) {
            // A parse failure also counts as open, matching the missing-value case.
            return true;
        }
    }

    /**
     * Turns 24-hour "HH:mm" text into 12-hour text with an AM/PM marker, so "14:30" becomes "2:30
     * PM" in an English locale; text that does not parse is returned unchanged. Unlike in
     * isOpenNow, this parser is lenient.
     */
    public static String formatTime(String time) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("HH:mm", Locale.getDefault());
            SimpleDateFormat output = new SimpleDateFormat("h:mm a", Locale.getDefault());
            Date date = input.parse(time);
            return date != null ? output.format(date) : time;
        } catch (Exception exception) {
            return time;
        }
    }

    public final void updateTimings() {
        String open = SavedValues.get(WithdrawPoint.this, "WOPEN");
        String close = SavedValues.get(WithdrawPoint.this, "WCLOSE");
        // The 10:00 and 20:00 defaults only change the labels; isOpenNow reads the stored values
        // itself and treats missing ones as open.
        if (TextUtils.isEmpty(open)) {
            open = "10:00";
        }

        if (TextUtils.isEmpty(close)) {
            close = "20:00";
        }

        if (openTimeText != null) {
            openTimeText.setText(formatTime(open));
        }

        if (closeTimeText != null) {
            closeTimeText.setText(formatTime(close));
        }

        // The status label switches between the OPEN NOW and CLOSED texts, each with its own
        // color.
        boolean open_ = isOpenNow();
        if (openStatusText != null) {
            if (open_) {
                openStatusText.setText(LocalizedText.get("\u25cf OPEN NOW"));
                openStatusText.setTextColor(Color.parseColor("#16905A"));
            } else {
                openStatusText.setText(LocalizedText.get("\u25cf CLOSED"));
                openStatusText.setTextColor(Color.parseColor("#D84040"));
            }
        }
    }

    /**
     * Shows the indicator only while isOpenNow is true; GONE also frees its space in the layout.
     */
    public final void updateOpenIndicator() {
        if (openIndicator == null) {
            return;
        }

        if (isOpenNow()) {
            openIndicator.setVisibility(View.VISIBLE);
        } else {
            openIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike loadDashboard, this sends the request even when the stored token or username is
     * empty.
     */
    public final void loadPaymentHistory(RecyclerView recyclerView, RelativeLayout progress, boolean skipProgress) {
        if (!skipProgress && progress != null) {
            progress.setVisibility(View.VISIBLE);
        }

        String token = SavedValues.get(WithdrawPoint.this, "TOKEN");
        String username = SavedValues.get(WithdrawPoint.this, "USERNAME");
        api apiClient = ApiClient.getClient().create(api.class);
        // The token comes first here, the package value is sixth and "withdraw" is eighth; every
        // other field is sent empty.
        PaymentSendData request = new PaymentSendData(token, username, "", "", "", getString(R.string.package_value), "", "withdraw", "", "", "");
        // The same progress overlay and list are handed to SendRequest with this activity, so the
        // response is applied to the views passed in, not necessarily the fields.
        apiClient.PAYMENTT_RESPONSE_CALL(request).enqueue(new SendRequest(this, progress, recyclerView, 23));
    }

    /**
     * Hides the overlay that loadPaymentHistory shows; does nothing if the layout has no such
     * view.
     */
    public final void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The three open*Add methods differ only in the title and appid passed to PaymentPage ("1"
     * Paytm, "2" Phonepe, "3" Google Pay). setFlags sets
     * FLAG_ACTIVITY_CLEAR_TOP and replaces any other flags.
     */
    public final void openPaytmAdd() {
        Intent intent = new Intent(WithdrawPoint.this, PaymentPage.class);
        intent.putExtra("nameapp", "Add Paytm");
        intent.putExtra("appid", "1");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void openPhonepeAdd() {
        Intent intent = new Intent(WithdrawPoint.this, PaymentPage.class);
        intent.putExtra("nameapp", "Add Phonepe");
        intent.putExtra("appid", "2");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void openGooglePayAdd() {
        Intent intent = new Intent(WithdrawPoint.this, PaymentPage.class);
        intent.putExtra("nameapp", "Add Google Pay");
        intent.putExtra("appid", "3");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Later resumes, such as returning from PaymentPage, reload the dashboard, but only when
        // the refresh layout exists; payment history is not reloaded here.
        if (firstResume) {
            firstResume = false;
        } else if (refreshLayout != null) {
            loadDashboard();
        }
    }

    @Override
    public final void onBackPressed() {
        // Looked up again in case the field was never set.
        if (overlayLayout == null) {
            overlayLayout = findViewById(R.id.overly_layout);
        }

        CheckBox checkBox = findViewById(R.id.radioButton);
        // While the overlay is showing, back hides it and unchecks the checkbox instead of
        // finishing the activity; a second back then leaves the screen.
        if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
            if (checkBox != null) {
                checkBox.setChecked(false);
            }

            overlayLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
