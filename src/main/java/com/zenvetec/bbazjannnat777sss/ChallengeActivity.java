/*
 * Shows challenges in three tabs, selected by currentTab: 0 available, 1 joined, 2 history. It
 * loads them as JSON over Volley from CHALLENGES_API_PATH under ConfigStrings.baseDirectory.
 * onCreate binds views, animates the card, reads USERNAME and TOKEN, and verifies the session
 * before loading. onResume loads the current tab and schedules refreshTask after four seconds;
 * onPause and onDestroy cancel it. requestQueue is created in onCreate, used by requestList,
 * postChallengeAction and loadAvatar, then cancelled and stopped in onDestroy. The wallet balance
 * is kept in walletBalance, shown in walletText and written back to saved preferences.
 */
package com.zenvetec.bbazjannnat777sss;

import A1.ActionRunnable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import G2.RequestErrorListener;

import T1.ViewEndAction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.json.JSONObject;

import session.SessionClient;

import app.ui.BearerAuthRequest;
import app.ui.ChallengeItem;
import app.ui.ListAdapterBinder;
import app.ui.ConfigStrings;
import app.ui.RequestHelper;
import app.ui.LocalizedText;
import app.ui.ChallengeClickListener3;
import app.ui.XmlFileFilter;
import app.ui.JsonConsumerCallback;
import app.ui.DismissClickListener2;
import app.ui.DialogShowAnimator2;
import app.ui.ChallengeResponseConsumer;
import app.ui.AvatarImageCallback;
import app.ui.ChallengeActionListener;
import app.ui.ActionRunnable2;
import app.ui.ChallengeLoadCallback;

import util.AnimationStarter;

import auth.AuthHelper;

public class ChallengeActivity extends AppCompatActivity {
    /**
     * GET calls add an action query to this path; POST calls in postChallengeAction use it bare.
     */
    private static final String CHALLENGES_API_PATH = "user/challenges.php";

    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    public TextView emptyText;

    public TextView infoText;

    public TextView titleText;

    public LinearLayout historyLayout;

    public TextView availableCountText;

    public TextView joinedCountText;

    public TextView historyCountText;

    public View listLayout;

    public View headerView;

    public View footerView;

    public View cardView;

    public SwipeRefreshLayout swipeRefresh;

    public RequestQueue requestQueue;

    /**
     * Main-looper handler that runs refreshTask; onResume always clears any pending copy before
     * posting a new one.
     */
    public final Handler handler =
            new Handler(Looper.getMainLooper());

    public final ActionRunnable refreshTask =
            new ActionRunnable(25, this);

    public final ArrayList challenges =
            new ArrayList<>();

    public ListAdapterBinder challengeAdapter;

    /**
     * 0 available, 1 joined, 2 history. updateTabs treats any value other than 0 or 1 as history,
     * and loadChallenges treats any value other than 2 as a list request.
     */
    public int currentTab = 0;

    public Button availableTab;

    public Button joinedTab;

    public Button historyTab;

    public TextView walletText;

    public TextView countText;

    /**
     * Last balance reported by the server through updateWallet; while empty,
     * showInsufficientCoinsDialog falls back to the saved wallet value.
     */
    public String walletBalance = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(R.layout.activity_challenge);

        View root = findViewById(R.id.challenge_root);

        RequestHelper.applyEdgeToEdge(this, root);

        getWindow().setStatusBarColor(Color.parseColor("#031426"));
        getWindow().setNavigationBarColor(Color.BLACK);

