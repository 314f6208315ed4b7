/*
 * Runs one coin-toss challenge screen between two players, backed by the user/challenges.php
 * endpoint under ConfigStrings.baseDirectory. refresh asks for the state of challengeId.
 * applyState turns a state object into the screen: names, avatars, points, side buttons, countdown
 * and result dialogs. It then reschedules the shared pollAction with a delay that depends on the
 * status. Player actions such as choosing a side or asking for or answering a rechallenge go out
 * as JSON bodies through postRequest, while setChallengeId switches the same screen to another
 * challenge by clearing the per-match fields.
 */
package com.zenvetec.bbazjannnat777sss;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import G2.RequestErrorListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONObject;

import util.AnimationStarter;

import app.ui.ActionClickListener;
import app.ui.ChallengeDialogButtonListener;
import app.ui.ChallengeRequest;
import app.ui.ChallengeResponseHandler;
import app.ui.ConfigStrings;
import app.ui.DelayedAction;
import app.ui.DialogShowAnimator;
import app.ui.DialogShowListener;
import app.ui.DismissClickListener2;
import app.ui.GameClickListener;
import app.ui.ImageLoadCallback;
import app.ui.JsonConsumerCallback;
import app.ui.LocalizedText;
import app.ui.RechallengeResponseHandler;
import app.ui.RequestHelper;
import app.ui.UiResponseConsumer;
import app.ui.XmlFileFilter;

public class ChallengeGameActivity extends AppCompatActivity {
    public static final int RESULT_CODE = 0;
    public static final int position = 0;

    public TextView creatorName;
    public TextView opponentName;
    public TextView pointsText;
    public TextView statusText;
    public TextView yourSideText;
    public TextView opponentChoiceText;
    public TextView countdownText;
    public TextView resultText;
    public TextView walletText;
    public Button headsButton;
    public Button tailsButton;
    public Button homeButton;
    public Button rechallengeButton;
    public CircleImageView creatorAvatar;
    public CircleImageView opponentAvatar;
    public ImageView coinView;
    public ImageView winBadge;

    /**
     * Ids come from the state object, and 0 means unknown or absent. myUserId is copied from
     * creatorUserId or opponentUserId according to me_is_creator.
     */
    public long challengeId = 0L;
    public long myUserId = 0L;
    public long winnerUserId = 0L;
    public long creatorUserId = 0L;
    public long opponentUserId = 0L;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RequestQueue requestQueue;
    /**
     * Set when the countdown for the playing status is posted, so later polls do not post it
     * again; setChallengeId clears it.
     */
    public boolean countdownStarted = false;
    public String status = "";
    public String meChoice = "";
    public String resultSide = "";
    /**
     * Kept as the server sent it, possibly with separators; formatCoins and the win-dialog amount
     * both keep only its digits.
     */
    public String challengePoints = "0";
    /**
     * Last value passed to saveWallet, trimmed; showError reads it for the insufficient-coins
     * dialog.
     */
    public String walletBalance = "0";
    // Tracks the challenge whose result dialog has already been shown so
    // polling does not reopen it.
    public long shownChallengeId = 0L;
    public long pendingChallengeId = 0L;

