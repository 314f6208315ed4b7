/*
 * Drives the registration screen. onStart jumps straight to Main_Screen when a saved TOKEN exists.
 * Otherwise onCreate binds the form views to public fields, wires click handlers through
 * MainClickListener by numeric code and requests a Firebase messaging token. On API 26 and up it
 * also creates the notification channel used for MyFirebaseMessagingService's generic
 * notifications. The form starts invisible and is revealed by a staggered chain of animations.
 * submitRegistration shows loadingOverlay, reads the bound fields and enqueues the registration
 * request; the static fadeOutOverlay hides the overlay again.
 */
package com.zenvetec.bbazjannnat777sss;

import app.callbacks.MultiCallback;
import app.bidding.callback.ResponseDispatcher;
import app.ui.MainClickListener;
import app.ui.SpecialCharFilter;
import app.ui.WindowInsetsPadder;

import actions.DelayedAction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.android.gms.internal.vision.ScreenRequestCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Registration_SendData;
import com.zenvetec.bbazjannnat777sss.model.TransferSendData;

import dialoganim.DialogAnimator;

import util.AnimationStarter;

import network.ApiClient;

/**
 * The public view fields are assigned in onCreate and stay null when onCreate returns early for a
 * referral link, so the methods below null-check them.
 */
public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public CardView v;

    /**
     * Sent as the last registration value; nothing in this class assigns it, since onStart reads
     * its token into a separate local.
     */
    public String token = "";
    /**
     * submitRegistration reads TBA_user, TBA_number, TBA_confirm and TBA_password, in that order,
     * as the first four request values.
     */
    public EditText TBA_user,TBA_number,TBA_password,TBA_confirm;
    public EditText TBA_username;
    public RelativeLayout footer;
    public RelativeLayout loadingOverlay;
    public EditText adminNumber;
    public AppCompatButton submitBtn;

    /**
     * Fades the view in while it slides up 100 px over 300 ms; setListener(null) clears any
     * listener an earlier animation left on the view's reused animator, so it cannot fire at the
     * end of this one.
     */
    public void showViewAnimated(View view) {
        if (view == null) return;
        view.setAlpha(0f);
        view.setTranslationY(100f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setListener(null)
                .start();
    }

    /**
     * Reverse of showViewAnimated: fades and drops the view 100 px over 250 ms and only then sets
     * GONE, so it keeps its layout space while animating; a view that is already GONE is left
     * alone.
     */
    public void hideViewAnimated(View view) {
        if (view == null || view.getVisibility() == View.GONE) return;
        view.animate()
                .alpha(0f)
                .translationY(100f)
                .setDuration(250)
                .withEndAction(() -> view.setVisibility(View.GONE))
                .start();
    }

    @Override
    public void onStart() {
        // Reads the saved TOKEN into a local that shadows the token field.
        String token = SavedValues.get(this, "TOKEN");
        if (!TextUtils.isEmpty(token)) {
            // Token exists, skip login/registration
            Intent intent = new Intent(this, Main_Screen.class);
            // NEW_TASK with CLEAR_TASK starts Main_Screen in a fresh task and removes this
            // activity from the back stack, so back cannot return to the form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Call super at the end
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit dialog, whose yes button calls
        // finishAffinity to close this and the activities below it with the same affinity, and
        // whose no button only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.app_exit_alert, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // Initialize buttons from dialogView
        AppCompatButton btnYes = dialogView.findViewById(R.id.yes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.no_btn);

        if (btnYes != null) {
            btnYes.setOnClickListener(v -> finishAffinity());
        }

        if (btnNo != null) {
            btnNo.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.show();

        // Runs after show(), once the dialog is on screen.
        DialogAnimator.animate(dialog, dialogView);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        View main = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(main, new WindowInsetsPadder(10));
        TextView loginTextView = findViewById(R.id.txtlogin);
        if (loginTextView != null) {
            // MainClickListener dispatches on the code passed with the activity: 0 here, 1 for the
            // info icon, 2 for the admin button and 3 for submit.
            loginTextView.setOnClickListener(new MainClickListener(this, 0));
        }

        // NotificationChannel exists only from API 26, so on older devices this whole branch,
        // including the Firebase initialisation and the first token request, is skipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getApplicationContext();
            // Initialises Firebase only when no app is registered yet, so a repeated onCreate does
            // not initialise the default app a second time.
            if (FirebaseApp.getApps(getApplicationContext()).isEmpty()) FirebaseApp.initializeApp(getApplicationContext());

            // Its result goes to WindowInsetsPadder code 9; the second token request below goes to
            // MultiCallback code 18 on every API level.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new WindowInsetsPadder(9));

            // Create the notification channel
            String id = "bbazjannnat777sss";
            String name = "Sample App Notifications";
            String description = "Channel for Sample App";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Same channel id as MyFirebaseMessagingService's NotificationCompat.Builder; the two
            // must change together.
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiCallback(18, this));

        Uri data = getIntent().getData();
        // getQueryParameter throws on opaque URIs, so only hierarchical ones are read.
        if (data != null && data.isHierarchical()) {
            String referralCode = data.getQueryParameter("referralCode");
            if (referralCode != null) {
                Toast.makeText(this, "Star Games " + referralCode, Toast.LENGTH_SHORT).show();
                // Returning here leaves every form field null and skips the WHATSAPP request, the
                // input filters and the entrance animations, so the layout stays as inflated.
                return;
            }
        }


        v=findViewById(R.id.container);
        loadingOverlay = findViewById(R.id.loading_overlay);

        submitBtn = findViewById(R.id.submit_btn);
        TBA_user = findViewById(R.id.register_name);
        TBA_number = findViewById(R.id.register_phone);
        // A phone number passed as the "number" extra of the launching intent prefills the phone
        // field.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("number"))){
            TBA_number.setText(getIntent().getStringExtra("number"));
        }


        TBA_password = findViewById(R.id.register_password);
        TBA_confirm = findViewById(R.id.confirmation_number);
        footer = findViewById(R.id.footer);
        adminNumber = findViewById(R.id.admin_number);
        TBA_username = findViewById(R.id.username);

        ImageView infoIcon = findViewById(R.id.info_button);
        if (infoIcon != null) {
            infoIcon.setOnClickListener(new MainClickListener(this, 1));
        }
        // Only the app id is set; the answer arrives asynchronously at ResponseDispatcher code 9.
        ApiClient.getClient().create(api.class)
                .WHATSAPP(new TransferSendData("", "", getString(R.string.app_id), "", ""))
                .enqueue(new ResponseDispatcher(9, this));

        Button btnAdminScreen = findViewById(R.id.btnAdminScreen);

        if (btnAdminScreen != null) {
            btnAdminScreen.setOnClickListener(new MainClickListener(this, 2));
        }

        SpecialCharFilter specialCharFilter = new SpecialCharFilter();
        // The name and admin-number fields share these filters, SpecialCharFilter first and then a
        // 9-character cap, so a 12-character paste keeps only its first 9 accepted characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(9);

        if (TBA_user != null) TBA_user.setFilters(new InputFilter[]{specialCharFilter, lengthFilter});
        if (adminNumber != null) adminNumber.setFilters(new InputFilter[]{specialCharFilter, lengthFilter});
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new MainClickListener(this, 3));
        }

        View headerCard = findViewById(R.id.header_card);
        View logoView = findViewById(R.id.logo);
        View logoBgCircle = findViewById(R.id.white_img);
        View signInCard = findViewById(R.id.sign_in_card);
        View registerNameLayout = findViewById(R.id.register_name_layout);
        View registerPhoneLayout = findViewById(R.id.register_phone_layout);
        View registerPasswordLayout = findViewById(R.id.register_password_layout);
        View confirmationNumberLayout = findViewById(R.id.confirmation_number_layout);
        // Same view as submitBtn, looked up again for the animation.
        View submitButton = findViewById(R.id.submit_btn);
        View helpText = findViewById(R.id.help_text);
        View footerBar = findViewById(R.id.footer_bar);

        View[] animatedViews = new View[]{
                headerCard,
                signInCard,
                registerNameLayout,
                registerPhoneLayout,
                registerPasswordLayout,
                confirmationNumberLayout,
                submitButton,
                helpText,
                footerBar
        };

        // Zeroing alpha first keeps each view hidden through its start delay; otherwise it would
        // show fully until its animation began.
        for (View animatedView : animatedViews) {
            if (animatedView != null) animatedView.setAlpha(0f);
        }

        // Entrance order by start delay: header 0 ms, logo circle 40, logo 60, sign-in card 170,
        // the four fields 300 to 620, submit 740, help text 900, footer 1080, decorations from
        // 1250.
        if (headerCard != null) {
            headerCard.setTranslationY(-28f);
            AnimationStarter.start(headerCard.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(600));
        }

        if (logoView != null) {
            logoView.setScaleX(0.72f);
            logoView.setScaleY(0.72f);
            logoView.setRotation(-4f);
            // OvershootInterpolator with tension 0.8 lets the logo scale slightly past 1 before
            // settling, and the end action hands it to nudgeView.
            logoView.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .rotation(0f)
                    .setStartDelay(60)
                    .setDuration(760)
                    .setInterpolator(new OvershootInterpolator(0.8f))
                    .withEndAction(() -> nudgeView(logoView))
                    .start();
        }

        if (logoBgCircle != null) {
            // Ends at 0.9 alpha, not full opacity.
            logoBgCircle.setAlpha(0f);
            logoBgCircle.setScaleX(0.62f);
            logoBgCircle.setScaleY(0.62f);
            logoBgCircle.animate()
                    .alpha(0.9f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(40)
                    .setDuration(900)
                    .start();
        }

        if (signInCard != null) {
            signInCard.setTranslationY(85f);
            signInCard.setScaleX(0.96f);
            signInCard.setScaleY(0.96f);
            AnimationStarter.start(signInCard.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(170)
                    .setDuration(620));
        }

        // The fields start 100 to 120 ms apart, each rising from its offset to 0 over 420 ms.
        fadeInView(registerNameLayout, 300, 26f);
        fadeInView(registerPhoneLayout, 420, 34f);
        fadeInView(registerPasswordLayout, 520, 34f);
        fadeInView(confirmationNumberLayout, 620, 34f);

        if (submitButton != null) {
            submitButton.setScaleX(0.86f);
            submitButton.setScaleY(0.86f);
            submitButton.setTranslationY(28f);
            AnimationStarter.start(submitButton.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(740)
                    .setDuration(440));
        }

        fadeInView(helpText, 900, 44f);
        fadeInView(footerBar, 1080, 44f);

        View[] decorationViews = new View[]{
                findViewById(R.id.decoration_left_big),
                findViewById(R.id.decoration_right_small),
                findViewById(R.id.decoration_left_small),
                findViewById(R.id.decoration_right_big)
        };

        // Each decoration starts 120 ms after the previous slot, missing views keep their slot
        long decorationDelay = 1250;
        for (View decorationView : decorationViews) {
            if (decorationView != null) {
                // Posted on the view's own queue with code 16, firing at 1250, 1370, 1490 and 1610
                // ms for the four slots.
                decorationView.postDelayed(new DelayedAction(decorationView, 16), decorationDelay);
            }
            decorationDelay += 120;
        }
    }

    // Submit handler for registration
    public void submitRegistration() {

        // The overlay covers the form while the request is in flight; fadeOutOverlay is what
        // removes it.
        if (loadingOverlay != null) {
            loadingOverlay.setAlpha(0f);
            loadingOverlay.setVisibility(View.VISIBLE);
            loadingOverlay.animate().alpha(1f).setDuration(200).setListener(null).start();
        }
        // Values go into Registration_SendData by position, not by local name: user, phone,
        // TBA_confirm, TBA_password, admin number, app id, the fixed "1234" and the token field; a
        // missing view gives an empty string.
        String idVal = TBA_user != null ? AnimationStarter.readText(TBA_user) : "";
        String registerPhoneStr = TBA_number != null ? AnimationStarter.readText(TBA_number) : "";
        String register_nameVal = TBA_confirm != null ? AnimationStarter.readText(TBA_confirm) : "";
        String registerPhoneVal = TBA_password != null ? AnimationStarter.readText(TBA_password) : "";
        String confirmationNumberStr = adminNumber != null ? AnimationStarter.readText(adminNumber) : "";

        api clientInterface = ApiClient.getClient().create(api.class);
        Registration_SendData model = new Registration_SendData(
                idVal,
                registerPhoneStr,
                register_nameVal,
                registerPhoneVal,
                confirmationNumberStr,
                getString(R.string.app_id),
                "1234",
                token
        );

        // enqueue returns at once; the result goes to ScreenRequestCallback together with the
        // phone text and code 20.
        clientInterface.REGISTRATION_RESPONSE_CALL(model)
                .enqueue(new ScreenRequestCallback(this, registerPhoneStr, 20, false));
    }

    // Nudges the view 7px upward unless the activity is finishing
    public void nudgeView(View view) {
        // Checked at both steps, so a closing activity stops the bob; it runs once, up 7 px and
        // back down, 1.8 s in total.
        if (isFinishing()) return;
        view.animate()
                .translationY(-7f)
                .setDuration(900)
                .withEndAction(() -> {
                    if (isFinishing()) return;
                    view.animate().translationY(0f).setDuration(900).start();
                })
                .start();
    }
    /**
     * Skips a null view; otherwise it rises from startTranslationY to 0 and fades in over 420 ms
     * after the given delay.
     */
    public static void fadeInView(View view, long delay, float startTranslationY) {
        if (view == null) return;
        view.setTranslationY(startTranslationY);
        AnimationStarter.start(view.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delay)
                .setDuration(420));
    }

    /**
     * Takes the activity as a parameter rather than using this; an overlay that is already GONE is
     * left alone, and GONE is set only after the 200 ms fade ends.
     */
    public static void fadeOutOverlay(MainActivity activity) {
        if (activity.loadingOverlay != null && activity.loadingOverlay.getVisibility() != View.GONE) {
            activity.loadingOverlay.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(() -> activity.loadingOverlay.setVisibility(View.GONE))
                    .start();
        }
    }
}
