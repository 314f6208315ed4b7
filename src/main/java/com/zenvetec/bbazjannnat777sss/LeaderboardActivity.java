/*
 * Shows a leaderboard for one period chosen by four tabs, with three podium slots above a list.
 * onCreate binds the views, wires the tabs and checks for a stored USERNAME and TOKEN; only then
 * does it show progress and verify the session through SessionClient, whose reply goes to
 * MultiCallback(16). setPeriod switches the period and calls loadLeaderboard, whose reply goes to
 * ResponseDispatcher(7). bindPlayer fills one podium slot, formatting points with formatPoints and
 * fetching avatars through the shared Volley queue in loadAvatar. onDestroy cancels that queue and
 * the executor.
 */
package com.zenvetec.bbazjannnat777sss;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import app.callbacks.MultiCallback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import auth.AuthHelper;

import session.SessionClient;

import app.ui.AvatarImageCallback;
import app.ui.ButtonClickListener2;
import app.ui.ItemRecord2;
import app.ui.LeaderboardClickListener;
import app.ui.ListAdapterBinder;
import app.ui.LocalizedText;
import app.ui.RequestHelper;

import app.bidding.callback.ResponseDispatcher;

/**
 * Leaderboard for one period, with a podium of three avatars and a list.
 */
public class LeaderboardActivity extends AppCompatActivity {
    public static final int UNUSED_ZERO = 0;
    public RecyclerView leaderboardList;
    public ProgressBar progressBar;
    public TextView statusText;
    public TextView headerText;
    public TextView dayTab;
    public TextView weekTab;
    public TextView monthTab;
    public TextView allTab;
    public CircleImageView firstAvatar;
    public CircleImageView secondAvatar;
    public CircleImageView thirdAvatar;
    public TextView firstPlayerName;
    public TextView secondPlayerName;
    public TextView thirdPlayerName;
    public TextView firstPlayerPoints;
    public TextView secondPlayerPoints;
    public TextView thirdPlayerPoints;
    public View profileView;
    /**
     * Created once in onCreate with mode 1 and set on leaderboardList.
     */
    public ListAdapterBinder leaderboardAdapter;
    /**
     * Volley queue that loadAvatar needs, so avatars can only load after onCreate has run.
     */
    public RequestQueue imageLoader;
    /**
     * Because setPeriod ignores a value equal to this one, choosing "day" before any other tab
     * does not reload.
     */
    public String period = "day";
    public long userId = 0L;
    public final ArrayList<ItemRecord2> entries = new ArrayList<>();
    /**
     * Single worker thread, shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * A null entry means an empty podium slot. Its click listeners are removed so a tap cannot
     * open a previously shown player.
     */
    public final void bindPlayer(
            ItemRecord2 entry,
            CircleImageView avatarView,
            TextView nameView,
            TextView pointsView) {
        // The placeholder text still goes through LocalizedText.translate.
        if (entry == null) {
            nameView.setText(LocalizedText.translate("—"));
            pointsView.setText(LocalizedText.translate("0 PTS"));
            avatarView.setImageResource(R.drawable.default_avatar);
            avatarView.setOnClickListener(null);
            nameView.setOnClickListener(null);
            pointsView.setOnClickListener(null);
            return;
        }
        // detail is the display name, label the raw points and extra the avatar URL.
        nameView.setText(entry.detail);
        pointsView.setText(formatPoints(entry.label) + " PTS");
        loadAvatar(avatarView, entry.extra);
        // One listener is shared, so tapping the avatar, name or points of a slot has the same
        // effect for that entry.
        ButtonClickListener2 v2 =
                new ButtonClickListener2(5, this, entry);
        avatarView.setOnClickListener(v2);
        nameView.setOnClickListener(v2);
        pointsView.setOnClickListener(v2);
    }