    /**
     * One Runnable instance is kept because Handler.removeCallbacks matches by object identity.
     * onResume, onPause, scheduleRefresh and the cancelled branch all remove this same instance
     * before posting it or instead of posting it.
     */
    public final DelayedAction pollAction = new DelayedAction(14, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(R.layout.activity_challenge_game);
        RequestHelper.applyEdgeToEdge(this, findViewById(R.id.challengeGameRoot));

        getWindow().setStatusBarColor(Color.parseColor("#031426"));
        getWindow().setNavigationBarColor(Color.BLACK);

        // A missing extra yields 0, which makes refresh send nothing.
        challengeId = getIntent().getLongExtra("challenge_id", 0L);
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        creatorAvatar = findViewById(R.id.creatorAvatar);
        opponentAvatar = findViewById(R.id.opponentAvatar);
        creatorName = findViewById(R.id.creatorName);
        opponentName = findViewById(R.id.opponentName);
        pointsText = findViewById(R.id.pointsText);
        statusText = findViewById(R.id.statusText);
        yourSideText = findViewById(R.id.yourSideText);
        opponentChoiceText = findViewById(R.id.opponentChoiceText);
        countdownText = findViewById(R.id.countdownText);
        resultText = findViewById(R.id.resultText);
        headsButton = findViewById(R.id.headsButton);
        tailsButton = findViewById(R.id.tailsButton);
        coinView = findViewById(R.id.coinView);
        winBadge = findViewById(R.id.winBadge);
        homeButton = findViewById(R.id.homeButton);
        rechallengeButton = findViewById(R.id.rechallengeButton);
        walletText = findViewById(R.id.walletText);
        TextView rightBaseText = findViewById(R.id.rightBaseText);

        // Each view gets its own GameClickListener index: 0 for back, 1 heads, 2 tails, 3 home and
        // 4 rechallenge.
        findViewById(R.id.back).setOnClickListener(new GameClickListener(this, 0));
        headsButton.setOnClickListener(new GameClickListener(this, 1));
        tailsButton.setOnClickListener(new GameClickListener(this, 2));
        homeButton.setOnClickListener(new GameClickListener(this, 3));
        rechallengeButton.setOnClickListener(new GameClickListener(this, 4));

        // Initial load; onResume then also posts pollAction right away.
        refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing first keeps at most one pending copy of pollAction when the screen resumes
        // repeatedly.
        mainHandler.removeCallbacks(pollAction);
        mainHandler.post(pollAction);
    }

    @Override
    public final void onPause() {
        // Polling stops while the screen is in the background. The countdown steps posted from
        // applyState are separate Runnables and are not removed here.
        mainHandler.removeCallbacks(pollAction);
        super.onPause();
    }

    /**
     * Replaces any pending pollAction with one run after delayMs, so the latest state decides the
     * next interval.
     */
    public final void scheduleRefresh(long delayMs) {
        mainHandler.removeCallbacks(pollAction);
        mainHandler.postDelayed(pollAction, delayMs);
    }

    public final void refresh() {
        // Ids of 0 or below send no request.
        if (challengeId <= 0) return;
        String url = ConfigStrings.baseDirectory + "user/challenges.php?action=state&challenge_id=" + challengeId;
        // Built without a body, unlike postRequest; both handler slots get their own
        // ChallengeResponseHandler bound to this activity.
        ChallengeRequest request = new ChallengeRequest(this, url,
                new ChallengeResponseHandler(this),
                new ChallengeResponseHandler(this));
        requestQueue.add(request);
    }