        // Must exist before requestList, postChallengeAction or loadAvatar run, since each adds to
        // it without a null check.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        swipeRefresh =
                (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        recyclerView =
                (RecyclerView) findViewById(R.id.recycler_view);

        progressBar =
                (ProgressBar) findViewById(R.id.loading);

        emptyText =
                (TextView) findViewById(R.id.empty_text);

        infoText =
                (TextView) findViewById(R.id.info_text);

        titleText =
                (TextView) findViewById(R.id.title_text);

        historyLayout =
                (LinearLayout) findViewById(R.id.history_layout);

        availableCountText =
                (TextView) findViewById(R.id.available_count_text);

        joinedCountText =
                (TextView) findViewById(R.id.joined_count_text);

        historyCountText =
                (TextView) findViewById(R.id.history_count_text);

        listLayout =
                findViewById(R.id.list_layout);

        headerView =
                findViewById(R.id.card_header);

        footerView =
                findViewById(R.id.card_footer);

        cardView =
                findViewById(R.id.challenge_card);

        availableTab =
                (Button) findViewById(R.id.available_tab);

        joinedTab =
                (Button) findViewById(R.id.joined_tab);

        historyTab =
                (Button) findViewById(R.id.history_tab);

        walletText =
                (TextView) findViewById(R.id.wallet_text);

        countText =
                (TextView) findViewById(R.id.count_text);

        // Shows the saved balance, or 0 if none, until a server reply updates it.
        if (walletText != null) {
            String savedBalance =
                    SavedValues.get(this, "wallet");

            if (android.text.TextUtils.isEmpty(savedBalance)) {
                savedBalance = "0";
            }

            walletText.setText(
                    LocalizedText.localize("● ")
                            + savedBalance
            );
        }

        recyclerView.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        );

        challengeAdapter = new ListAdapterBinder(this, 0);

        recyclerView.setAdapter(challengeAdapter);

        // Each view shares ChallengeClickListener3, and the number picks its action: back 2, list
        // 3, header 4, footer 5, and the tabs 6, 0 and 1.
        findViewById(R.id.back_btn)
                .setOnClickListener(new ChallengeClickListener3(this, 2));

        listLayout.setOnClickListener(new ChallengeClickListener3(this, 3));
        headerView.setOnClickListener(new ChallengeClickListener3(this, 4));
        footerView.setOnClickListener(new ChallengeClickListener3(this, 5));

        if (cardView != null) {

            // The 22 dp offset is converted to pixels; at density 3.0 the card starts 66 px lower.
            float density = getResources().getDisplayMetrics().density;

            cardView.setAlpha(0f);
            cardView.setTranslationY(Math.round(22 * density));
            cardView.setScaleX(0.96f);
            cardView.setScaleY(0.96f);

            AnimationStarter.startOvershoot(
                    0.85f,
                    cardView.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(480)
            );
        }

        availableTab.setOnClickListener(new ChallengeClickListener3(this, 6));

        joinedTab.setOnClickListener(new ChallengeClickListener3(this, 0));

        historyTab.setOnClickListener(new ChallengeClickListener3(this, 1));

        // Styles the tabs for the starting tab, 0, before any data arrives.
        updateTabs();

        swipeRefresh.setOnRefreshListener(new ChallengeLoadCallback(this));

        String username =
                SavedValues.get(this, "USERNAME");

        String token =
                SavedValues.get(this, "TOKEN");

