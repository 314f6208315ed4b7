/*
 * Runs a login screen. onCreate inflates the layout and hides most views, then fades and slides
 * them in on a staggered timer. It also wires click handlers (one LoginClickListener class told
 * apart by an integer code), sets up the notification channel on Android 8.0+, asks Firebase
 * Messaging for the token and enqueues a WHATSAPP request. onStart skips the screen when a stored
 * "TOKEN" is non-empty. requestForgetResponse posts the form fields to FORGET_RESPONSE_CALL. The
 * fields are public, and the activity itself is passed to the listener and callback objects, so
 * those objects can reach the views through it.
 */
package com.zenvetec.bbazjannnat777sss;

import actions.DelayedAction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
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
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Forget_SendData;
import com.zenvetec.bbazjannnat777sss.model.TransferSendData;

import dialoganim.DialogAnimator;

import util.AnimationStarter;

import app.ui.WindowInsetsPadder;
import app.ui.NotificationChannelHelper;
import app.ui.LoginClickListener;
import app.ui.LoginDelayedAction;
import app.ui.LoginCallback;

import network.ApiClient;

import app.callbacks.MultiCallback;
import app.callbacks.SendRequest;

public class Login extends AppCompatActivity {

    /**
     * Filled in onCreate from the layout. Any of them can be null if the layout lacks the id, and
     * requestForgetResponse reads phoneField, nameField and pinField without checking.
     */
    public CardView cardView;
    public EditText numberField, codeField, pinField, nameField, passwordField, phoneField;
    public RelativeLayout topLayout, footerLayout;

    /**
     * Used as the logo's final rotation, so the logo animates back to 0 degrees from its -4 degree
     * tilt.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Replaces the default back behaviour with a confirmation dialog, so a back press alone never
     * closes the screen. Only the dialog's yes button finishes the activity, and no just dismisses
     * the dialog.
     */
    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        // Inflated with a null parent because the dialog, not the activity layout, becomes the
        // view's container.
        View dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_exit, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        AppCompatButton btn_yes = dialogView.findViewById(R.id.bt_yes);
        // The null checks let the dialog still show when the layout lacks a button; it can then
        // only be closed by cancelling, which setCancelable(true) allows.
        if (btn_yes != null) {
            btn_yes.setOnClickListener(v -> {
                finish();
                dialog.dismiss();
            });
        }

        AppCompatButton btn_no = dialogView.findViewById(R.id.bt_no);
        if (btn_no != null) {
            btn_no.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.show();
        // Runs after show() so DialogAnimator gets a dialog that is already on screen, together
        // with its content view.
        DialogAnimator.animate(dialog, dialogView);
    }

