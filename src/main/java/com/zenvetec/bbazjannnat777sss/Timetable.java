/*
 * Shows the timetable screen: it sets dark system bar colours, pads the root view through a
 * WindowInsetsPadder, starts a pulse runner over the background icon grid, animates the header and
 * card into view, then asks the Dashboard endpoint for data. The request is built from the values
 * read through SavedValues under USERNAME and TOKEN plus the app_id resource, and its result goes
 * to a ResponseDispatcher holding this activity. fadeOutOverlay is static and reads the public
 * overlayLayout field, which is only set once onCreate has run.
 */
package com.zenvetec.bbazjannnat777sss;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;

import androidx.appcompat.app.AppCompatActivity;

import util.AnimationStarter;

import app.bidding.callback.ResponseDispatcher;

import network.ApiClient;

import app.ui.DelayedAction;
import app.ui.GridPulseRunner;
import app.ui.WindowInsetsPadder;
import app.ui.TouchEffectListener;

public class Timetable extends AppCompatActivity {

    public RecyclerView recyclerView;

    public static final int ZERO = 0;
    public CardView cardView;
    public View headerView;
    public RelativeLayout overlayLayout;

    // Fades out the overlay layout, then runs the follow-up action
    public static void fadeOutOverlay(Timetable t) {
        // Returns without fading or queuing DelayedAction when the overlay view was not found or
        // onCreate has not run yet.
        if (t.overlayLayout == null) return;
        // The 220 ms fade runs first, and DelayedAction(3, t) is queued only as its end action.
        t.overlayLayout.animate()
                .alpha(0f)
                .setDuration(220)
                .withEndAction(new DelayedAction(3, t))
                .start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content draws behind the system bars after this, which is why the root view gets an
        // insets listener below.
        EdgeToEdge.enable(this);

        setContentView(R.layout.mtimetable);

        // Status bar + navigation bar colour
        getWindow().setStatusBarColor(Color.parseColor("#031426"));
        getWindow().setNavigationBarColor(Color.parseColor("#031426"));

        // Apply safe padding
        View rootView = findViewById(R.id.main);
        WindowInsetsPadder insetsPadder = new WindowInsetsPadder(21);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsPadder);

        // Views
        recyclerView = findViewById(R.id.recyclerView);
        cardView = findViewById(R.id.cardView);
        headerView = findViewById(R.id.toolbar);
        overlayLayout = findViewById(R.id.progress_bar);

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(11, this));
        btnBack.setOnTouchListener(new TouchEffectListener(9));

        // Background floating icons animation
        GridLayout gridLayout = findViewById(R.id.floatingBgGrid);
        final int total = gridLayout.getChildCount();
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, and the child count is captured once here, so children added to the grid later
        // are not counted.
        final Handler handler = new Handler();

        handler.post(new GridPulseRunner(this, total, gridLayout, handler));

        // ===== HEADER entrance animation =====
        if (headerView != null) {
            // Start pose is invisible, 70 px above its place and tilted back 14 degrees; the
            // animation returns alpha to 1 and translation and rotation to 0 over 620 ms.
            headerView.setAlpha(0f);
            headerView.setTranslationY(-70f);
            headerView.setRotationX(-14f);

            AnimationStarter.start(headerView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .rotationX(0f)
                    .setDuration(620));
        }

        // ===== CARD entrance animation =====
        if (cardView != null) {
            // The card starts 60 px low at 92% scale and tilted 10 degrees, and settles after a
            // 100 ms delay plus 620 ms, ending at 720 ms, 100 ms after the header.
            cardView.setAlpha(0f);
            cardView.setTranslationY(60f);
            cardView.setScaleX(0.92f);
            cardView.setScaleY(0.92f);
            cardView.setRotationX(10f);

            AnimationStarter.start(cardView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .rotationX(0f)
                    .setStartDelay(100)
                    .setDuration(620));

            if (cardView != null) {
                cardView.setOnTouchListener(new TouchEffectListener(9));
            }
        }

        // Request dashboard data
        api apiService = ApiClient.getClient().create(api.class);
        // The fourth argument is passed as an empty string.
        Basic_SendData request = new Basic_SendData(SavedValues.get(this, "USERNAME"), SavedValues.get(this, "TOKEN"), getString(R.string.app_id), "");

        // The call is asynchronous, so onCreate returns before any response reaches the
        // ResponseDispatcher.
        apiService.Dashboard(request).enqueue(new ResponseDispatcher(21, this));
    }
}