    /**
     * Every field is read with an opt default, so a missing key gives a "joined" status, empty
     * choices, 0 ids, "0" points and "Player" names instead of an exception. A status outside the
     * four handled ones updates only the shared texts and does not reschedule the poll.
     */
    public final void applyState(JSONObject c) {
        status = c.optString("status", "joined");
        meChoice = c.optString("me_choice", "");
        String creatorChoice = c.optString("creator_choice", "");
        String opponentChoice = c.optString("opponent_choice", "");
        resultSide = c.optString("result_side", "");
        winnerUserId = c.optLong("winner_user_id", 0L);
        creatorUserId = c.optLong("creator_user_id", 0L);
        opponentUserId = c.optLong("opponent_user_id", 0L);
        // Example: me_is_creator true with creator_user_id 42 makes myUserId 42; false takes
        // opponent_user_id instead.
        myUserId = c.optBoolean("me_is_creator", false) ? creatorUserId : opponentUserId;
        challengePoints = c.optString("challenge_points", "0");

        creatorName.setText(c.optString("creator_name", "Player"));
        opponentName.setText(c.optString("opponent_name", "Player"));
        // formatCoins turns "1500" into "1,500", giving "1,500 PTS".
        pointsText.setText(formatCoins(challengePoints) + " PTS");
        loadAvatar(creatorAvatar, c.optString("creator_avatar", ""));
        loadAvatar(opponentAvatar, c.optString("opponent_avatar", ""));
        yourSideText.setText(LocalizedText.get("Your side: ") + (TextUtils.isEmpty(meChoice) ? "Choose Heads or Tails" : capitalize(meChoice)));
        // The opponent's side is opponent_choice when this player is the creator and
        // creator_choice otherwise; an empty value shows the waiting text.
        opponentChoiceText.setText(LocalizedText.get("Opponent: ") + (TextUtils.isEmpty(c.optBoolean("me_is_creator", false) ? opponentChoice : creatorChoice) ? "Waiting for selection" : capitalize(c.optBoolean("me_is_creator", false) ? opponentChoice : creatorChoice)));

        if ("joined".equals(status)) {
            resultText.setVisibility(View.GONE);
            winBadge.setVisibility(View.GONE);
            homeButton.setVisibility(View.GONE);
            rechallengeButton.setVisibility(View.GONE);
            coinView.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.GONE);

            // Without a choice the player picks a side; an assigned side
            // still has to be confirmed.
            if (TextUtils.isEmpty(meChoice)) {
                statusText.setText(LocalizedText.get("Choose your side"));
                headsButton.setVisibility(View.VISIBLE);
                tailsButton.setVisibility(View.VISIBLE);
                headsButton.setText(LocalizedText.get("HEADS"));
                tailsButton.setText(LocalizedText.get("TAILS"));
            } else if (c.optInt("me_confirmed", 0) == 0) {
                statusText.setText(LocalizedText.get("Your side is assigned. Confirm it."));
                // Only the button for the assigned side stays visible; a choice other than heads
                // or tails hides both.
                headsButton.setVisibility("heads".equals(meChoice) ? View.VISIBLE : View.GONE);
                tailsButton.setVisibility("tails".equals(meChoice) ? View.VISIBLE : View.GONE);
                if ("heads".equals(meChoice)) headsButton.setText(LocalizedText.get("CONFIRM HEADS")); else tailsButton.setText(LocalizedText.get("CONFIRM TAILS"));
            } else {
                statusText.setText(LocalizedText.get("Waiting for opponent…"));
                headsButton.setVisibility(View.GONE);
                tailsButton.setVisibility(View.GONE);
            }
            // Poll every 900 ms while the match waits for both sides.
            scheduleRefresh(900);
        } else if ("playing".equals(status)) {
            headsButton.setVisibility(View.GONE);
            tailsButton.setVisibility(View.GONE);
            homeButton.setVisibility(View.GONE);
            rechallengeButton.setVisibility(View.GONE);
            statusText.setText(LocalizedText.get("Both players locked in"));
            // Polls arrive every 650 ms in this status, so the flag stops each one from posting
            // another set of countdown steps at 1, 2 and 3 seconds.
            if (!countdownStarted) {
                countdownStarted = true;
                countdownText.setVisibility(View.VISIBLE);
                coinView.setVisibility(View.VISIBLE);
                countdownText.setText(LocalizedText.get("3"));
                mainHandler.postDelayed(new DelayedAction(11, this), 1000);
                mainHandler.postDelayed(new DelayedAction(12, this), 2000);
                mainHandler.postDelayed(new DelayedAction(15, this), 3000);
            }
            scheduleRefresh(650);
        } else if ("completed".equals(status)) {
            headsButton.setVisibility(View.GONE);
            tailsButton.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            // Stop any running coin animation and reset its rotation and offset so the result face
            // lies flat: "heads" shows coina and any other value coinb.
            coinView.animate().cancel();
            coinView.setRotationY(0f);
            coinView.setTranslationY(0f);
            coinView.setImageResource("heads".equals(resultSide) ? R.drawable.coina : R.drawable.coinb);
            resultText.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.VISIBLE);
            rechallengeButton.setVisibility(View.VISIBLE);
            // A winner id of 0 never counts as a win, even when myUserId is also 0.
            final boolean iWon = winnerUserId > 0L && winnerUserId == myUserId;
            winBadge.setVisibility(iWon ? View.VISIBLE : View.GONE);
            resultText.setText((iWon ? "YOU WON \uD83C\uDFC6" : "YOU LOST") + "\n" + capitalize(resultSide) + " came up");
            statusText.setText(iWon ? "You won this challenge" : "Better luck on the rechallenge");