        // Without stored credentials the screen stays set up but empty: no spinner and no session
        // check.
        if (android.text.TextUtils.isEmpty(username)
                || android.text.TextUtils.isEmpty(token)) {

            Toast.makeText(this, "Please login again", 0).show();

            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        // Loading continues in ChallengeLoadCallback once the session check answers.
        SessionClient.verifySession(this, username, token, username, new ChallengeLoadCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Clearing first keeps repeated resumes from queueing several copies of refreshTask.
        handler.removeCallbacks(refreshTask);

        // Loads only when the queue exists and AuthHelper has a token; otherwise nothing is
        // fetched and no refresh is scheduled.
        if (requestQueue != null
                && !TextUtils.isEmpty(AuthHelper.getToken(this))) {

            loadChallenges();

            handler.postDelayed(refreshTask, 4000);
        }
    }

    @Override
    public final void onPause() {
        // Removed before super.onPause so no refresh fires while the screen is in the background.
        handler.removeCallbacks(refreshTask);

        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // A null token removes every callback and message on this handler, not just refreshTask.
        handler.removeCallbacksAndMessages(null);

        RequestQueue requestQueue = this.requestQueue;

        if (requestQueue != null) {
            // Cancel every request still running in this queue, then stop its dispatcher threads.
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }

        super.onDestroy();
    }

    /**
     * The active tab gets the dark fill with white text, the others the reverse. History shows
     * historyLayout and hides listLayout; the other tabs do the opposite. The header and footer
     * stay visible on every tab.
     */
    public final void updateTabs() {
        setTabStyle(availableTab, currentTab == 0);

        setTabStyle(joinedTab, currentTab == 1);

        setTabStyle(historyTab, currentTab == 2);

        boolean isHistory = currentTab == 2;

        historyLayout.setVisibility(
                isHistory ? View.VISIBLE : View.GONE
        );

        listLayout.setVisibility(
                isHistory ? View.GONE : View.VISIBLE
        );

        headerView.setVisibility(View.VISIBLE);

        footerView.setVisibility(View.VISIBLE);

        if (currentTab == 0) {
            titleText.setText(
                    LocalizedText.localize(
                            "Available Challenges"
                    )
            );

            emptyText.setText(
                    LocalizedText.localize(
                            "No available challenges"
                    )
            );
        } else if (currentTab == 1) {
            titleText.setText(
                    LocalizedText.localize(
                            "Your Joined Challenges"
                    )
            );

            emptyText.setText(
                    LocalizedText.localize(
                            "You have no joined challenges"
                    )
            );
        } else {
            titleText.setText(
                    LocalizedText.localize(
                            "Your Challenge History"
                    )
            );

            emptyText.setText(
                    LocalizedText.localize(
                            "No completed challenges yet"
                    )
            );
        }
    }

    /**
     * Tabs 0 and 1 both request action=list with consumer mode 1; only history, tab 2, requests
     * action=history with mode 2.
     */
    public final void loadChallenges() {
        if (currentTab == 2) {
            progressBar.setVisibility(View.VISIBLE);

            emptyText.setVisibility(View.GONE);

            requestList(
                    CHALLENGES_API_PATH
                            + "?action=history",
                    new ChallengeResponseConsumer(this, 2)
            );

            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        emptyText.setVisibility(View.GONE);

        requestList(
                CHALLENGES_API_PATH
                        + "?action=list",
                new ChallengeResponseConsumer(this, 1)
        );
    }

    /**
     * The URL is baseDirectory followed by endpoint, for example baseDirectory plus
     * user/challenges.php?action=list. A success reaches callback through JsonConsumerCallback
     * mode 0; errors go to a new ChallengeLoadCallback for this activity, not to callback.
     */
    public final void requestList(
            String endpoint,
            Consumer callback
    ) {

        BearerAuthRequest request =
                new BearerAuthRequest(
                        this,
                        AnimationStarter.concat(
                                new StringBuilder(),
                                ConfigStrings.baseDirectory,
                                endpoint
                        ),
                        new JsonConsumerCallback(callback, 0),
                        new ChallengeLoadCallback(this)
                );

        requestQueue.add(request);
    }

    /**
     * Sends body to the bare challenges path. A success reaches callback through
     * JsonConsumerCallback mode 1, and a failure goes to RequestErrorListener, which is also given
     * callback.
     */
    public final void postChallengeAction(
            Consumer callback,
            JSONObject body
    ) {

        BearerAuthRequest request =
                new BearerAuthRequest(
                        this,
                        AnimationStarter.concat(
                                new StringBuilder(),
                                ConfigStrings.baseDirectory,
                                CHALLENGES_API_PATH
                        ),
                        body,
                        new JsonConsumerCallback(callback, 1),
                        new RequestErrorListener(7, this, callback)
                );

        requestQueue.add(request);
    }

    /**
     * The two colours swap between background tint and text, so active and inactive tabs are
     * mirror images.
     */
    public static void setTabStyle(Button tab, boolean active) {
        tab.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor(active ? "#031426" : "#F8F2E3"))
        );

        tab.setTextColor(Color.parseColor(active ? "#FFFFFF" : "#031426"));
    }