    // Slides the view up from startY while fading it in after the given delay
    public static void showWithDelay(View view, long delay, float startY) {
        if (view == null) return;
        // Moves the view startY pixels below its place and relies on the caller having set alpha
        // to 0 first. For example, showWithDelay(phoneLayout, 300, 28f) starts 28 px low, waits
        // 300 ms, then rises and fades in over 420 ms, finishing at 720 ms.
        view.setTranslationY(startY);

        AnimationStarter.start(view.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delay)
                .setDuration(420));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_login_page);
        // Firebase is set up before either token request below, since both use
        // FirebaseMessaging.getInstance().
        FirebaseApp.initializeApp(this);
        View mainView = findViewById(R.id.for_animation);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new WindowInsetsPadder(5));
        topLayout = findViewById(R.id.oval_2);
        AppCompatButton forgetPasswordButton;
        CardView phoneDashbordWhatsapp;
        Button loginButton;
        TextView previousButton;
        ImageView forgetPasswordBack;
        Button applySubmit;
        cardView = findViewById(R.id.cardview);
        numberField = findViewById(R.id.phoneET);

        // Pre-fill logic
        if (!TextUtils.isEmpty(getIntent().getStringExtra("number"))) {
            // Only a non-empty "number" extra pre-fills the field; a missing or empty extra leaves
            // whatever the layout holds.
            numberField.setText(getIntent().getStringExtra("number"));
        }

        codeField = findViewById(R.id.codeET);
        forgetPasswordButton = findViewById(R.id.submit_code);
        pinField = findViewById(R.id.Pin);
        footerLayout = findViewById(R.id.oval_1);
        nameField = findViewById(R.id.nameET);
        passwordField = findViewById(R.id.passwordET);
        phoneField = findViewById(R.id.phoneDashbordET);
        View linear = findViewById(R.id.linear2);
        View logoView = findViewById(R.id.logo);
        View welcomeView = findViewById(R.id.Welcometo);
        View customersView = findViewById(R.id.txtCustomers);

        View phoneLayout = findViewById(R.id.phoneLayout);
        View codeLayout = findViewById(R.id.codeLayout);
        View infoText = findViewById(R.id.Information);
        View forgetTitle = findViewById(R.id.forget);
        View previousView = findViewById(R.id.Previous);
        View forgetSubmit = findViewById(R.id.submit_code);
        View bottomFrame = findViewById(R.id.linearLayout);
        View cardPhone = findViewById(R.id.cardphone);
        View cardView2 = findViewById(R.id.bottomCard);
        // Everything except the logo and the welcome text starts hidden and is faded in below
        View[] animatedViews = {
                linear, customersView, phoneLayout, codeLayout, infoText,
                forgetTitle, previousView, forgetSubmit, bottomFrame, cardPhone,
                cardView2
        };
        // Views missing from the layout come back null and are skipped here and in every animation
        // call below.
        for (View v : animatedViews) {
            if (v != null) {
                v.setAlpha(0f);
            }
        }
        // The top strip has no start delay: it drops 30 px into place over 600 ms as the screen
        // opens.
        if (linear != null) {
            linear.setTranslationY(-30f);

            AnimationStarter.start(linear.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(600));
        }
        // The logo's alpha is not zeroed in the loop above, so it starts visible but shrunk to 72%
        // and tilted, then settles to full size.
        if (logoView != null) {
            logoView.setScaleX(0.72f);
            logoView.setScaleY(0.72f);
            logoView.setRotation(-4f);

            // After 70 ms delay plus 760 ms duration, about 830 ms in, LoginDelayedAction gets the
            // logo with mode 0.
            logoView.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .rotation(DEFAULT_STATE)
                    .setStartDelay(70)
                    .setDuration(760)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(new LoginDelayedAction(this, logoView, 0))
                    .start();
        }

        if (welcomeView != null) {
            welcomeView.setAlpha(0f);
            welcomeView.setScaleX(0.65f);
            welcomeView.setScaleY(0.65f);

            // The welcome text ends at 0.9 alpha, not fully opaque.
            welcomeView.animate()
                    .alpha(0.9f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(50)
                    .setDuration(850)
                    .start();
        }

        if (customersView != null) {
            customersView.setTranslationY(90f);
            customersView.setScaleX(0.965f);
            customersView.setScaleY(0.965f);

            AnimationStarter.start(customersView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f).scaleY(1f)
                    .setStartDelay(180)
                    .setDuration(620));
        }
        // Each following view starts later than the one before: 300, 360, 450, 540, 620, 700, 790,
        // 920 and 1090 ms. The last card finishes at 1090 + 420 = 1510 ms.
        showWithDelay(phoneLayout, 300, 28f);
        showWithDelay(codeLayout, 360, 24f);
        showWithDelay(infoText, 450, 34f);
        showWithDelay(forgetTitle, 540, 34f);
        showWithDelay(previousView, 620, 24f);
        if (forgetSubmit != null) {
            forgetSubmit.setScaleX(0.85f);
            forgetSubmit.setScaleY(0.85f);
            forgetSubmit.setTranslationY(26f);

            AnimationStarter.start(forgetSubmit.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f).scaleY(1f)
                    .setStartDelay(700)
                    .setDuration(430));
        }
        showWithDelay(bottomFrame, 790, 22f);
        showWithDelay(cardPhone, 920, 46f);
        showWithDelay(cardView2, 1090, 46f);
        View wordWeb = findViewById(R.id.wordweb);
        if (wordWeb != null) {
            // The four wordweb views are handed to DelayedAction mode 8 at 1250, 1370, 1490 and
            // 1610 ms, 120 ms apart, so they start after the staggered cards are moving.
            wordWeb.postDelayed(new DelayedAction(wordWeb, 8), 1250);
        }

        View wordWeb2 = findViewById(R.id.wordweb2);
        if (wordWeb2 != null) {
            wordWeb2.postDelayed(new DelayedAction(wordWeb2, 8), 1370);
        }

        View wordWeb3 = findViewById(R.id.wordweb3);
        if (wordWeb3 != null) {
            wordWeb3.postDelayed(new DelayedAction(wordWeb3, 8), 1490);
        }

        View wordWeb4 = findViewById(R.id.wordweb4);
        if (wordWeb4 != null) {
            wordWeb4.postDelayed(new DelayedAction(wordWeb4, 8), 1610);
        }
        TextView register = findViewById(R.id.register_new_account);
        if (register != null) {
            register.setOnClickListener(new LoginClickListener(this, 6));
        }

        // Notification channels exist from Android 8.0 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = this.getApplicationContext();
            // Initializes only when no FirebaseApp exists yet for the application context, so the
            // earlier initializeApp call is not repeated here.
            if (FirebaseApp.getApps(context).isEmpty()) {
                FirebaseApp.initializeApp(context);
            }
            // On Android 8.0+ the token is requested twice: once here with WindowInsetsPadder(6)
            // and once below with MultiCallback(17). Older versions get only the second request.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new WindowInsetsPadder(6));

            NotificationChannel channel = NotificationChannelHelper.createAppChannel();
            NotificationChannelHelper.describeAppChannel(channel);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                // Calling createNotificationChannel again on later launches with an existing
                // channel id does not create a duplicate channel.
                manager.createNotificationChannel(channel);
            }
        }

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiCallback(17, this));

        if (forgetPasswordButton != null) {
            forgetPasswordButton.setOnClickListener(new LoginClickListener(this, 7));
        }

        ImageView button = findViewById(R.id.Switch);
        if (button != null) {
            button.setOnClickListener(new LoginClickListener(this, 0));
        }
        previousButton = findViewById(R.id.Previous);
        if (previousButton != null) {
            previousButton.setOnClickListener(new LoginClickListener(this, 1));
        }
        phoneDashbordWhatsapp = findViewById(R.id.WHATSAPP);
        ImageView shakeImage = findViewById(R.id.ShakeImage);
        api apiService = ApiClient.getClient().create(api.class);
        // Sent asynchronously with only the app_id filled and the other fields empty. SendRequest
        // receives the WhatsApp card, the shake image and code 21 to handle the reply.
        apiService.WHATSAPP(new TransferSendData("", "", getString(R.string.app_id), "", "")).enqueue(new SendRequest(this, phoneDashbordWhatsapp, shakeImage, 21));
        View IconsClicked = findViewById(R.id.ClossIcon);
        if (IconsClicked != null) {
            IconsClicked.setOnClickListener(new LoginClickListener(this, 2));
        }

        loginButton = findViewById(R.id.login_Dashbord);
        if (loginButton != null) {
            loginButton.setOnClickListener(new LoginClickListener(this, 3));
        }
        forgetPasswordBack = findViewById(R.id.back2);
        if (forgetPasswordBack != null) {
            forgetPasswordBack.setOnClickListener(new LoginClickListener(this, 4));
        }
        applySubmit = findViewById(R.id.apply_submit);
        if (applySubmit != null) {
            applySubmit.setOnClickListener(new LoginClickListener(this, 5));
        }
    }

    /**
     * The check runs before super.onStart. With a non-empty TOKEN, CLEAR_TASK clears the existing
     * task, this activity included, as Main_Screen starts. The animations and requests from
     * onCreate have already begun by then.
     */
    @Override
    public final void onStart() {
        String token = SavedValues.get(this, "TOKEN");
        if (!TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, Main_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onStart();
    }

    // "0" sends only the phone number; any other value sends name, phone and pin as well
    public final void requestForgetResponse(String request) {
        // request must be non-null because equals is called on it. The fields are read without
        // null checks, so phoneField must exist for any request, and nameField and pinField too
        // when request is not "0". The request string is passed on to LoginCallback with mode 0.
        api apiService = ApiClient.getClient().create(api.class);
        (request.equals("0")
                ? apiService.FORGET_RESPONSE_CALL(new Forget_SendData("", phoneField.getText().toString(), "", getString(R.string.app_id)))
                : apiService.FORGET_RESPONSE_CALL(new Forget_SendData(nameField.getText().toString(), phoneField.getText().toString(), pinField.getText().toString(), getString(R.string.app_id))))
                .enqueue(new LoginCallback(this, request, 0));
    }

    public final void bounceView(View view) {
        // Once the activity is finishing, no new movement starts, which stops any chain that calls
        // back into this method.
        if (isFinishing()) return;

        // Lifts the view 7 px over 900 ms, then gives it to LoginDelayedAction with mode 1. view
        // must be non-null.
        view.animate()
                .translationY(-7f)
                .setDuration(900)
                .withEndAction(new LoginDelayedAction(this, view, 1))
                .start();
    }
}