    /**
     * The period is appended to the query as-is, without URL encoding.
     */
    public final void loadLeaderboard() {
        // The status text is hidden at the start of each load, so a message from the last period
        // does not show while the new one loads.
        this.progressBar.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.GONE);
        // The path is relative, and choosing "week" gives "v17/user/leaderboard.php?period=week".
        String url = "v17/user/leaderboard.php?period=" + this.period;
        HashMap<String, String> hashMap = new HashMap<>();
        // The bearer token comes from AuthHelper, not from the SavedValues TOKEN that onCreate
        // checks.
        String bearerToken = AuthHelper.getToken(this);
        hashMap.put("Authorization", "Bearer " + bearerToken);
        hashMap.put("Accept", "application/json");
        // The reply is handled by ResponseDispatcher with mode 7 and this activity.
        RequestHelper.sendRequestToSecondaryHost(this, 0, url, null, hashMap, "leaderboard", false, new ResponseDispatcher(7, this));
    }

    public final void loadAvatar(CircleImageView circleImageView, String url) {
        // A null or empty URL shows the default avatar and sends no network request.
        if (TextUtils.isEmpty(url)) {
            circleImageView.setImageResource(R.drawable.default_avatar);
            return;
        }
        // Mode 0 is the success listener that gets the bitmap, and mode 2 is the error listener
        // passed last to ImageRequest.
        AvatarImageCallback avatarImageCallback =
                new AvatarImageCallback(circleImageView, 0);
        // Bounds the decoded avatar to 512 x 512 pixels.
        this.imageLoader.add(new ImageRequest(url, avatarImageCallback, 512, 512,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                new AvatarImageCallback(circleImageView, 2)));
    }

    /**
     * Ids of zero or below are ignored, so no profile screen opens.
     */
    public final void openProfile(long profileUserId) {
        if (profileUserId > 0) {
            startActivity(
                    new Intent(this, SocialProfileActivity.class).
                            putExtra("user_id", profileUserId));
        }
    }

    /**
     * Returns early when the period is unchanged, so tapping the active tab does not reload.
     */
    public final void setPeriod(String newPeriod) {
        // newPeriod must not be null, since equals is called on it.
        if (newPeriod.equals(this.period)) {
            return;
        }
        this.period = newPeriod;
        // tabs and periods are parallel arrays; their order must stay the same.
        TextView[] tabs = {this.dayTab, this.weekTab, this.monthTab, this.allTab};
        String[] periods =
                {"day", "week", "month", "all"};
        // Highlight the tab of the chosen period
        for (int i = 0; i < 4; i++) {
            boolean equals = this.period.equals(periods[i]);
            tabs[i].setBackgroundResource(equals ? R.drawable.leader_tab_active : android.R.color.transparent);
            tabs[i].setTextColor(Color.parseColor(equals ? "#FFFFFF" : "#C9C5DB"));
        }
        // The tabs are restyled before the request, so the highlight changes at once even if the
        // load is slow or fails.
        loadLeaderboard();
    }

    /**
     * Keeps only the digits, drops leading zeros and groups them by thousands.
     */
    public static String formatPoints(String points) {
        if (points != null) {
            // Every character that is not a digit is removed, so "1,234 pts" becomes "1234", and a
            // minus sign is dropped as well.
            String digits = points.replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                // The lookahead keeps a final zero, so "000" becomes "0" rather than an empty
                // string.
                String trimmed = digits.replaceFirst("^0+(?!$)", "");
                StringBuilder builder = new StringBuilder();
                int end = 3;
                // The first group takes the remainder of 1 to 3 digits. For example, "1234567"
                // gives "1,234,567", and "0012345 pts" gives "12,345".
                int remainder = trimmed.length() % 3;
                if (remainder != 0) {
                    end = remainder;
                }
                builder.append(trimmed, 0, end);
                // After the first group, the digits left are a multiple of three long, so i + 3
                // never goes past the end of trimmed.
                for (int i = end; i < trimmed.length(); i += 3) {
                    builder.append(',');
                    builder.append(trimmed, i, i + 3);
                }
                return builder.toString();
            }
        }
        // Null input, or input without any digits, shows as "0".
        return "0";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(R.layout.activity_leaderboard);
        RequestHelper.applyEdgeToEdge(this, findViewById(R.id.root));
        getWindow().setStatusBarColor(
                Color.parseColor("#0B7F8B"));
        // -16777216 is Color.BLACK.
        getWindow().setNavigationBarColor(-16777216);
        // Built on the application context. onDestroy cancels and stops it.
        this.imageLoader = Volley.newRequestQueue(getApplicationContext());
        this.leaderboardList = (RecyclerView) findViewById(R.id.leaderboardList);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.statusText = (TextView) findViewById(R.id.emptyMessage);
        this.headerText = (TextView) findViewById(R.id.rangeText);
        this.dayTab = (TextView) findViewById(R.id.tabDay);
        this.weekTab = (TextView) findViewById(R.id.tabWeek);
        this.monthTab = (TextView) findViewById(R.id.tabMonth);
        this.allTab = (TextView) findViewById(R.id.tabAll);
        this.firstAvatar = (CircleImageView) findViewById(R.id.avatar1);
        this.secondAvatar = (CircleImageView) findViewById(R.id.avatar2);
        this.thirdAvatar = (CircleImageView) findViewById(R.id.avatar3);
        this.firstPlayerName = (TextView) findViewById(R.id.name1);
        this.secondPlayerName = (TextView) findViewById(R.id.name2);
        this.thirdPlayerName = (TextView) findViewById(R.id.name3);
        this.firstPlayerPoints = (TextView) findViewById(R.id.points1);
        this.secondPlayerPoints = (TextView) findViewById(R.id.points2);
        this.thirdPlayerPoints = (TextView) findViewById(R.id.points3);
        this.profileView = findViewById(R.id.myProfile);
        this.leaderboardList.setLayoutManager(new LinearLayoutManager(this));
        this.leaderboardList.setNestedScrollingEnabled(true);
        this.leaderboardAdapter = new ListAdapterBinder(this, 1);
        this.leaderboardList.setAdapter(this.leaderboardAdapter);

        // Listener indexes are 0 for back, 1 to 4 for the day, week, month and all tabs, and 5 for
        // the profile view.
        findViewById(R.id.back).setOnClickListener(
                new LeaderboardClickListener(this, 0));
        this.dayTab.setOnClickListener(
                new LeaderboardClickListener(this, 1));
        this.weekTab.setOnClickListener(new LeaderboardClickListener(this, 2));
        this.monthTab.setOnClickListener(new LeaderboardClickListener(this, 3));
        this.allTab.setOnClickListener(new LeaderboardClickListener(this, 4));
        // Only the profile view is optional. The other views are used without null checks, so the
        // layout must contain them.
        if (this.profileView != null) {
            this.profileView.setOnClickListener(
                    new LeaderboardClickListener(this, 5));
        }
        // Without a stored session the screen stays empty and no request is made; the tab
        // listeners are already attached.
        String storedUsername = SavedValues.get(this, "USERNAME");
        String storedToken = SavedValues.get(this, "TOKEN");
        if (TextUtils.isEmpty(storedUsername) || TextUtils.isEmpty(storedToken)) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "Please login again", 0).show();
            return;
        }
        // Shown before the session check, since the check itself is asynchronous.
        this.progressBar.setVisibility(View.VISIBLE);
        // The stored username is passed twice, as the second and fourth arguments after the
        // context, and the result goes to MultiCallback(16, this).
        SessionClient.verifySession(
                this,
                storedUsername,
                storedToken,
                storedUsername,
                new MultiCallback(16, this));
    }

    @Override
    public final void onDestroy() {
        RequestQueue imageLoader = this.imageLoader;
        if (imageLoader != null) {
            // The predicate matches every request, so all pending avatar loads are cancelled and
            // Volley delivers none of their responses.
            imageLoader.cancelAll(request -> true);
            imageLoader.stop();
        }
        // Interrupts pending executor work before the activity is torn down.
        this.executor.shutdownNow();
        // super.onDestroy runs last, after the queue and executor are stopped.
        super.onDestroy();
    }
}
