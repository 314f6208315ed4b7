/*
 * Collects bank account details: holder name, account number typed twice, bank name, branch and
 * IFSC code. onCreate runs a staggered entry animation, prefills each field from SavedValues and
 * hands every field to BankDetailsClickListener for submit. setPanelVisible shows or hides the
 * loading panel and disables the submit button while the panel shows. fadeSlideIn and fadeScaleIn
 * are the shared entry animations; both skip a null view.
 */
package com.zenvetec.bbazjannnat777sss;

import app.tasks.TaskRunnable;

import androidx.core.view.ViewCompat;

import listeners.ActivityClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.internal.measurement.SavedValues;

import androidx.appcompat.app.AppCompatActivity;

import util.AnimationStarter;

import app.ui.InputTextWatcher;
import app.ui.IfscTextWatcher;
import app.ui.LocalizedText;
import app.ui.BankDetailsClickListener;
import app.ui.TouchEffectListener;
import app.ui.WindowInsetsPadder;

public class Bank extends AppCompatActivity {

    /**
     * Loading overlay from R.id.loading; only setPanelVisible changes it, and a null panel makes
     * that method do nothing.
     */
    public RelativeLayout panel;

    public AppCompatButton submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is turned on before the layout is set; the root view then gets its padding
        // from the insets listener below.
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_bank);

        final View rootView = findViewById(R.id.main);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsPadder(29));

        panel = (RelativeLayout) findViewById(R.id.loading);
        submitButton = (AppCompatButton) findViewById(R.id.submit);

        final View titleState = findViewById(R.id.titleState);

        // Each optional view is looked up and animated only when present, so layouts without it
        // still open.
        if (titleState != null) {
            AnimationStarter.startAnimation(AnimationStarter.animateTransform(titleState, 0F, -36F, 1F, 0F)
                    .setStartDelay(0L)
                    .setDuration(360L));
        }

        // The back button and state image pop in 90 ms and 140 ms after start, ahead of the form.
        fadeScaleIn(findViewById(R.id.back_btn), 90L);
        fadeScaleIn(findViewById(R.id.stateImage), 140L);

        final View formDetails = findViewById(R.id.form_details);

        if (formDetails != null) {
            // The card starts hidden, 30 px low and at 97% size, then settles to its rest state
            // from 160 ms over 420 ms.
            formDetails.setAlpha(0F);
            formDetails.setTranslationY(30F);
            formDetails.setScaleX(0.97F);
            formDetails.setScaleY(0.97F);

            AnimationStarter.startAnimation(formDetails.animate()
                    .alpha(1F)
                    .translationY(0F)
                    .scaleX(1F)
                    .scaleY(1F)
                    .setStartDelay(160L)
                    .setDuration(420L));
        }

        // Delays step from 240 ms to 640 ms, so the rows slide in one after another; each runs 300
        // ms, and the last ends at 940 ms.
        fadeSlideIn(findViewById(R.id.holderNameLayout), 240L);
        fadeSlideIn(findViewById(R.id.accountNumberLayout), 300L);
        fadeSlideIn(findViewById(R.id.retypeAccountNumberLayout), 360L);
        fadeSlideIn(findViewById(R.id.bankNameLayout), 430L);
        fadeSlideIn(findViewById(R.id.branchNameLayout), 500L);
        fadeSlideIn(findViewById(R.id.ifscCodeLayout), 570L);
        fadeSlideIn(findViewById(R.id.submit), 640L);

        View backButton = findViewById(R.id.back_btn);

        if (backButton != null) {
            backButton.setOnTouchListener(new TouchEffectListener(1));
        }

        View submitTouch = findViewById(R.id.submit);

        if (submitTouch != null) {
            submitTouch.setOnTouchListener(new TouchEffectListener(1));
        }

        TextView forgetBank = (TextView) findViewById(R.id.forgetBank);

        if (forgetBank != null) {
            // OR-ing the flag adds the underline and keeps the text's other paint flags.
            forgetBank.setPaintFlags(forgetBank.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }

        findViewById(R.id.back_btn).setOnClickListener(new ActivityClickListener(6, this));

        final EditText editInfo = (EditText) findViewById(R.id.holderName);
        final EditText retypeAccountNumber = (EditText) findViewById(R.id.retypeAccountNumber);
        final EditText accountNumber = (EditText) findViewById(R.id.accountNumber);

        // The retype field's watcher is given the first account field, so changes to the retyped
        // number are handled against it.
        retypeAccountNumber.addTextChangedListener(new InputTextWatcher(accountNumber, 0));

        final EditText editInfo1 = (EditText) findViewById(R.id.bankName);
        final EditText editInfo2 = (EditText) findViewById(R.id.ifsccode);
        final EditText editInfo3 = (EditText) findViewById(R.id.branchName);

        editInfo2.addTextChangedListener(new IfscTextWatcher(editInfo2));

        // A saved value is written only when non-empty, so missing keys leave the field blank with
        // its hint.
        if (!TextUtils.isEmpty(SavedValues.get(this, "BANKHOLDER"))) {
            editInfo.setText(SavedValues.get(this, "BANKHOLDER"));
        }

        if (!TextUtils.isEmpty(SavedValues.get(this, "ACCOUNT"))) {
            // The one saved ACCOUNT value fills both account fields, so the two numbers start out
            // equal.
            retypeAccountNumber.setText(LocalizedText.localize("") + SavedValues.get(this, "ACCOUNT"));
        }

        if (!TextUtils.isEmpty(SavedValues.get(this, "ACCOUNT"))) {
            accountNumber.setText(LocalizedText.localize("") + SavedValues.get(this, "ACCOUNT"));
        }

        if (!TextUtils.isEmpty(SavedValues.get(this, "BANKNAME"))) {
            editInfo1.setText(SavedValues.get(this, "BANKNAME"));
        }

        if (!TextUtils.isEmpty(SavedValues.get(this, "BRANCH"))) {
            editInfo3.setText(SavedValues.get(this, "BRANCH"));
        }

        if (!TextUtils.isEmpty(SavedValues.get(this, "IFSC"))) {
            editInfo2.setText(LocalizedText.localize("") + SavedValues.get(this, "IFSC"));
        }

        // Argument order is holder, retyped account, account, IFSC, bank name, branch; this
        // differs from the on-screen order and must match the listener's constructor.
        submitButton.setOnClickListener(new BankDetailsClickListener(this, editInfo, retypeAccountNumber, accountNumber, editInfo2, editInfo1, editInfo3));
    }

    /**
     * Showing fades the panel in over 180 ms, pops the fingerprint image from 82% with an
     * overshoot over 260 ms, and disables submit. Hiding fades the panel out over 150 ms and
     * re-enables submit at once, before the fade finishes. The end action then runs on the
     * activity.
     */
    public static void setPanelVisible(Bank activity, boolean visible) {

        if (activity.panel == null) return;

        if (visible) {

            activity.panel.setVisibility(View.VISIBLE);
            activity.panel.setAlpha(0f);

            activity.panel.animate()
                    .alpha(1f)
                    .setDuration(180)
                    .start();

            View fingerprint = activity.findViewById(R.id.fingerprint_image);

            if (fingerprint != null) {

                fingerprint.setAlpha(0f);
                fingerprint.setScaleX(0.82f);
                fingerprint.setScaleY(0.82f);

                fingerprint.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(260)
                        .setInterpolator(new OvershootInterpolator())
                        .start();
            }

            if (activity.submitButton != null) {
                activity.submitButton.setEnabled(false);
            }

        } else {

            activity.panel.animate()
                    .alpha(0f)
                    .setDuration(150)
                    .withEndAction(new TaskRunnable(19, activity))
                    .start();

            if (activity.submitButton != null) {
                activity.submitButton.setEnabled(true);
            }
        }
    }

    public static void fadeSlideIn(final View view, final long delayMs) {
        // The view starts transparent and 35 px to the right, then slides to its place over 300 ms
        // after delayMs.
        if (view == null) return;

        view.setAlpha(0f);
        view.setTranslationX(35f);

        AnimationStarter.startAnimation(view.animate()
                .alpha(1f)
                .translationX(0f)
                .setStartDelay(delayMs)
                .setDuration(300));
    }

    public static void fadeScaleIn(final View view, final long delayMs) {
        // The view grows from 70% to full size while fading in over 360 ms; the overshoot makes it
        // briefly pass full size.
        if (view == null)
            return;

        view.setAlpha(0f);
        view.setScaleX(0.7f);
        view.setScaleY(0.7f);

        view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(delayMs)
                .setDuration(360)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }
}
