/*
 * Builds and drives a social profile screen for the user id passed in the intent, or sends no
 * user_id query when none is passed. onCreate binds every view, gives six controls a
 * ProfileClickListener with codes 0 to 5, hides the cards and then picks a start path. A stored
 * AuthHelper token leads straight to loadProfile, saved USERNAME and TOKEN values go through
 * SessionClient.verifySession with a ProfileLoadCallback, and with neither a toast is shown.
 * loadProfile hands the request to RequestHelper with a ProfileResponseHandler, and the helpers
 * format numbers and build and animate rank cards into rankContainer.
 */
package com.zenvetec.bbazjannnat777sss;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.google.android.gms.internal.measurement.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Locale;

import auth.AuthHelper;

import org.json.JSONObject;

import util.AnimationStarter;

import session.SessionClient;

import app.ui.DelayedViewActionRunnable;
import app.ui.ProfileClickListener;
import app.ui.ProfileLoadCallback;
import app.ui.ProfileResponseHandler;
import app.ui.RequestHelper;
import app.ui.ViewAnimRunnable3;

public class SocialProfileActivity extends AppCompatActivity {

    /**
     * Zero constant used as a literal throughout: as a Toast duration, as request and handler
     * codes, and, compared with 1, to produce the boolean starting values below.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Profile id from the intent's "user_id" extra. It stays 0 when the extra is missing, which
     * makes loadProfile omit the query parameter and openFollowList refuse to open.
     */
    public long userId = 0;

    /**
     * Volley queue created in onCreate; onDestroy cancels everything still in it and then stops
     * it.
     */
    public RequestQueue requestRegistry;

    public LinearLayout rankContainer, actionsLayout, statsLayout;

    public TextView nameView, usernameView, bioView;

    public TextView levelView, pointsView, rankView, followersLink, followingLink;

    public TextView statusView, emailView, joinedView;

    public CircleImageView avatarView;

    public Button followButton, messageButton;

    public ProgressBar loadingBar;

    public View headerCard, aboutCard, rankCard, followCard, linksCard, footerCard;

    /**
     * All six load flags start false, because DEFAULT_ZERO > 1 is false.
     */
    public boolean profileLoaded = DEFAULT_ZERO > 1;
    public boolean followersLoaded = DEFAULT_ZERO > 1;
    public boolean followingLoaded = DEFAULT_ZERO > 1;
    public boolean rankLoaded = DEFAULT_ZERO > 1;
    public boolean statsLoaded = DEFAULT_ZERO > 1;
    public boolean actionsLoaded = DEFAULT_ZERO > 1;

    public int totalCards = DEFAULT_ZERO;
    public int loadedCards = DEFAULT_ZERO + 7;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 < 1 is true, so at this point the window still fits its content inside the system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(
                getWindow(),
                DEFAULT_ZERO < 1
        );

        setContentView(
                R.layout.activity_social_profile
        );

        View rootView = findViewById(
                R.id.smoothRoot
        );

        RequestHelper.applyEdgeToEdge(
                this,
                rootView
        );
        getWindow().setStatusBarColor(
                Color.parseColor("#041A30")
        );
        getWindow().setNavigationBarColor(
                Color.parseColor("#F4EEDC")
        );

        userId = getIntent().getLongExtra(
                "user_id",
                DEFAULT_ZERO
        );

        // Built on the application context rather than on the activity itself.
        requestRegistry = Volley.newRequestQueue(
                getApplicationContext()
        );

        avatarView = findViewById(
                R.id.user_dp_image
        );
        nameView = findViewById(
                R.id.name
        );
        levelView = findViewById(
                R.id.level_text
        );
        pointsView = findViewById(
                R.id.score_value
        );
        rankView = findViewById(
                R.id.rank_value
        );
        followersLink = findViewById(
                R.id.followers_link
        );
        followingLink = findViewById(
                R.id.following_link
        );
        bioView = findViewById(
                R.id.bio
        );
        usernameView = findViewById(
                R.id.username
        );

