package com.zenvetec.bbazjannnat777sss;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import app.tasks2.TaskRunnable;
import app.ui.ButtonClickListener2;
import app.ui.DashboardCallback;
import app.ui.DismissClickListener2;
import app.ui.MainMenuClickListener;
import app.ui.MainScreenCallbacks;
import app.ui.MainScreenClickListener;
import dialoganim.DialogAnimator;
import network.ApiClient;

/**
 * Dashboard: wallet, contacts and the market list from the dashboard request, tiles and a drawer
 * whose views are wired to MainScreenClickListener and MainMenuClickListener by their index, and
 * the update popup.
 */
public class Main_Screen extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public View contentLayout, popupPanel, noticePanel;
    public TextView labelOne, labelTwo;
    public boolean dataLoading;
    // The account flag the dashboard sets: "0" active, "1" inactive; the market list reads it.
    public String pendingPhotoPath = "0";

    // Views of MainScreenClickListener, by action index; the last one opens Profile.
    public static final int[] SCREEN_VIEWS = {R.id.tileStarline, R.id.tileChallenge, R.id.noticeClose, R.id.updateNow,
            R.id.updateLater, R.id.menuRates, R.id.menuBank, R.id.menuHowPlay, R.id.menuBidHistory, R.id.menuGameRates,
            R.id.menuShare, R.id.menuContact, R.id.menuBids, R.id.menuPassbook, R.id.menuFunds, R.id.tileLeaderboard,
            R.id.tileGali, R.id.menuTransferPoint, R.id.tileSupport, R.id.tileJodiChart, R.id.tileStarlineChart,
            R.id.tileGaliChart, R.id.tileAddMoney, R.id.tileWithdraw, R.id.tileLanguage, R.id.menuLogout,
            R.id.menuWithdraw, R.id.refreshbtn, R.id.tileAiStats, R.id.menuProfile};
    // Views of MainMenuClickListener, by kind; the last one opens GaliDesawar.
    public static final int[] MENU_VIEWS = {R.id.menuPassword, R.id.menuTransfer, R.id.menuTimetable,
            R.id.menuStatement, R.id.tileRates, R.id.menuPhoto, R.id.menuAddFund, R.id.tileDeposit, R.id.tileCashout,
            R.id.menuGali};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        FirebaseApp.initializeApp(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new MainScreenCallbacks(this));
        contentLayout = findViewById(R.id.contentLayout);
        popupPanel = findViewById(R.id.popupPanel);
        noticePanel = findViewById(R.id.noticePanel);
        labelOne = findViewById(R.id.labelOne);
        labelTwo = findViewById(R.id.labelTwo);
        for (int i = 0; i < SCREEN_VIEWS.length; i++) {
            findViewById(SCREEN_VIEWS[i]).setOnClickListener(new MainScreenClickListener(this, i));
        }
        for (int i = 0; i < MENU_VIEWS.length; i++) {
            findViewById(MENU_VIEWS[i]).setOnClickListener(new MainMenuClickListener(this, i));
        }
        DrawerLayout drawer = findViewById(R.id.popupLayout);
        findViewById(R.id.menuButton).setOnClickListener(v -> drawer.openDrawer(GravityCompat.START));

        // The notice shows the first stored notification text, formatted as AddPoint shows it, until it is closed.
        String notice = SavedValues.get(this, "notification1");
        ((TextView) findViewById(R.id.noticeText)).setText(TextUtils.isEmpty(notice) ? "" : Html.fromHtml(notice));
        noticePanel.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
        View bell = findViewById(R.id.bell);
        bell.postDelayed(new TaskRunnable(18, this, bell), 1200);
        // The bell opens the notification settings, which no other screen starts.
        bell.setOnClickListener(v -> startActivity(new Intent(this, Notification.class)));

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MainScreenCallbacks(this));
        String username = SavedValues.get(this, "USERNAME");
        SavedValues.requestSupportSession(this, username, SavedValues.get(this, "TOKEN"), username, new MainScreenCallbacks(this));
        loadDashboard();
    }

    /** The dashboard request; DashboardCallback mode 0 fills the screen. */
    public final void loadDashboard() {
        dataLoading = true;
        contentLayout.setVisibility(View.VISIBLE);
        Basic_SendData request = new Basic_SendData(SavedValues.get(this, "USERNAME"), SavedValues.get(this, "TOKEN"), getString(R.string.app_id), "");
        ApiClient.getClient().create(api.class).Dashboard(request).enqueue(new DashboardCallback(this, 0));
    }

    /** Which deposit screen opens depends on the payment settings; DashboardCallback mode 1. */
    public final void loadPaymentSettings() {
        Basic_SendData request = new Basic_SendData(SavedValues.get(this, "USERNAME"), SavedValues.get(this, "TOKEN"), getString(R.string.app_id), "");
        ApiClient.getClient().create(api.class).PAYMENT_SETTINGS(request).enqueue(new DashboardCallback(this, 1));
    }

    /** Every dashboard setting is written on each load, a missing one as "". */
    public final void saveSetting(String key, String value) {
        SavedValues.put(this, key, value == null ? "" : value);
    }

    public static void pressBounce(View view) {
        Profile.pressBounce(view);
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    /** An update is installed only when it is signed by the same keys as the installed app. */
    public static boolean signaturesMatch(PackageInfo installed, PackageInfo archive) {
        Signature[] mine = signers(installed);
        Signature[] theirs = signers(archive);
        return mine != null && theirs != null && mine.length > 0
                && new HashSet<>(Arrays.asList(mine)).equals(new HashSet<>(Arrays.asList(theirs)));
    }

    public static Signature[] signers(PackageInfo info) {
        if (Build.VERSION.SDK_INT >= 28 && info.signingInfo != null) {
            return info.signingInfo.getApkContentsSigners();
        }
        return info.signatures;
    }

    /** The photo chosen from the drawer (MainMenuClickListener 5) becomes the profile photo. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 501 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ignored) {
            // A picker that offers no persistable grant still gives a URI that works for now.
        }
        // Profile shows the stored path first, so the old copy is dropped for the new URI.
        SavedValues.put(this, "PROFILE_PHOTO_PATH", "");
        SavedValues.put(this, "PROFILE_PHOTO_URI", uri.toString());
        getSharedPreferences("profile_screen", 0).edit().remove("PROFILE_PHOTO_PATH").putString("PROFILE_PHOTO_URI", uri.toString()).apply();
        Toast.makeText(this, "Profile photo updated", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_exit, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        ((AppCompatButton) dialogView.findViewById(R.id.bt_yes)).setOnClickListener(new ButtonClickListener2(11, this, dialog));
        ((AppCompatButton) dialogView.findViewById(R.id.bt_no)).setOnClickListener(new DismissClickListener2(dialog, 9));
        dialog.show();
        DialogAnimator.animate(dialog, dialogView);
    }
}
