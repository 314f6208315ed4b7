/*
 * Plays the launch screen animation and schedules follow-up work on a main-thread handler.
 * onCreate applies the saved locale, enables edge-to-edge with a WindowInsetsPadder on the root,
 * then animates the logo in over 700 ms and the footer to 72% alpha over 900 ms. Three delayed
 * runnables follow at 300, 760 and 2100 ms: TaskRunnable 28 with the loading view,
 * ImageScaleRunnable with the logo, and TaskRunnable 29 with this activity. onDestroy clears the
 * handler, so any of them not yet run never runs.
 */
package com.zenvetec.bbazjannnat777sss;

import app.tasks.TaskRunnable;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import util.AnimationStarter;

import app.ui.ImageScaleRunnable;
import app.ui.LocaleHelper;
import app.ui.WindowInsetsPadder;

public class Splash extends AppCompatActivity {

    public static final int DEFAULT_ZERO = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView, so the layout is inflated after the change.
        LocaleHelper.applyLocale(this, LocaleHelper.getSavedLanguage(this));
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_splash);

        View root = findViewById(R.id.splash_root);
        WindowInsetsPadder insetsPadder = new WindowInsetsPadder(19);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsPadder);

        ImageView logo = findViewById(R.id.live_logo);
        PremiumLoadingView loading = findViewById(R.id.custom_loading);
        View footer = findViewById(R.id.footer);

        // These starting values match the animators' from-values, so the views do not show at full
        // size before the animations begin.
        logo.setAlpha(0f);
        logo.setScaleX(0.82f);
        logo.setScaleY(0.82f);
        logo.setTranslationY(12f);

        footer.setAlpha(0f);
        footer.setScaleX(0.75f);
        footer.setScaleY(0.75f);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(logo, "alpha", 0f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(logo, "scaleX", 0.82f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(logo, "scaleY", 0.82f, 1f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(logo, "translationY", 12f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY, translateY);
        set.setDuration(700);
        // A decelerate factor of 1.8 makes the logo slow down more sharply near the end than the
        // default factor of 1.0.
        set.setInterpolator(new DecelerateInterpolator(1.8f));
        set.start();

        AnimationStarter.start(footer.animate().alpha(0.72f).scaleX(1f).scaleY(1f).setDuration(900));

        handler.postDelayed(new TaskRunnable(28, loading), 300);
        handler.postDelayed(new ImageScaleRunnable(logo, DEFAULT_ZERO), 760);
        handler.postDelayed(new TaskRunnable(29, this), 2100);
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