        followButton = findViewById(
                R.id.follow_button
        );
        messageButton = findViewById(
                R.id.message_button
        );
        statsLayout = findViewById(
                R.id.stats
        );
        rankContainer = findViewById(
                R.id.rank_container
        );
        actionsLayout = findViewById(
                R.id.actions
        );
        statusView = findViewById(
                R.id.status_value
        );
        emailView = findViewById(
                R.id.email_value
        );
        joinedView = findViewById(
                R.id.joined_value
        );
        loadingBar = findViewById(
                R.id.progress_view
        );

        headerCard = findViewById(
                R.id.header_card
        );
        aboutCard = findViewById(
                R.id.about_card
        );
        rankCard = findViewById(
                R.id.rank_card
        );
        followCard = findViewById(
                R.id.follow_card
        );
        linksCard = findViewById(
                R.id.links_card
        );
        footerCard = findViewById(
                R.id.footer_action_bar
        );

        // Each tappable control gets a ProfileClickListener bound to this activity with its own
        // code: back 0, follow 1, message 2, bottom profile 3, followers link 4, following link 5.
        findViewById(
                R.id.back
        ).setOnClickListener(
                new ProfileClickListener(
                        this,
                        DEFAULT_ZERO
                )
        );
        followButton.setOnClickListener(
                new ProfileClickListener(
                        this,
                        DEFAULT_ZERO + 1
                )
        );
        messageButton.setOnClickListener(
                new ProfileClickListener(
                        this,
                        DEFAULT_ZERO + 2
                )
        );
        findViewById(
                R.id.bottom_profile
        ).setOnClickListener(
                new ProfileClickListener(
                        this,
                        DEFAULT_ZERO + 3
                )
        );
        followersLink.setOnClickListener(
                new ProfileClickListener(
                        this,
                        DEFAULT_ZERO + 4
                )
        );
        followingLink.setOnClickListener(
                new ProfileClickListener(
                        this,
                        DEFAULT_ZERO + 5
                )
        );

        // Null entries are skipped, so a layout without one of these ids does not stop the loop.
        // For example, at a density of 3.0 each card starts 54 px lower.
        View[] smoothCards = {
                headerCard,
                aboutCard,
                rankCard,
                followCard,
                linksCard,
                footerCard
        };

        // cards start hidden and slightly lowered until the profile is shown
        for (
                View cardView
                : smoothCards
        ) {
            if (cardView != null) {
                cardView.setAlpha((float) DEFAULT_ZERO);
                cardView.setTranslationY(
                        dpToPx(18)
                );
            }
        }

        String stableUserToken = AuthHelper.getToken(
                this
        );