    public static void loadAvatar(
            final ChallengeActivity activity,
            final CircleImageView avatar,
            String url
    ) {

        // A null or empty URL shows the placeholder at once and sends no request.
        if (android.text.TextUtils.isEmpty(url)) {
            avatar.setImageResource(R.drawable.placeholder);
            return;
        }

        // Volley scales the image to fit 500 by 500 with centre crop and decodes it as RGB_565,
        // two bytes per pixel with no alpha. AvatarImageCallback mode 0 gets the bitmap, mode 1
        // the error.
        ImageRequest request =
                new ImageRequest(
                        url,
                        new AvatarImageCallback(avatar, 0),
                        500,
                        500,
                        ImageView.ScaleType.CENTER_CROP,
                        Bitmap.Config.RGB_565,
                        new AvatarImageCallback(avatar, 1)
                );

        activity.requestQueue.add(request);
    }

    public static void openProfile(
            ChallengeActivity activity,
            long userId
    ) {

        // Ids of zero or below are ignored, so no profile opens for an unknown user.
        if (userId > 0) {
            activity.startActivity(new Intent(activity, SocialProfileActivity.class).putExtra(
                                    "user_id",
                                    userId
                            )
            );
        }
    }

    public final void openGame(long challengeId) {
        // Zero or negative ids start nothing.
        if (challengeId > 0) {
            startActivity(new Intent(this, ChallengeGameActivity.class).putExtra("challenge_id", challengeId));
        }
    }

    public static void showCancelDialog(
            final ChallengeActivity activity,
            final ChallengeItem item
    ) {

        View dialogView =
                activity.getLayoutInflater()
                        .inflate(
                                R.layout.dialog_challenge_join,
                                null,
                                false
                        );

        TextView title =
                (TextView) dialogView.findViewById(R.id.dialog_title);

        TextView message =
                (TextView) dialogView.findViewById(R.id.dialog_message);

        Button cancel =
                (Button) dialogView.findViewById(R.id.dialog_cancel);

        Button confirm =
                (Button) dialogView.findViewById(R.id.dialog_confirm);

        title.setText(
                LocalizedText.localize(
                        "Cancel Challenge"
                )
        );

        // Only the exact status joined gets the timeout wording; any other status, including null,
        // gets the open-challenge wording.
        if ("joined".equals(item.status)) {
            message.setText(
                    LocalizedText.localize(
                            "The challenge is joined. If the waiting timeout has finished, you can cancel it and move it to History."
                    )
            );
        } else {
            message.setText(
                    LocalizedText.localize(
                            "Remove this open challenge and move it to History?"
                    )
            );
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);

        builder.setView(dialogView);

        AlertDialog dialog =
                builder.create();

        if (dialog.getWindow() != null) {

            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        cancel.setOnClickListener(new DismissClickListener2(dialog, 2));

        // Confirm receives the button, dialog and message view, so the action can update or close
        // the dialog itself.
        confirm.setOnClickListener(new ChallengeActionListener(activity, item, confirm, dialog, message, 1));

        dialog.setOnShowListener(new DialogShowAnimator2(activity, dialog, dialogView, 2));

        dialog.show();
    }

    public final void showInsufficientCoinsDialog(String requiredCoins) {

        View dialogView =
                getLayoutInflater()
                        .inflate(R.layout.dialog_insufficient_coins,
                                null,
                                false
                        );

        TextView title =
                (TextView) dialogView.findViewById(
                        R.id.coins_title
                );

        TextView wallet = dialogView.findViewById(R.id.coins_wallet);

        TextView required = dialogView.findViewById(R.id.coins_required);

        Button gotIt =
                (Button) dialogView.findViewById(
                        R.id.coins_got_it
                );

        // Prefers the server balance, then the saved one, then 0.
        String balance =
                TextUtils.isEmpty(walletBalance)
                        ? SavedValues.get(this, "wallet")
                        : walletBalance;

        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        }

        if (TextUtils.isEmpty(requiredCoins)) {
            requiredCoins = "0";
        }

        title.setText(
                LocalizedText.localize(
                        "You need more Challenge Coins to continue."
                )
        );

        // formatCoins groups the digits, so a balance of 12500 shows as 12,500.
        wallet.setText(
                LocalizedText.localize(
                        "WALLET\n"
                ) + formatCoins(balance)
        );

        required.setText(
                LocalizedText.localize(
                        "REQUIRED\n"
                ) + formatCoins(requiredCoins)
        );

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        builder.setView(dialogView);

        // Not cancelable, so back and outside taps do nothing and only the button closes it.
        builder.setCancelable(false);

        AlertDialog dialog =
                builder.create();

        if (dialog.getWindow() != null) {

            dialog.getWindow()
                    .setBackgroundDrawableResource(
                            android.R.color.transparent
                    );
        }

        gotIt.setOnClickListener(new DismissClickListener2(dialog, 3));

        dialog.setOnShowListener(new DialogShowAnimator2(this, dialog, dialogView, 3));

        dialog.show();
    }

