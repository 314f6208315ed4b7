/*
 * Runs a second login screen built on layout_login. onCreate stores the views in public fields,
 * sets up the notification channel on Android 8.0+, requests the Firebase token and plays a
 * staggered fade-in. It wires six LoginClickListener2 codes and enqueues a WHATSAPP request
 * handled by ResponseDispatcher. A translucent overlay is faded in by showOverlay before each
 * forget-password request, and hideOverlay fades it out, taking the activity as an argument so
 * outside callers can reach it. onStart sends a user with a stored "TOKEN" straight to Main_Screen
 * and finishes this screen. clearInputs empties the code, name and password fields.
 */
package com.zenvetec.bbazjannnat777sss;

import app.tasks.TaskRunnable;

import actions.DelayedAction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Forget_SendData;
import com.zenvetec.bbazjannnat777sss.model.TransferSendData;

import app.ui.WindowInsetsPadder;
import app.ui.NotificationChannelHelper;
import app.ui.LocalizedText;
import app.ui.LoginClickListener2;
import app.ui.LoginsCallback;

import network.ApiClient;

import app.bidding.callback.ResponseDispatcher;

import dialoganim.DialogAnimator;

public class Logins extends AppCompatActivity {

    /**
     * The oval_2 view acts as the overlay, faded in by showOverlay and out by hideOverlay.
     */
    public RelativeLayout overlayLayout;
    public CardView cardPassword, cardPhone, cardClose, cardWhatsApp;
    public TextInputEditText nameField, passwordField;
    public EditText codeField;
    public AppCompatButton sendButton;
    public Button loginButton, submitButton;
    public ImageView closeIcon, backIcon;
    public TextView forgetPasswordText;

    /**
     * Does nothing when the overlay is missing or already GONE. Otherwise it fades the overlay to
     * 0 over 200 ms and then runs TaskRunnable 23 with the activity.
     */
    public static void hideOverlay(Logins activity) {
        if (activity.overlayLayout != null && activity.overlayLayout.getVisibility() != View.GONE) {
            activity.overlayLayout.animate().alpha(0f).setDuration(200).withEndAction(new TaskRunnable(23, activity)).start();
        }
    }