        // A non-empty AuthHelper token is enough to request the profile at once.
        if (!TextUtils.isEmpty(stableUserToken)) {
            loadProfile();
        } else {

            // Otherwise the session is verified first, and both saved values must be non-empty for
            // that. ProfileLoadCallback receives this activity for the reply.
            String usernameOrEmail = SavedValues.get(this, "USERNAME");
            String token = SavedValues.get(this, "TOKEN");

            if (!TextUtils.isEmpty(usernameOrEmail) && !TextUtils.isEmpty(token)) {

                // The progress bar is shown before the check starts.
                loadingBar.setVisibility(View.VISIBLE);

                SessionClient.verifySession(this, usernameOrEmail, token, usernameOrEmail, new ProfileLoadCallback(this));

            } else {
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(this, "Please login again", DEFAULT_ZERO).show();
            }
        }
    }

    /**
     * Needs onCreate to have bound loadingBar, since the bar is made visible before the request is
     * sent. The auth header is read from AuthHelper at call time, so a token stored after
     * onCreate, for example through the session-check path, is still used.
     */
    public final void loadProfile() {

        loadingBar.setVisibility(
                View.VISIBLE
        );

        String userIdParam = "";

        // For example, userId 42 gives "v17/user/social-profile.php?user_id=42", while 0 or a
        // negative id leaves the path bare.
        if (userId > DEFAULT_ZERO) {

            userIdParam = "?user_id=" + userId;
        }

        HashMap<
                String,
                String
                > headers = new HashMap<>();

        // The bearer token comes from AuthHelper, and the Accept header asks for JSON.
        headers.put(
                "Authorization",
                "Bearer " + AuthHelper.getToken(this)
        );
        headers.put(
                "Accept",
                "application/json"
        );

        // Passes code 0, no body, the headers, the tag "social_profile" and false to
        // RequestHelper. A ProfileResponseHandler with code 0 receives the reply for this
        // activity.
        RequestHelper.sendRequestToSecondaryHost(
                this,
                DEFAULT_ZERO,
                "v17/user/social-profile.php" + userIdParam,
                null,
                headers,
                "social_profile",
                DEFAULT_ZERO > 1,
                new ProfileResponseHandler(
                        this,
                        DEFAULT_ZERO
                )
        );
    }

    // keeps only the digits, drops leading zeros and groups by thousands
    public static String formatWithCommas(String rawValue) {

        // Both null input and input with no digits return "0".
        if (rawValue == null) {
            return "0";
        }

        String digits = rawValue.replaceAll(
                "[^0-9]",
                ""
        );

        if (digits.isEmpty()) {
            return "0";
        }

        // The lookahead (?!$) keeps one zero when the string is all zeros, so "000" becomes "0"
        // rather than empty.
        String clean = digits.replaceFirst(
                "^0+(?!$)",
                ""
        );

        StringBuilder out = new StringBuilder();

        // The first group takes the leftover digits. For example, "00012,345abc" gives digits
        // "00012345" and clean "12345"; the length 5 makes first 2, so the output is "12" followed
        // by ",345", giving "12,345". A length divisible by 3, such as "123456", sets first to 3
        // and yields "123,456".
        int first = clean.length() % 3;

        if (first == DEFAULT_ZERO) {
            first = 3;
        }

        out.append(
                clean,
                DEFAULT_ZERO,
                first
        );

        // Each later group is exactly three digits, because first leaves a remaining length that
        // is a multiple of 3.
        for (
                int index = first;
                index < clean.length();
                index += 3

        ) {
            out.append(
                    ','
            );
            out.append(
                    clean,
                    index,
                    index + 3
            );
        }

        return out.toString();
    }

    /**
     * Shortens counts to one decimal with Locale.US, so the decimal mark is a dot on every device.
     * For example, 2500000 gives "2.5M", 1500 gives "1.5K", and 999 stays "999"; negative counts
     * fall through to plain digits.
     */
    public static String formatCount(SocialProfileActivity activity, long count) {
        if (count >= 1000000L) {
            return String.format(Locale.US, "%.1fM", count / 1000000.0);
        }
        if (count >= 1000L) {
            return String.format(Locale.US, "%.1fK", count / 1000.0);
        }
        return String.valueOf(count);
    }

    /**
     * Needs a positive userId, so the list opens only once an id is known. The list screen
     * receives that id, listType as "list_type", and the current text of nameView as
     * "profile_name".
     */
    public final void openFollowList(String listType) {

        if (userId <= DEFAULT_ZERO) {

            Toast.makeText(
                    this,
                    "Profile is still loading",
                    DEFAULT_ZERO
            ).show();
            return;
        }

        Intent intent = new Intent(
                this,
                SocialFollowListActivity.class
        );

        intent.putExtra(
                "user_id",
                userId
        );
        intent.putExtra(
                "list_type",
                listType
        );
        intent.putExtra(
                "profile_name",
                nameView.getText().toString()
        );

        startActivity(
                intent
        );
    }

    /**
     * Shrinks the view to 96% in 80 ms, then at the end of that animation hands the view, the
     * action and the value 1 to DelayedViewActionRunnable.
     */
    public static void animatePress(View view, Runnable action) {

        AnimationStarter.scaleAnimator(
                view,
                0.96F,
                0.96F,
                80L
        ).withEndAction(
                new DelayedViewActionRunnable(
                        view,
                        action,
                        1
                )
        ).start();
    }

    /**
     * Resets the view to transparent, 34 dp to the right and 93% scale, then after delay ms
     * animates all of these back to rest over 360 ms. A null view is ignored.
     */
    public final void slideInView(View view, long delay) {

        if (view == null) {
            return;
        }

        view.setAlpha((float) DEFAULT_ZERO);
        view.setTranslationX(
                dpToPx(34)
        );
        view.setScaleX(
                0.93F
        );
        view.setScaleY(
                0.93F
        );

        AnimationStarter.start(view.animate().alpha(
                1.0F
        ).translationX(
                (float) DEFAULT_ZERO
        ).scaleX(
                1.0F
        ).scaleY(
                1.0F
        ).setStartDelay(
                delay
        ).setDuration(
                360
        ));
    }

    /**
     * A null row or a missing "rank" counts as rank 0, which shows "NO RANK YET", a dash and "Not
     * ranked"; accent is only read when rank is positive. The name stack has width 0 and weight 1,
     * so it takes the width left between the 48 dp badge and the fixed 110 dp value column.
     */
    public final void addRankCard(String gameName, JSONObject row, String accent, long delay) {

        int rank = row == null ? DEFAULT_ZERO : row.optInt("rank", DEFAULT_ZERO);
        String points = row == null ? "0" : row.optString("score_points", "0");

        LinearLayout card = new LinearLayout(
                this
        );

        card.setOrientation(
                LinearLayout.HORIZONTAL
        );
        card.setGravity(
                Gravity.CENTER_VERTICAL
        );
        card.setPadding(
                dpToPx(14),
                dpToPx(12),
                dpToPx(12),
                dpToPx(12)
        );
        card.setBackgroundResource(
                R.drawable.strange_rank_card_bg
        );
        card.setElevation(
                dpToPx(5)
        );

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(78)
        );

        cardParams.setMargins(
                DEFAULT_ZERO,
                DEFAULT_ZERO,
                DEFAULT_ZERO,
                dpToPx(9)
        );

        card.setLayoutParams(
                cardParams
        );

        TextView badge = new TextView(
                this
        );

        badge.setGravity(
                Gravity.CENTER
        );
        // Rank 1 gets a crown, ranks 2 and 3 a trophy, and 0, negatives and anything above 3 a
        // star.
        badge.setText(
                rank == 1 ? "👑" : rank > DEFAULT_ZERO && rank <= 3 ? "🏆" : "★"
        );
        badge.setTextSize(
                22
        );
        badge.setBackgroundResource(
                R.drawable.strange_rank_badge_bg
        );

        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                dpToPx(48),
                dpToPx(48)
        );

        badgeParams.setMargins(
                DEFAULT_ZERO,
                DEFAULT_ZERO,
                dpToPx(12),
                DEFAULT_ZERO
        );

        card.addView(
                badge,
                badgeParams
        );

        LinearLayout nameStack = new LinearLayout(
                this
        );

        nameStack.setOrientation(
                LinearLayout.VERTICAL
        );
        nameStack.setGravity(
                Gravity.CENTER_VERTICAL
        );

        TextView game = new TextView(
                this
        );

        game.setText(
                gameName
        );
        game.setTextColor(
                Color.parseColor
                        (
                                "#17354B"
                        )
        );
        game.setTextSize(
                15
        );
        game.setTypeface(
                null,
                Typeface.BOLD
        );

        TextView rankName = new TextView(
                this
        );

        rankName.setText(
                rank > DEFAULT_ZERO ? accent.concat(" RANKING") : "NO RANK YET"
        );
        rankName.setTextColor(
                Color.parseColor("#0A6B76")
        );
        rankName.setTextSize(
                10
        );
        rankName.setPadding(
                DEFAULT_ZERO,
                dpToPx(3),
                DEFAULT_ZERO,
                DEFAULT_ZERO
        );

        nameStack.addView(
                game
        );
        nameStack.addView(
                rankName
        );

        card.addView(
                nameStack,
                new LinearLayout.LayoutParams(
                        DEFAULT_ZERO,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0F
                )
        );

        LinearLayout valueStack = new LinearLayout(this);
        valueStack.setOrientation(LinearLayout.VERTICAL);
        valueStack.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        TextView top = new TextView(
                this
        );

        top.setText(
                rank > DEFAULT_ZERO ? AnimationStarter.prefixed(rank, "#") : "—"
        );
        top.setTextColor(
                Color.parseColor("#0A6B76")
        );
        top.setTextSize(
                20
        );
        top.setTypeface(
                null,
                Typeface.BOLD
        );
        top.setGravity(
                Gravity.END
        );

        TextView bottom = new TextView(
                this
        );

        // Points go through formatWithCommas, so a score_points of "12345" shows as "12,345 PTS".
        bottom.setText(
                rank > DEFAULT_ZERO ? formatWithCommas(points) + " PTS" : "Not ranked"
        );
        bottom.setTextColor(
                Color.parseColor
                        (
                                "#082E4B"
                        )
        );
        bottom.setTextSize(
                11
        );
        bottom.setTypeface(
                null,
                Typeface.BOLD
        );
        bottom.setPadding(
                DEFAULT_ZERO,
                dpToPx(3),
                DEFAULT_ZERO,
                DEFAULT_ZERO
        );
        bottom.setGravity(
                Gravity.END
        );

        valueStack.addView(
                top
        );
        valueStack.addView(
                bottom
        );

        card.addView(
                valueStack,
                new LinearLayout.LayoutParams(
                        dpToPx(110),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );

        // The card joins rankContainer before its entrance animation starts, and each call appends
        // another row.
        rankContainer.addView(
                card
        );

        fadeInCard(
                card,
                delay
        );
    }

    /**
     * Starts the card transparent, 22 dp lower and at 96% scale, then animates it back to rest
     * over 360 ms after delay. The animator is passed to AnimationStarter.startWithFactor with
     * 0.75.
     */
    public final void fadeInCard(LinearLayout card, long delay) {

        card.setAlpha(
                (float) DEFAULT_ZERO
        );
        card.setTranslationY(
                dpToPx(22)
        );
        card.setScaleX(
                0.96F
        );
        card.setScaleY(
                0.96F
        );

        AnimationStarter.startWithFactor(
                0.75F,
                card.animate().alpha(
                        1.0F
                ).translationY(
                        (float) DEFAULT_ZERO
                ).scaleX(
                        1.0F
                ).scaleY(
                        1.0F
                ).setStartDelay(
                        delay
                ).setDuration(
                        360
                )
        );
    }

    /**
     * From 25% alpha and 65% scale, the view grows past full size to 122% while turning 38 degrees
     * over 700 ms; ViewAnimRunnable3 then runs on the view. A null view is ignored.
     */
    public static void animatePop(View view, long delay) {

        if (view == null) {
            return;
        }

        view.setAlpha(
                0.25F
        );
        view.setScaleX(
                0.65F
        );
        view.setScaleY(
                0.65F
        );

        view.animate().alpha(
                1.0F
        ).scaleX(
                1.22F
        ).scaleY(
                1.22F
        ).rotationBy(
                38.0F
        ).setStartDelay(
                delay
        ).setDuration(
                700
        ).withEndAction(
                new ViewAnimRunnable3(
                        view
                )
        ).start();
    }

    /**
     * Rounds dp times the screen density to the nearest pixel. For example, 18 dp at density 2.75
     * is 49.5, which rounds to 50 px.
     */
    public final int dpToPx(int dp) {

        return Math.round(
                dp * getResources()
                        .getDisplayMetrics()
                        .density
        );
    }

    @Override
    public final void onDestroy() {
        // Requests are cancelled before super.onDestroy().
        if (requestRegistry != null) {
            // cancel every request that is still pending
            requestRegistry.cancelAll(request -> true);
            // stop() halts the queue's dispatcher threads, so nothing further is dispatched from
            // it.
            requestRegistry.stop();
        }
        super.onDestroy();
    }
}
