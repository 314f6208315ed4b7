/*
 * Shows the followers or following list of one user. onCreate reads the user id, list type and
 * profile name from the intent, replaces invalid values, and sets up the title and a RecyclerView
 * with a ListAdapterBinder. It then plays a short entrance animation and requests the list, with
 * ResponseDispatcher handling the reply. showError stops the spinner and shows a message in place
 * of the list, and onDestroy cancels any request still queued.
 */
package com.zenvetec.bbazjannnat777sss;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import auth.AuthHelper;

import util.AnimationStarter;

import app.bidding.callback.ResponseDispatcher;

import app.ui.ListAdapterBinder;
import app.ui.RequestHelper;
import app.ui.LocalizedText;

public class SocialFollowListActivity extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;

    public TextView titleText;
    public TextView profileNameText;
    public TextView emptyText;
    public ProgressBar loadingBar;
    public RecyclerView listView;
    public RequestQueue requestQueue;
    public ListAdapterBinder adapter;

    public long userId = 0;
    /**
     * Both defaults are overwritten in onCreate by getStringExtra, which returns null when an
     * extra is absent, so onCreate has to re-apply them.
     */
    public String listType = "followers";
    public String profileName = "Player";
    public final ArrayList items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(R.layout.activity_social_follow_list);
        RequestHelper.applyEdgeToEdge(this, findViewById(R.id.root));

        getWindow().setStatusBarColor(Color.parseColor("#041A30"));
        getWindow().setNavigationBarColor(Color.parseColor("#F4EEDC"));

        userId = getIntent().getLongExtra("user_id", 0);
        listType = getIntent().getStringExtra("list_type");
        profileName = getIntent().getStringExtra("profile_name");
        // Any value other than exactly "following", including null, becomes "followers", and a
        // null or empty name becomes "Player".
        if (!"following".equals(listType)) listType = "followers";
        if (TextUtils.isEmpty(profileName)) profileName = "Player";

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        titleText = findViewById(R.id.titleText);
        profileNameText = findViewById(R.id.profileNameText);
        emptyText = findViewById(R.id.emptyText);
        loadingBar = findViewById(R.id.loadingView);
        listView = findViewById(R.id.listView);

        titleText.setText(LocalizedText.localize("following".equals(listType) ? "Following" : "Followers"));
        profileNameText.setText(profileName);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapterBinder(this, 2);
        listView.setAdapter(adapter);

        findViewById(R.id.backButton).setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(9, this));
        View cardTop = findViewById(R.id.cardTop);
        View list = findViewById(R.id.listContainer);
        // The header slides down from 16dp above and the list rises from 18dp below, with the list
        // starting 90 ms later.
        cardTop.setAlpha(0f); cardTop.setTranslationY(-Math.round(16 * getResources().getDisplayMetrics().density));
        list.setAlpha(0f); list.setTranslationY(Math.round(18 * getResources().getDisplayMetrics().density));
        cardTop.animate().alpha(1f).translationY(0f).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
        AnimationStarter.start(list.animate().alpha(1f).translationY(0f).setStartDelay(90).setDuration(350));

        // A missing or non-positive id shows an error and returns before the spinner is shown or
        // any request is sent.
        if (userId <= 0) {
            showError("Unable to open this list");
            return;
        }
        loadingBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        String encodedType;
        // The type is always "followers" or "following" at this point, so encoding leaves it
        // unchanged. The catch covers the checked exception declared by the charset-name overload.
        try {
            encodedType = URLEncoder.encode(listType, "UTF-8");
        } catch (Exception ignored) {
            encodedType = listType;
        }

        // Example: user 42 with type following gives
        // "v17/user/social-list.php?user_id=42&type=following".
        String url = "v17/user/social-list.php?user_id=" + userId + "&type=" + encodedType;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + AuthHelper.getToken(this));
        headers.put("Accept", "application/json");
        RequestHelper.sendRequestToSecondaryHost(this, 0, url, null, headers, "social_follow_list", false, new ResponseDispatcher(17, this));
    }

    @Override
    public final void onDestroy() {
        if (requestQueue != null) {
            // Cancel every request still in flight
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Hides the spinner and shows the message in the empty-state text view.
     */
    public final void showError(String message) {
        loadingBar.setVisibility(View.GONE);
        emptyText.setText(message);
        emptyText.setVisibility(View.VISIBLE);
    }

}
