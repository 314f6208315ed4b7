/*
 * Shows a notice screen whose text comes from the intent extra "list" or, when that is empty, from
 * the value read through SavedValues under "Notification", rendered as HTML. Title, notice card,
 * icon and footer then play staggered entrance animations, each skipped when its view is missing
 * from the layout, and the back button and card get touch feedback.
 */
package com.zenvetec.bbazjannnat777sss;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.SavedValues;

import androidx.appcompat.app.AppCompatActivity;

import util.AnimationStarter;

import app.ui.LocalizedText;
import app.ui.TouchEffectListener;

public class TransferPoint extends AppCompatActivity {
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mtransfer_activity);

        getWindow().setStatusBarColor(Color.parseColor("#041A30"));
        getWindow().setNavigationBarColor(Color.parseColor("#031426"));

        // Back button
        ImageView backButton = findViewById(R.id.btn_back);
        // Without a back button in the layout no click handler is set and the screen has no back
        // action here.
        if (backButton != null) {
            backButton.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(12, this));
        }

        TextView tvNotice = findViewById(R.id.tv_notice);

        String notice = getIntent().getStringExtra("list");
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank extra both fall back
        // to the saved value.
        if (TextUtils.isEmpty(notice)) {
            notice = SavedValues.get(this, "Notification");
        }

        if (!TextUtils.isEmpty(notice)) {
            // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices use the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNotice.setText(Html.fromHtml(notice, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvNotice.setText(Html.fromHtml(notice));
            }
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            // In this branch visibility is left as the layout set it.
            tvNotice.setText(LocalizedText.text("No notice available"));
        }

        // ============================================================
        // 🔥 COMPLETE UI ENTRANCE ANIMATIONS
        // ============================================================

        View titleText = findViewById(R.id.titleText);
        View tvNoticeBox = findViewById(R.id.card);
        // Same view as backButton above, looked up again by the same id.
        View backBtn = findViewById(R.id.btn_back);
        View noticeIcon = findViewById(R.id.noticeIcon);
        View footer = findViewById(R.id.footerText);

        // 1) Title text — smart fade + slide
        if (titleText != null) {
            // The title has no start delay, so it leads the sequence: title at 0 ms, card at 120
            // ms, icon at 300 ms, footer at 320 ms.
            AnimationStarter.fadeSlide(titleText, 0f, -40f, 1f, 0f)
                    .setDuration(450)
                    .setInterpolator(new DecelerateInterpolator(1.8f))
                    .start();
        }

        // 2) Notice Card — modern scale + fade + slight rise
        if (tvNoticeBox != null) {
            // The card reaches full size and position at 640 ms, its 120 ms delay plus 520 ms.
            tvNoticeBox.setAlpha(0f);
            tvNoticeBox.setTranslationY(55f);
            tvNoticeBox.setScaleX(0.94f);
            tvNoticeBox.setScaleY(0.94f);

            tvNoticeBox.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(120)
                    .setDuration(520)
                    .setInterpolator(new DecelerateInterpolator(1.8f))
                    .start();
        }

        // 3) Notice icon — elastic pop + rotate
        if (noticeIcon != null) {
            noticeIcon.setAlpha(0f);
            noticeIcon.setScaleX(0.55f);
            noticeIcon.setScaleY(0.55f);

            // rotationBy adds a full turn to the current rotation, so the icon ends at its
            // starting angle plus 360 degrees and looks as it began.
            AnimationStarter.startWithTension(1.2f, noticeIcon.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .rotationBy(360f)
                            .setStartDelay(300)
                            .setDuration(600))
            ;
        }

        // Footer fade + slide up
        if (footer != null) {
            AnimationStarter.fadeSlide(footer, 0f, 30f, 1f, 0f)
                    .setStartDelay(320)
                    .setDuration(450)
                    .start();
        }

        // Touch feedback
        if (backBtn != null) {
            // Touch feedback is added beside the click listener set earlier, so both act on the
            // same button.
            backBtn.setOnTouchListener(new TouchEffectListener(10));
        }

        if (tvNoticeBox != null) {
            tvNoticeBox.setOnTouchListener(new TouchEffectListener(10));
        }
    }

}