            // Polling continues every 1200 ms after completion, so only the first completed state
            // for a challenge opens a dialog. setChallengeId sets shownChallengeId back to 0 for
            // the next match.
            if (shownChallengeId != challengeId) {
                shownChallengeId = challengeId;
                if (iWon) {
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_challenge_win, null, false);
                    TextView coinsWon = dialogView.findViewById(R.id.dialogCoinsWon);
                    TextView subTextView = dialogView.findViewById(R.id.dialogSubText);
                    Button closeDialogButton = dialogView.findViewById(R.id.dialogCloseButton);

                    long wonCoins = 0L;
                    try {
                        // Only digits are kept, so "1,500" parses as 1500. An empty or over-long
                        // digit string throws and leaves wonCoins at 0.
                        long betCoins = Long.parseLong(challengePoints.replaceAll("[^0-9]", ""));
                        // The amount is twice the bet minus 20 percent of it: a bet of 1500 gives
                        // 3000 - 300 = 2700. Integer division drops fractions, so a bet of 7 gives
                        // 14 - 1 = 13.
                        wonCoins = betCoins * 2L - betCoins * 20L / 100L;
                    } catch (Exception ignored) {
                    }
                    // A non-positive amount falls back to the generic "WINNING COINS" text.
                    coinsWon.setText(wonCoins > 0L ? "+" + formatCoins(String.valueOf(wonCoins)) + " COINS" : "WINNING COINS");

                    // Transparent window so the dialog layout draws its own background.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialogView);
                    // The win dialog closes only through closeDialogButton's listener; the loss
                    // dialog below keeps the default cancelable behaviour.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    closeDialogButton.setOnClickListener(new ActionClickListener(this, closeDialogButton, subTextView, dialog));
                    dialog.setOnShowListener(new DialogShowListener(this, dialog, dialogView, subTextView));
                    dialog.show();
                } else {
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_challenge_result, null, false);
                    Button replayButton = dialogView.findViewById(R.id.dialogPlayAgainButton);
                    Button exitButton = dialogView.findViewById(R.id.dialogExitGameButton);
                    TextView resultTextView = dialogView.findViewById(R.id.dialogResultText);
                    resultTextView.setText(capitalize(resultSide) + " came up");

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    // Both buttons share one listener class, told apart by index 0 for
                    // dialogPlayAgainButton and 1 for dialogExitGameButton.
                    replayButton.setOnClickListener(new ChallengeDialogButtonListener(this, dialog, 0));
                    exitButton.setOnClickListener(new ChallengeDialogButtonListener(this, dialog, 1));
                    dialog.setOnShowListener(new DialogShowAnimator(this, dialog, dialogView, 1));
                    dialog.show();
                }
            }
            // Polling keeps running after completion, unlike the cancelled branch.
            scheduleRefresh(1200);
        } else if ("cancelled".equals(status)) {
            headsButton.setVisibility(View.GONE);
            tailsButton.setVisibility(View.GONE);
            statusText.setText(LocalizedText.get("Challenge cancelled"));
            homeButton.setVisibility(View.VISIBLE);
            rechallengeButton.setVisibility(View.GONE);
            // A cancelled challenge ends polling; only onResume posts pollAction again.
            mainHandler.removeCallbacks(pollAction);
        }
    }

    /**
     * Sends the "choose" action for the current challengeId. An exception while building or
     * sending drops the choice without any feedback.
     */
    public final void sendChoice(final String choice) {
        try {
            JSONObject body = new JSONObject();
            body.put("action", "choose");
            body.put("challenge_id", challengeId);
            body.put("choice", choice);
            postRequest(new UiResponseConsumer(this, 0), body);
        } catch (Exception ignored) {
        }
    }

    public final void requestRechallenge() {
        // Disabled before sending so repeated taps do not queue duplicate requests. It is
        // re-enabled here only if building or sending throws, and setChallengeId re-enables it for
        // a new match.
        rechallengeButton.setEnabled(false);
        try {
            JSONObject body = new JSONObject();
            body.put("action", "rechallenge_request");
            body.put("challenge_id", challengeId);
            postRequest(new UiResponseConsumer(this, 1), body);
        } catch (Exception e) {
            rechallengeButton.setEnabled(true);
        }
    }

    /**
     * Answers a rechallenge for the given id, which can differ from challengeId. The dialog, the
     * choice and the id all go to RechallengeResponseHandler.
     */
    public final void respondRechallenge(long id, boolean accept, AlertDialog dialog) {
        try {
            JSONObject body = new JSONObject();
            body.put("action", accept ? "rechallenge_accept" : "rechallenge_reject");
            body.put("challenge_id", id);
            postRequest(new RechallengeResponseHandler(this, dialog, accept, id), body);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every action request goes to user/challenges.php with the given JSON body. The success
     * consumer is wrapped in JsonConsumerCallback and is also handed to the RequestErrorListener.
     */
    public final void postRequest(Consumer success, JSONObject body) {
        ChallengeRequest request = new ChallengeRequest(this,
                AnimationStarter.concat(new StringBuilder(), ConfigStrings.baseDirectory, "user/challenges.php"),
                body,
                new JsonConsumerCallback(success, 2),
                new RequestErrorListener(8, this, success));
        requestQueue.add(request);
    }

    /**
     * "Exit game" of the loss dialog leaves the challenges for the dashboard, while "Play again"
     * only closes this screen and so returns to the challenge list.
     */
    public final void openNext() {
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing Main_Screen in the task and
        // brings it forward; finish ends this screen in either case.
        startActivity(new Intent(this, Main_Screen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Ignores ids of 0 or below and the id already shown, so repeating the same id neither resets
     * the screen nor sends a request.
     */
    public final void setChallengeId(long id) {
        if (id <= 0L) return;
        if (id == challengeId) return;

        // Reuse this screen for the new challenge and reset the old match's state.
        challengeId = id;
        pendingChallengeId = 0L;
        shownChallengeId = 0L;
        status = "";
        meChoice = "";
        resultSide = "";
        winnerUserId = 0L;
        countdownStarted = false;
        coinView.animate().cancel();
        coinView.setRotationY(0f);
        coinView.setTranslationY(0f);
        // Shows coinmain again in place of the previous match's result face.
        coinView.setImageResource(R.drawable.coinmain);
        resultText.setVisibility(View.GONE);
        winBadge.setVisibility(View.GONE);
        rechallengeButton.setText(LocalizedText.get("RECHALLENGE"));
        rechallengeButton.setEnabled(true);
        refresh();
    }

    /**
     * Turns a server error code into a dialog. "insufficient_challenge_coins" gets a custom dialog
     * comparing walletBalance with challengePoints, three codes get fixed messages, and any other
     * code is shown as it arrived.
     */
    public final void showError(String code) {
        if ("insufficient_challenge_coins".equals(code)) {
            String required = challengePoints;
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_insufficient_coins, null, false);
            TextView errorText = dialogView.findViewById(R.id.coins_title);
            TextView walletText = dialogView.findViewById(R.id.coins_wallet);
            TextView requiredText = dialogView.findViewById(R.id.coins_required);
            Button okButton = dialogView.findViewById(R.id.coins_got_it);

            // Empty values show as 0, and formatCoins adds separators: wallet "2500" and required
            // "10000" show as 2,500 and 10,000.
            String wallet = TextUtils.isEmpty(walletBalance) ? "0" : walletBalance;
            String needed = TextUtils.isEmpty(required) ? "0" : required;
            errorText.setText(LocalizedText.get("You need more Challenge Coins to continue this rechallenge."));
            walletText.setText(LocalizedText.get("WALLET\n") + formatCoins(wallet));
            requiredText.setText(LocalizedText.get("REQUIRED\n") + formatCoins(needed));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            okButton.setOnClickListener(new DismissClickListener2(dialog, 4));
            dialog.setOnShowListener(new DialogShowAnimator(this, dialog, dialogView, 0));
            dialog.show();
            return;
        }

        String message = code;
        if ("choice_streak_limit".equals(code)) {
            message = "You already chose that side twice in a row. Choose the other side this time.";
        } else if ("use_assigned_side".equals(code)) {
            message = "The other player already selected. Confirm your assigned side.";
        } else if ("rechallenge_creator_insufficient".equals(code)) {
            message = "The other player does not have enough Challenge Coins right now.";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = LocalizedText.get("Challenge");
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(LocalizedText.get("OK"), null);
        builder.create().show();
    }

    /**
     * Null or empty values are ignored, so an absent balance does not clear the display.
     */
    public final void saveWallet(String value) {
        if (TextUtils.isEmpty(value)) return;
        walletBalance = value.trim();
        walletText.setText(LocalizedText.get("● ") + formatCoins(walletBalance));
        // Mirror the balance into every preferences file that already keeps a wallet value.
        try {
            File prefsDir = new File(getApplicationInfo().dataDir, "shared_prefs");
            File[] prefsFiles = prefsDir.listFiles(new XmlFileFilter(1));
            if (prefsFiles != null) {
                for (File prefsFile : prefsFiles) {
                    String name = prefsFile.getName();
                    // Android stores each preferences file as name.xml, so the last four
                    // characters are cut to get the name getSharedPreferences expects. Any
                    // exception ends the loop through the outer catch.
                    SharedPreferences prefs = getSharedPreferences(name.substring(0, name.length() - 4),
                            MODE_PRIVATE);
                    if (!prefs.contains("wallet")) continue;
                    prefs.edit().putString("wallet", walletBalance).apply();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty path shows ic_profile without a request. Otherwise Volley decodes the image at most
     * 500 by 500 pixels, center-cropped, in RGB_565, with separate ImageLoadCallback instances for
     * the same view as listener and error listener.
     */
    public final void loadAvatar(ImageView imageView, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            imageView.setImageResource(R.drawable.ic_profile);
            return;
        }
        ImageRequest request = new ImageRequest(imagePath,
                new ImageLoadCallback(imageView),
                500, 500, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                new ImageLoadCallback(imageView));
        requestQueue.add(request);
    }

    /**
     * Upper-cases the first character and lower-cases the rest with US rules: "HEADS" and "heads"
     * both give "Heads", and null or empty gives "".
     */
    public static String capitalize(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return value.substring(0, 1).toUpperCase(Locale.US) + value.substring(1).toLowerCase(Locale.US);
    }

    /**
     * Keeps only ASCII digits, so signs and decimal points are dropped too. Null, empty or
     * digit-free input gives "0".
     */
    public static String formatCoins(String value) {
        if (value == null) return "0";
        String clean = value.replaceAll("[^0-9]", "");
        if (clean.isEmpty()) return "0";
        // Strips leading zeros but keeps a lone final zero, so "000" stays "0" and "001234567"
        // becomes "1234567".
        clean = clean.replaceFirst("^0+(?!$)", "");
        StringBuilder out = new StringBuilder();
        // The first group takes the remainder of the length by 3, or a full 3 when it divides
        // evenly. For "1234567" (length 7) that is "1", then ",234" and ",567", giving
        // "1,234,567"; "123456" gives "123,456".
        int seg = clean.length() % 3 == 0 ? 3 : clean.length() % 3;
        out.append(clean, 0, seg);
        int i = seg;
        while (i < clean.length()) {
            out.append(',').append(clean, i, i + 3);
            i += 3;
        }
        return out.toString();
    }

    /**
     * Rounds dp times the display density: 16 dp at density 2.625 is 42 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDestroy() {
        // Removes every pending runnable, including pollAction and any countdown steps, so none
        // runs against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        if (requestQueue != null) {
            // Cancel every request still pending in the queue, then stop its dispatcher threads.
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