    public final void updateWallet(JSONObject json) {
        if (json == null || walletText == null) {
            return;
        }

        // A reply without wallet_balance leaves the shown and saved balance unchanged.
        if (!json.has("wallet_balance")) {
            return;
        }

        // Trimming means a whitespace-only value also falls back to 0 below.
        String balance = json.optString("wallet_balance", "0").trim();

        if (android.text.TextUtils.isEmpty(balance)) {
            balance = "0";
        }

        walletBalance = balance;

        walletText.setText(
                LocalizedText.localize("● ") + balance
        );

        syncSavedWallet(balance);
    }

    // Writes the balance into every preferences file that already holds a wallet value
    private void syncSavedWallet(String balance) {

        if (android.text.TextUtils.isEmpty(balance)) {
            return;
        }

        try {
            // Preference files live under the app's data directory in shared_prefs, one XML file
            // per name.
            File sharedPrefsDir = new File(getApplicationInfo().dataDir, "shared_prefs");

            File[] files = sharedPrefsDir.listFiles(new XmlFileFilter(0));

            if (files == null) {
                return;
            }

            for (File file : files) {
                String fileName = file.getName();

                // Drops the last four characters, for example settings.xml becomes settings.
                String prefsName =
                        fileName.substring(0, fileName.length() - 4);

                SharedPreferences prefs =
                        getSharedPreferences(prefsName, MODE_PRIVATE);

                // Files without a wallet key are left untouched, so no new key is ever created.
                if (prefs.contains("wallet")) {

                    prefs.edit()
                            .putString("wallet", balance)
                            .apply();
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps only digits, so 12,345.67 becomes 1234567 and -5 becomes 5. It strips leading zeros
     * but keeps a single 0, so 007 gives 7 and 000 gives 0. Null or a digit-free string returns 0.
     */
    public static String formatCoins(String value) {
        if (value == null) {
            return "0";
        }

        String number = value.replaceAll("[^0-9]", "");

        if (number.isEmpty()) {
            return "0";
        }

        number = number.replaceFirst("^0+(?!$)", "");

        StringBuilder formatted = new StringBuilder();

        // The first group takes the leftover digits: 1234567 has length 7, 7 % 3 is 1, giving
        // 1,234,567; length 6 gives 0, reset to 3, giving 123,456.
        int firstGroup = number.length() % 3;

        if (firstGroup == 0) {
            firstGroup = 3;
        }

        formatted.append(number, 0, firstGroup);

        for (int i = firstGroup; i < number.length(); i += 3) {

            formatted.append(',');

            formatted.append(number, i, i + 3);
        }

        return formatted.toString();
    }

    public final void animatePress(View view) {
        if (view == null) {
            return;
        }

        float density =
                getResources().getDisplayMetrics().density;

        // Shrinks the view to 94% and pushes it 2 dp down over 80 ms; ViewEndAction runs when that
        // ends.
        view.animate()
                .scaleX(0.94f)
                .scaleY(0.94f)
                .translationY(Math.round(2 * density))
                .setDuration(80)
                .withEndAction(new ViewEndAction(view, 2))
                .start();
    }

    public final void runAfterAnimation(
            final View view,
            final Runnable action
    ) {

        View root =
                findViewById(R.id.challenge_root);

        // If any of these views is missing, action runs at once on the calling thread.
        if (root == null
                || countText == null
                || walletText == null) {

            action.run();
            return;
        }

        // Otherwise the work is posted to root and runs on a later main-thread pass, after this
        // method returns.
        root.post(new ActionRunnable2(
                this,
                root,
                view,
                action,
                0
        ));
    }
}