    /**
     * A GONE view is skipped, so the exit animation is not replayed on a view already hidden.
     * Otherwise the view fades out while dropping 100 px over 250 ms, then DelayedAction mode 10
     * runs on it.
     */
    public static void hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.animate().alpha(0f).translationY(100f).setDuration(250).withEndAction(new DelayedAction(view, 10)).start();
        }
    }

    public static final int DEFAULT_STATE = 0;
    public TextInputEditText phoneField;
    public EditText numberField;

    /**
     * As on the other login screen, a back press only opens the exit dialog; finish() runs only
     * from its yes button.
     */
    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        View dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_exit, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        AppCompatButton btn_yes = dialogView.findViewById(R.id.bt_yes);
        AppCompatButton btn_no = dialogView.findViewById(R.id.bt_no);
        if (btn_yes != null)
            btn_yes.setOnClickListener(v -> {
                finish();
                dialog.dismiss();
            });
        if (btn_no != null)
            btn_no.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        DialogAnimator.animate(dialog, dialogView);
    }

    // Slides the view up from startY while fading it in after the given delay
    public static void showWithDelay(View view, long delay, float startY) {
        // The caller must have zeroed the view's alpha. For example, showWithDelay(bottomCard,
        // 980, 45f) starts 45 px low and completes at 980 + 430 = 1410 ms.
        if (view == null) return;
        view.setTranslationY(startY);

        view.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delay)
                .setDuration(430)
                .start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.layout_login);
        // Firebase is set up before the token request further down.
        FirebaseApp.initializeApp(this);
        View mainView = findViewById(R.id.for_animation);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new WindowInsetsPadder(8));

        overlayLayout = findViewById(R.id.oval_2);
        RelativeLayout footerLayout = findViewById(R.id.oval_1);
        cardPassword = findViewById(R.id.cardview2);
        cardPhone = findViewById(R.id.cardview);
        numberField = findViewById(R.id.phoneET);
        sendButton = findViewById(R.id.submit_code);
        forgetPasswordText = findViewById(R.id.forget_password);
        phoneField = findViewById(R.id.phoneDashbordET);
        loginButton = findViewById(R.id.login_Dashbord);
        closeIcon = findViewById(R.id.ClossIcon);
        codeField = findViewById(R.id.Pin);
        nameField = findViewById(R.id.nameET);
        passwordField = findViewById(R.id.passwordET);
        submitButton = findViewById(R.id.apply_submit);
        backIcon = findViewById(R.id.back2);
        cardClose = findViewById(R.id.cardClose);
        cardWhatsApp = findViewById(R.id.cardWhatsApp);
        // Notification channels exist from Android 8.0 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Unlike the token request below, the channel is created only on Android 8.0+, where
            // notification channels exist.
            NotificationChannel channel = NotificationChannelHelper.createAppChannel();
            NotificationChannelHelper.describeAppChannel(channel);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        // The token listener is given the activity itself rather than an integer code.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new WindowInsetsPadder(this));
        View linearTop = findViewById(R.id.linear2);
        View logo = findViewById(R.id.logo);
        View welcome = findViewById(R.id.Welcometo);
        View customers = findViewById(R.id.txtCustomers);
        View topCard = findViewById(R.id.topCard);
        View mainCard = findViewById(R.id.mainCard);
        View phoneDashboard = findViewById(R.id.phoneDashboard);
        View bottomFrame = findViewById(R.id.linearLayout);
        View phoneCard = findViewById(R.id.cardphone);
        View bottomCard = findViewById(R.id.bottomCard);
        // Everything except the logo and the welcome text starts hidden and is faded in below
        View[] animatedViews = {
                linearTop, customers, topCard, mainCard, phoneDashboard,
                sendButton, bottomFrame, phoneCard, bottomCard
        };

        for (View v : animatedViews) {
            if (v != null) {
                v.setAlpha(0f);
            }
        }
        // Only the starting scale and offset are set here; the logo's animation is started further
        // down and grows it from 78% and 20 px up. Its alpha is not zeroed, so it is visible from
        // the start.
        if (logo != null) {
            logo.setScaleX(0.78f);
            logo.setScaleY(0.78f);
            logo.setTranslationY(-20f);
        }

        if (welcome != null) {
            welcome.setScaleX(0.7f);
            welcome.setScaleY(0.7f);
            welcome.setAlpha(0f);

            // The welcome text settles at 0.88 alpha over 850 ms after an 80 ms delay.
            welcome.animate()
                    .alpha(0.88f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(80)
                    .setDuration(850)
                    .start();
        }
        if (linearTop != null) {
            linearTop.setTranslationY(-24f);

            linearTop.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(650)
                    .start();
        }

        if (logo != null) {
            // The logo finishes at 80 + 720 = 800 ms, then DelayedAction mode 15 runs on it.
            logo.animate()
                    .alpha(1f)
                    .scaleX(1f).scaleY(1f)
                    .translationY(0f)
                    .setStartDelay(80)
                    .setDuration(720)
                    .withEndAction(new DelayedAction(logo, 15))
                    .start();
        }

        if (customers != null) {
            customers.setTranslationY(80f);
            customers.setScaleX(0.96f);
            customers.setScaleY(0.96f);

            customers.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f).scaleY(1f)
                    .setStartDelay(220)
                    .setDuration(600)
                    .start();
        }
        // Delays rise through 340, 410, 500, 600, 700, 820 and 980 ms, so the cards appear top to
        // bottom.
        showWithDelay(topCard, 340, 26f);
        showWithDelay(mainCard, 410, 24f);
        showWithDelay(phoneDashboard, 500, 32f);

        if (sendButton != null) {
            sendButton.setScaleX(0.88f);
            sendButton.setScaleY(0.88f);
            sendButton.setTranslationY(26f);

            sendButton.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f).scaleY(1f)
                    .setStartDelay(600)
                    .setDuration(450)
                    .start();
        }
        showWithDelay(bottomFrame, 700, 25f);
        showWithDelay(phoneCard, 820, 45f);
        showWithDelay(bottomCard, 980, 45f);
        View wordweb = findViewById(R.id.wordweb);
        // The four wordweb views go to DelayedAction mode 12 at 1200, 1300, 1400 and 1500 ms, 100
        // ms apart.
        if (wordweb != null) wordweb.postDelayed(new DelayedAction(wordweb, 12), 1200);

        View wordweb2 = findViewById(R.id.wordweb2);
        if (wordweb2 != null) wordweb2.postDelayed(new DelayedAction(wordweb2, 12), 1300);

        View wordweb3 = findViewById(R.id.wordweb3);
        if (wordweb3 != null) wordweb3.postDelayed(new DelayedAction(wordweb3, 12), 1400);

        View wordweb4 = findViewById(R.id.wordweb4);
        if (wordweb4 != null) wordweb4.postDelayed(new DelayedAction(wordweb4, 12), 1500);

        if (sendButton != null)
            sendButton.setOnClickListener(new LoginClickListener2(this, 0));
        if (forgetPasswordText != null)
            forgetPasswordText.setOnClickListener(new LoginClickListener2(this, 1));
        api apiService = ApiClient.getClient().create(api.class);
        // Only the app_id is filled; ResponseDispatcher with code 8 gets the reply and this
        // activity.
        apiService.WHATSAPP(new TransferSendData("", "", getString(R.string.app_id), "", "")).enqueue(new ResponseDispatcher(8, this));
        if (closeIcon != null)
            closeIcon.setOnClickListener(new LoginClickListener2(this, 2));
        if (backIcon != null)
            backIcon.setOnClickListener(new LoginClickListener2(this, 3));
        if (loginButton != null)
            loginButton.setOnClickListener(new LoginClickListener2(this, 4));
        if (submitButton != null)
            submitButton.setOnClickListener(new LoginClickListener2(this, 5));
    }

    public final void showOverlay() {
        if (overlayLayout == null) return;
        // Alpha is set to 0 before the overlay becomes VISIBLE, so it never flashes at full
        // opacity.
        overlayLayout.setAlpha(0f);
        overlayLayout.setVisibility(View.VISIBLE);
        // Setting the listener to null clears any listener left on the view's shared animator from
        // an earlier animation, so it is not fired again here.
        overlayLayout.animate().alpha(1f).setDuration(200).setListener(null).start();
    }

    @Override
    public final void onStart() {
        // Here super.onStart runs first. With a non-empty TOKEN, finish() removes this screen
        // after Main_Screen is started, so it is not left in the back stack.
        super.onStart();
        String token = SavedValues.get(this, "TOKEN");
        if (!TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, Main_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    public final void clearInputs() {
        // Each field is null-checked, so this is safe to call even when the layout lacks one.
        // Every field present gets LocalizedText.of("").
        if (codeField != null) {
            codeField.setText(LocalizedText.of(""));
        }
        if (nameField != null) {
            nameField.setText(LocalizedText.of(""));
        }
        if (passwordField != null) {
            passwordField.setText(LocalizedText.of(""));
        }
    }

    // "0" sends only the phone number; any other value sends name, phone and code as well
    public final void requestForgetResponse(String request) {
        // The overlay goes up before the request is enqueued, so it covers the form while the
        // reply is pending.
        showOverlay();
        api apiService = ApiClient.getClient().create(api.class);
        // A missing view or null text becomes an empty string instead of throwing. A "0" request
        // sends only the phone, and other requests also send name and code. request must be
        // non-null, and LoginsCallback receives it with mode 1.
        String phone = (phoneField != null && phoneField.getText() != null) ? phoneField.getText().toString() : "";
        String name = (nameField != null && nameField.getText() != null) ? nameField.getText().toString() : "";
        String code = (codeField != null && codeField.getText() != null) ? codeField.getText().toString() : "";
        (request.equals("0")
                ? apiService.FORGET_RESPONSE_CALL(new Forget_SendData("", phone, "", getString(R.string.app_id)))
                : apiService.FORGET_RESPONSE_CALL(new Forget_SendData(name, phone, code, getString(R.string.app_id))))
                .enqueue(new LoginsCallback(this, request, 1));
    }
}
