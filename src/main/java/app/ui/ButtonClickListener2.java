/*
 * Handles clicks for many screens through one listener. The constructor stores an action code and
 * two untyped payloads, and onClick switches on the code, casting kind and extra to whatever that
 * branch expects. A branch then does one of four things: checks input and starts an activity, runs
 * a short scale animation whose end action does the real work, updates a bid list, or builds a bid
 * request and enqueues it. The casts are unchecked, so each caller must pair an action code with
 * objects of exactly the types that branch casts to, or a ClassCastException is thrown when the
 * view is clicked.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.GGameFinal;
import com.zenvetec.bbazjannnat777sss.GGameStage;
import com.zenvetec.bbazjannnat777sss.GameFinal;
import com.zenvetec.bbazjannnat777sss.LanguageActivity;
import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;
import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.Logins;
import com.zenvetec.bbazjannnat777sss.MainActivity;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Mainforget;
import com.zenvetec.bbazjannnat777sss.NewGameFinal;
import com.zenvetec.bbazjannnat777sss.PointView;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SocialDirectMessageActivity;
import com.zenvetec.bbazjannnat777sss.SocialInboxActivity;
import com.zenvetec.bbazjannnat777sss.WebViewActivityes;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.chartsss;
import com.zenvetec.bbazjannnat777sss.doublepanabulk;
import com.zenvetec.bbazjannnat777sss.doublepanna;
import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.jodidigit;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;
import com.zenvetec.bbazjannnat777sss.model.GameResultSendData;
import com.zenvetec.bbazjannnat777sss.singlepanna;
import com.zenvetec.bbazjannnat777sss.spdptp;
import com.zenvetec.bbazjannnat777sss.spdptp2;
import com.zenvetec.bbazjannnat777sss.spmotor;
import com.zenvetec.bbazjannnat777sss.triplepanna;

import dev.shreyaspatil.easyupipayment.ui.PaymentUiActivity;

import app.adapters.GameListAdapter;
import app.bidding.callback.ResponseDispatcher;
import app.callbacks.SendRequest;
import android.util.Pair;
import app.tasks2.DownloadTask;
import app.tasks2.TaskRunnable;
import app.upi.PaymentBuilder;
import payment.Payment;
import app.upisession.PaymentSession;

import network.ApiClient;

import util.AnimationStarter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/* Shared click listener; {@code action} selects the screen-specific behaviour. */
public final class ButtonClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 26 have their own cases, and any other value,
     * negative ones included, falls to the default branch, which expects a GameListAdapter and a
     * DashboardGame.
     */
    public final int action;
    /**
     * Primary payload, usually the host screen or adapter. Its real type depends on action and is
     * only checked by the cast in the matching branch.
     */
    public final Object kind;
    /**
     * Secondary payload. In the animation branches a null value means the clicked view itself is
     * animated, and a non-null View replaces it as the animation target.
     */
    public final Object extra;

    /**
     * Stores the three values without checking them, so a mismatched action and payload only fails
     * later, inside onClick.
     */
    public ButtonClickListener2(int action, Object kind, Object extra) {
        this.action = action;
        this.kind = kind;
        this.extra = extra;
    }

    /* Validates a three-digit panna bid against the wallet and the bid limits, then adds it. */
    private void handleBidAdd(View view) {
        // Reached only through action 22, so kind must be a singlepanna screen and extra a String
        // array of the allowed panna values.
        singlepanna panel = (singlepanna) this.kind;

        // The checks run in a fixed order: length, then membership in the allowed list, then a
        // non-empty amount, then the numeric checks. For example "12" fails on length, and "123"
        // fails as Invalid Panna when it is not in the array.
        String panna = panel.pannaInput.getText().toString();
        String points = panel.pointsInput.getText().toString();
        if (panna.length() != 3) {
            Toast.makeText(panel.getApplicationContext(), "Fill Panna Properly", Toast.LENGTH_SHORT).show();
        } else if (!Arrays.asList((String[]) extra).contains(panna)) {
            Toast.makeText(panel.getApplicationContext(), "Invalid Panna", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(points) || points.equals("0")) {
            Toast.makeText(panel.getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
        } else {
            // The try covers parsing of the points, the wallet and both limits, so non-numeric
            // text in any of them ends in the same "Invalid number format" toast.
            try {
                int pointValue = Integer.parseInt(points);
                // The wallet balance is stored as text under "wallet". An empty value stops the
                // bid before any comparison is made.
                String wallet = SavedValues.get(panel, "wallet");
                
                if (TextUtils.isEmpty(wallet)) {
                    Toast.makeText(panel.getApplicationContext(), "Wallet balance not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                
                int balance = Integer.parseInt(wallet);
                // A bid equal to the balance is allowed. With a balance of 100, a bid of 100
                // passes and 101 is refused.
                if (pointValue > balance) {
                    Toast.makeText(panel.getApplicationContext(), "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                } else {
                    // MB and MAB are the lower and upper bid limits, and both are inclusive. With
                    // MB 10 and MAB 5000, a bid of 5 is refused while 10 and 5000 are accepted.
                    String minText = SavedValues.get(panel, "MB");
                    String maxText = SavedValues.get(panel, "MAB");
                    
                    if (TextUtils.isEmpty(minText) || TextUtils.isEmpty(maxText)) {
                        Toast.makeText(panel.getApplicationContext(), "Bid limits not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    
                    int mb = Integer.parseInt(minText);
                    int mab = Integer.parseInt(maxText);
                    
                    if (pointValue < mb) {
                        Toast.makeText(panel, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                    } else if (pointValue > mab) {
                        Toast.makeText(panel, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                    } else {
                        // The bid is added before the counters change, and the header and footer
                        // show the same count and total. Two accepted bids of 20 and 30 give a
                        // count of 2 and a total of 50.
                        panel.addBid(panna, points, pointValue);
                        int newCount = panel.bidCount + 1;
                        panel.bidCount = newCount;
                        panel.totalPoints += pointValue;
                        panel.headerCountText.setText(String.valueOf(newCount));
                        panel.headerTotalText.setText(String.valueOf(panel.totalPoints));
                        panel.footerCountText.setText(String.valueOf(panel.bidCount));
                        panel.footerTotalText.setText(String.valueOf(panel.totalPoints));
                        // The list is refreshed first, then both inputs are cleared so the next
                        // panna can be typed straight away.
                        panel.refreshList();
                        panel.pannaInput.setText(LocalizedText.of(""));
                        panel.pointsInput.setText(LocalizedText.of(""));
                    }
                }
            } catch (NumberFormatException ex) {
                Toast.makeText(panel.getApplicationContext(), "Invalid number format", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /* Press bounce on the triple panna screen. */
    private void animatePress(View view) {
        // Reached only through action 26, so kind must be a triplepanna screen and extra, when
        // set, the View to animate.
        triplepanna panel = (triplepanna) this.kind;
        View animView = this.extra != null ? (View) this.extra : view;
        // Shrinks the target to 0.86 over 70 ms. The TriplePannaEndAction runs only after the
        // animation ends, so its work is always delayed by the animation.
        AnimationStarter.scale(animView, 0.86F, 0.86F, 70L)
            .withEndAction(new TriplePannaEndAction(panel, animView, 2))
            .start();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Add-points flow. After validateAmount passes, one of three routes is taken in
                // priority order: a saved "extra1" value leads to PointView, a non-empty extra
                // string leads to the UPI payment screen, and otherwise the web view opens.
                AddPoint point = (AddPoint) this.kind;
                AddPoint.animatePress(view);
                if (point.validateAmount()) {
                    if (!TextUtils.isEmpty(SavedValues.get(point, "extra1"))) {
                        // The mode sent is "2" when rbPaymentMode1 is checked and "1" in every
                        // other case.
                        String paymentMode = "2";
                        if (!((RadioButton) point.findViewById(R.id.rbPaymentMode1)).isChecked()) {
                            paymentMode = "1";
                        }
                        Intent intent = new Intent(point, PointView.class);
                        intent.putExtra("amount", point.amountInput.getText().toString());
                        intent.putExtra("sssss", paymentMode);
                        // FLAG_ACTIVITY_CLEAR_TOP, so an existing PointView
                        // above the stack is reused rather than stacked again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        point.startActivity(intent);
                        return;
                    }
                    // In this action extra must be a String. Only its emptiness is tested, and its
                    // content is not read.
                    if (!TextUtils.isEmpty((String) this.extra)) {
                        // Calendar field 14 is the millisecond field, 0 to 999, so the product is
                        // at most 215784000 and fits in an int. For example, 5 ms gives
                        // "TID1080000".
                        String transactionPrefix = "TID" + (Calendar.getInstance().get(14) * 216000);
                        Random random = new Random();
                        // Eleven digit characters: the first is '1' to '9', so there is never a
                        // leading zero, and the rest are '0' to '9'. parseLong therefore returns
                        // the same eleven digits, which fit easily in a long, for example
                        // "TID1080000" followed by "40213375590".
                        char[] digits = new char[11];
                        digits[0] = (char) (random.nextInt(9) + 49);
                        for (int index = 1; index < 11; index++) {
                            digits[index] = (char) (random.nextInt(10) + 48);
                        }
                        // The generated id is kept on the screen and used as the transaction id,
                        // the reference id and the description of the payment.
                        point.extraValue = transactionPrefix + Long.parseLong(new String(digits));
                        PaymentBuilder paymentBuilder = new PaymentBuilder(point);
                        paymentBuilder.payeeVpa = SavedValues.get(point, "upi");
                        paymentBuilder.payeeName = point.getResources().getString(R.string.app_name);
                        paymentBuilder.merchantCode = "001";
                        paymentBuilder.transactionId = point.extraValue;
                        paymentBuilder.transactionRefId = point.extraValue;
                        paymentBuilder.description = point.extraValue;
                        // ".00" is appended to the typed amount, so "250" is sent as "250.00".
                        paymentBuilder.amount = point.amountInput.getText().toString() + ".00";
                        try {
                            // build returns the activity that will start the payment and the
                            // Payment itself. Any exception while building or starting is shown as
                            // a toast, and a missing message appears as "null".
                            Pair request = paymentBuilder.build();
                            // The static listener is set before the payment screen starts so
                            // results can be delivered back to this AddPoint. A later payment
                            // replaces it.
                            PaymentSession.listener = point;
                            Activity payingActivity = (Activity) request.first;
                            Intent payIntent = new Intent(payingActivity, PaymentUiActivity.class);
                            payIntent.putExtra("payment", (Payment) request.second);
                            payingActivity.startActivity(payIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(point, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // Fallback route when neither "extra1" nor extra is set. The amount and user
                    // name are passed on to the web view.
                    Intent webIntent = new Intent(point, WebViewActivityes.class);
                    webIntent.putExtra("amount", point.amountInput.getText().toString());
                    webIntent.putExtra("username", point.userName);
                    point.startActivity(webIntent);
                    return;
                }
                return;
            }
            // Built by the second constructor. The list is cleared first, and the adapter is then
            // told that its data changed so the RecyclerView redraws as empty.
            case 1: {
                GGameFinal.animatePress(view);
                ((ArrayList) this.kind).clear();
                ((androidx.recyclerview.widget.RecyclerView.Adapter) this.extra).notifyDataSetChanged();
                return;
            }
            case 2: {
                GGameStage stage = (GGameStage) this.kind;
                // Shrinks the target to 0.88 over 70 ms, then runs TaskRunnable code 16 with the
                // stage screen and the animated view.
                View stageView = this.extra != null ? (View) this.extra : view;
                AnimationStarter.scale(stageView, 0.88F, 0.88F, 70L).withEndAction(new TaskRunnable(16, stage, stageView)).start();
                return;
            }
            case 3: {
                GameFinal gameFinal = (GameFinal) this.kind;
                View finalView = this.extra != null ? (View) this.extra : view;
                // Same pattern as case 2, but to 0.86 over 80 ms and with TaskRunnable code 17 on
                // the GameFinal screen.
                AnimationStarter.scale(finalView, 0.86F, 0.86F, 80L).withEndAction(new TaskRunnable(17, gameFinal, finalView)).start();
                return;
            }
            case 4: {
                LanguageActivity languageActivity = (LanguageActivity) this.kind;
                // The choice is stored before updateSelection so the redraw shows the new
                // language. The press animation to 0.97 over 90 ms then runs DelayedAction code 5.
                languageActivity.selectedLanguage = (String) this.extra;
                languageActivity.updateSelection();
                view.animate().scaleX(0.97f).scaleY(0.97f).setDuration(90L).withEndAction(new actions.DelayedAction(view, 5)).start();
                return;
            }
            case 5: {
                LeaderboardActivity leaderboardActivity = (LeaderboardActivity) this.kind;
                // The record's timestamp field is passed as the id of the profile to open.
                leaderboardActivity.openProfile(((ItemRecord2) this.extra).timestamp);
                return;
            }
            case 6: {
                // Same as case 5, but the click comes from an adapter binder whose host must be a
                // LeaderboardActivity.
                ListAdapterBinder binder = (ListAdapterBinder) this.kind;
                long profileId = ((ItemRecord2) this.extra).timestamp;
                ((LeaderboardActivity) binder.host).openProfile(profileId);
                return;
            }
            case 7: {
                // Cases 7, 9, 10 and 11 follow one pattern: the dialog passed in extra is
                // dismissed first, and then its activity is finished.
                Login login = (Login) this.kind;
                AlertDialog dialogHandle = (AlertDialog) this.extra;
                dialogHandle.dismiss();
                login.finish();
                return;
            }
            case 8: {
                SendRequest request = (SendRequest) this.kind;
                ViewPropertyAnimator animate = AnimationStarter.scale(view, 0.9f, 0.9f, 90L);
                // The string in extra goes to DownloadTask code 4, which runs only after the 0.9
                // scale over 90 ms ends.
                animate.withEndAction(new DownloadTask(request, view, (String) this.extra, 4)).start();
                return;
            }
            case 9: {
                Logins logins = (Logins) this.kind;
                AlertDialog dialogHandle2 = (AlertDialog) this.extra;
                dialogHandle2.dismiss();
                logins.finish();
                return;
            }
            case 10: {
                MainActivity mainActivity = (MainActivity) this.kind;
                AlertDialog dialogHandle3 = (AlertDialog) this.extra;
                dialogHandle3.dismiss();
                mainActivity.finish();
                return;
            }
            case 11: {
                Main_Screen mainScreen = (Main_Screen) this.kind;
                AlertDialog dialogHandle4 = (AlertDialog) this.extra;
                dialogHandle4.dismiss();
                mainScreen.finish();
                return;
            }
            case 12: {
                Main_Screen screen = (Main_Screen) this.kind;
                Main_Screen.pressBounce(view);
                String number = (String) this.extra;

                // An empty or null number stops here with a toast, so no link is built without a
                // phone number.
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(screen, "WhatsApp number not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every non-digit is removed, and a ten-digit result gets the country code 91 in
                // front. For example "12345 67890" becomes "911234567890", while a number that
                // already has twelve digits is left as it is.
                String phone = number.replaceAll("[^0-9]", "");
                if (phone.length() == 10) {
                    phone = "91" + phone;
                }
                try {
                    // URL encoding turns the comma into %2C and the spaces into '+' so the message
                    // is safe to put in the query string.
                    String encode = URLEncoder.encode("Hello, I want support", "UTF-8");
                    Uri parse = Uri.parse("https://api.whatsapp.com/send?phone=" + phone + "&text=" + encode);
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, parse);
                    PackageManager packageManager = screen.getPackageManager();
                    // com.whatsapp is preferred, then com.whatsapp.w4b. When neither is installed,
                    // no package is set and the system picks any app that can open the link.
                    boolean hasWhatsApp = false;
                    try {
                        packageManager.getPackageInfo("com.whatsapp", 0);
                        hasWhatsApp = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // WhatsApp is not installed
                    }
                    if (hasWhatsApp) {
                        whatsappIntent.setPackage("com.whatsapp");
                    } else {
                        boolean hasBusiness = false;
                        try {
                            packageManager.getPackageInfo("com.whatsapp.w4b", 0);
                            hasBusiness = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            // WhatsApp Business is not installed
                        }
                        if (hasBusiness) {
                            whatsappIntent.setPackage("com.whatsapp.w4b");
                        }
                    }
                    screen.startActivity(whatsappIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(screen, "Unable to open WhatsApp", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 13: {
                String number = (String) this.extra;
                // kind is a ResponseDispatcher whose target must be a Mainforget screen. The
                // number is put after "+91" as given, with no digit stripping.
                Context forgetScreen = (Mainforget) ((ResponseDispatcher) this.kind).target;
                try {
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+91" + number + "&text="
                            + URLEncoder.encode("Hii", "UTF-8"));
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = forgetScreen.getPackageManager();
                    // When com.whatsapp is not found, the intent is pinned to com.whatsapp.w4b
                    // without checking that this package is installed.
                    try {
                        packageManager.getPackageInfo("com.whatsapp", 0);
                        whatsappIntent.setPackage("com.whatsapp");
                    } catch (PackageManager.NameNotFoundException e) {
                        whatsappIntent.setPackage("com.whatsapp.w4b");
                    }
                    forgetScreen.startActivity(whatsappIntent);
                } catch (UnsupportedEncodingException e) {}
                return;
            }
            case 14: {
                // Gali bid submission. The amount is checked, the close time is checked, the
                // entries are collected for the current split mode and regrouped, and one request
                // is enqueued.
                NewGameFinal game = (NewGameFinal) this.kind;
                // mainlay is made visible first and hidden again on every early exit; once
                // the request is enqueued it is left visible.
                game.mainlay.setVisibility(View.VISIBLE);
                // The jodi grid (split 1) has no amount field: its amount is the grid's total.
                TextView editText = game.splitMode == 1 ? (TextView) game.findViewById(R.id.textView6) : (EditText) this.extra;

                // Amount must be present and a positive number
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    game.mainlay.setVisibility(View.GONE);
                    Toast.makeText(game, "Add Game Amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // This amount is only checked; the amount sent is the total in textView6.
                    int amount = Integer.parseInt(editText.getText().toString());
                    // Zero and negative amounts are refused, as is text that does not parse.
                    if (amount <= 0) {
                        game.mainlay.setVisibility(View.GONE);
                        Toast.makeText(game, "Amount must be greater than 0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    game.mainlay.setVisibility(View.GONE);
                    Toast.makeText(game, "Invalid amount format", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Bids are accepted only before the close time; 00:00 counts as the end of the day
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                boolean beforeClose;
                try {
                    Calendar now = Calendar.getInstance();
                    String current = String.format("%02d", now.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", now.get(Calendar.MINUTE));
                    Date date = timeFormat.parse(current);
                    Date closeDate = timeFormat.parse(game.closeTime);
                    Calendar close = Calendar.getInstance();
                    close.setTime(closeDate);
                    // setting HOUR_OF_DAY to 24 on the lenient Calendar rolls over to 00:00 of the
                    // next day, so every time of day counts as before a midnight close. With a
                    // close of "15:30", 15:29 is accepted and 15:30 is not.
                    if (close.get(Calendar.HOUR_OF_DAY) == 0 && close.get(Calendar.MINUTE) == 0) {
                        close.set(Calendar.HOUR_OF_DAY, 24);
                        closeDate = close.getTime();
                    }
                    beforeClose = date.before(closeDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A close time that cannot be parsed is treated as already closed.
                    beforeClose = false;
                }

                if (!beforeClose) {
                    game.mainlay.setVisibility(View.GONE);
                    Toast.makeText(game, "Time Up !", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Entries are "group-number-points", comma separated; any failed check leaves nums empty
                String nums = "";
                StringBuilder bids = new StringBuilder();

                // The labeled block lets a check deep inside any of the loops abandon every group
                // at once with break collect.
                collect:
                {
                    if (game.splitMode == 1) {
                        // Split mode 1 reads three arrays of field ids with group prefixes 1, 2
                        // and 3, and bidNo is the field's position in its array starting at 1.
                        // Empty or missing fields are skipped. For example, "50" in the first
                        // field of array one and "20" in the fourth field of array two give
                        // "1-1-50,2-4-20".
                        for (int index = 0; index < game.firstFieldIds.length; index++) {
                            EditText field = (EditText) game.findViewById(game.firstFieldIds[index]);
                            if (field == null || TextUtils.isEmpty(field.getText().toString())) continue;

                            String points = field.getText().toString();
                            int bidNo = index + 1;

                            // Each filled field is checked on its own, and one failing field
                            // throws away the entire submission, not only that entry.
                            if (!game.validateBid(points)) {
                                break collect;
                            }

                            if (bids.length() == 0) {
                                bids.append("1-").append(bidNo).append("-").append(points);
                            } else {
                                bids.append(",1-").append(bidNo).append("-").append(points);
                            }
                        }

                        for (int index = 0; index < game.secondFieldIds.length; index++) {
                            EditText field = (EditText) game.findViewById(game.secondFieldIds[index]);
                            if (field == null || TextUtils.isEmpty(field.getText().toString())) continue;

                            String points = field.getText().toString();
                            int bidNo = index + 1;

                            if (!game.validateBid(points)) {
                                break collect;
                            }

                            if (bids.length() == 0) {
                                bids.append("2-").append(bidNo).append("-").append(points);
                            } else {
                                bids.append(",2-").append(bidNo).append("-").append(points);
                            }
                        }

                        for (int index = 0; index < game.thirdFieldIds.length; index++) {
                            EditText field = (EditText) game.findViewById(game.thirdFieldIds[index]);
                            if (field == null || TextUtils.isEmpty(field.getText().toString())) continue;

                            String points = field.getText().toString();
                            int bidNo = index + 1;

                            if (!game.validateBid(points)) {
                                break collect;
                            }

                            if (bids.length() == 0) {
                                bids.append("3-").append(bidNo).append("-").append(points);
                            } else {
                                bids.append(",3-").append(bidNo).append("-").append(points);
                            }
                        }

                        // When every field is empty, nums stays "" and the request is refused
                        // below.
                        nums = bids.toString();

                    } else if (game.splitMode == 2 || game.splitMode == 3) {
                        EditText digitsField = (EditText) game.findViewById(R.id.edittext);
                        EditText bidField = (EditText) game.findViewById(R.id.full);

                        // Both the digits field and the single amount field must be present and
                        // filled. Otherwise nums stays empty.
                        if (digitsField != null && !TextUtils.isEmpty(digitsField.getText().toString()) &&
                            bidField != null && !TextUtils.isEmpty(bidField.getText().toString())) {

                            String digits = digitsField.getText().toString();
                            String bidAmount = bidField.getText().toString();

                            if (!game.validateBid(bidAmount)) {
                                break collect;
                            }

                            // Mode 3 takes the digits in pairs
                            if (game.splitMode == 3 && digits.length() % 2 != 0) {
                                Toast.makeText(game, "Fill Digit Based on Even (2)", Toast.LENGTH_SHORT).show();
                                break collect;
                            }

                            // Mode 3 also needs one of the two radio buttons to be checked.
                            if (game.splitMode == 3 && !game.radioOne.isChecked() && !game.radioTwo.isChecked()) {
                                Toast.makeText(game, "Select Pati", Toast.LENGTH_SHORT).show();
                                break collect;
                            }

                            // Mode 2 takes one digit at a time and mode 3 takes two, and every
                            // segment gets the same amount under group 0. For example, "157" with
                            // amount 10 gives "0-1-10,0-5-10,0-7-10" in mode 2, and "1245" gives
                            // "0-12-10,0-45-10" in mode 3.
                            for (int index = 0; index < digits.length(); index += (game.splitMode == 2 ? 1 : 2)) {
                                String segment = game.splitMode == 2
                                    ? digits.substring(index, Math.min(index + 1, digits.length()))
                                    : digits.substring(index, Math.min(index + 2, digits.length()));

                                if (bids.length() == 0) {
                                    bids.append("0-").append(segment).append("-").append(bidAmount);
                                } else {
                                    bids.append(",0-").append(segment).append("-").append(bidAmount);
                                }
                            }

                            nums = bids.toString();
                        }
                    }
                }

                if (nums.isEmpty()) {
                    game.mainlay.setVisibility(View.GONE);
                    Toast.makeText(game, "No valid game data", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The token, user name and game name are read at send time, and the gateway comes
                // from a string resource.
                String token = SavedValues.get(game, "TOKEN");
                String username = SavedValues.get(game, "USERNAME");
                String gameName = game.getIntent().getStringExtra("gamename");
                String gateway = game.getString(R.string.gateway);

                // Any exception while preparing or enqueueing hides mainlay and shows one
                // generic toast.
                try {
                    TextView gameAmountTextView = (TextView) game.findViewById(R.id.textView6);
                    // The amount sent is the text of textView6, or "0" when that view is not
                    // found.
                    String gameAmount = gameAmountTextView != null ? gameAmountTextView.getText().toString() : "0";

                    String split = String.valueOf(game.splitMode);

                    // Entries without their group prefix; mode 2 is sent as groupOne, mode 3 as groupTwo
                    String groupOne = "";
                    String groupTwo = "";
                    String groupThree = "";

                    // Removes the group prefix and sorts each entry into its own group.
                    // "1-1-50,2-4-20" becomes groupOne "1-50", groupTwo "4-20" and an empty
                    // groupThree. Entries with fewer than three parts are skipped.
                    if (game.splitMode == 1) {
                        String[] parts = nums.split(",");
                        StringBuilder array1 = new StringBuilder();
                        StringBuilder array2 = new StringBuilder();
                        StringBuilder array3 = new StringBuilder();

                        for (String part : parts) {
                            String[] segParts = part.split("-");
                            if (segParts.length >= 3) {
                                String segType = segParts[0];
                                String segBidNo = segParts[1];
                                String segBidPoint = segParts[2];

                                if ("1".equals(segType)) {
                                    if (array1.length() > 0) array1.append(",");
                                    array1.append(segBidNo).append("-").append(segBidPoint);
                                } else if ("2".equals(segType)) {
                                    if (array2.length() > 0) array2.append(",");
                                    array2.append(segBidNo).append("-").append(segBidPoint);
                                } else if ("3".equals(segType)) {
                                    if (array3.length() > 0) array3.append(",");
                                    array3.append(segBidNo).append("-").append(segBidPoint);
                                }
                            }
                        }

                        groupOne = array1.toString();
                        groupTwo = array2.toString();
                        groupThree = array3.toString();

                    } else if (game.splitMode == 2) {
                        // Mode 2 entries lose their "0-" prefix and all go into groupOne, so
                        // "0-1-10,0-5-10" becomes "1-10,5-10".
                        String[] parts = nums.split(",");
                        StringBuilder digitBuilder = new StringBuilder();

                        for (String part : parts) {
                            String[] segParts = part.split("-");
                            if (segParts.length >= 3) {
                                String segDigit = segParts[1];
                                String segPoint = segParts[2];

                                if (digitBuilder.length() > 0) digitBuilder.append(",");
                                digitBuilder.append(segDigit).append("-").append(segPoint);
                            }
                        }

                        groupOne = digitBuilder.toString();

                    } else if (game.splitMode == 3) {
                        // Mode 3 uses the same stripping as mode 2, but the result goes into
                        // groupTwo.
                        String[] parts = nums.split(",");
                        StringBuilder evenOddBuilder = new StringBuilder();

                        for (String part : parts) {
                            String[] segParts = part.split("-");
                            if (segParts.length >= 3) {
                                String segDigit = segParts[1];
                                String segPoint = segParts[2];

                                if (evenOddBuilder.length() > 0) evenOddBuilder.append(",");
                                evenOddBuilder.append(segDigit).append("-").append(segPoint);
                            }
                        }

                        groupTwo = evenOddBuilder.toString();
                    }

                    // The arguments follow the constructor's parameter order. groupTwo and
                    // groupThree come before groupOne, and two positions receive empty strings.
                    GameResultSendData bidPlace = new GameResultSendData(
                        token,
                        username,
                        gameAmount,
                        split,
                        gameName,
                        "",
                        groupTwo,
                        groupThree,
                        groupOne,
                        "",
                        gateway
                    );

                    api service = ApiClient.getClient().create(api.class);
                    // The call is asynchronous. ResponseDispatcher code 12 handles the reply with
                    // the game screen, and mainlay stays visible until then.
                    service.GAMES_GALI(bidPlace).enqueue(new ResponseDispatcher(12, game));

                } catch (Exception e) {
                    game.mainlay.setVisibility(View.GONE);
                    Toast.makeText(game, "Error preparing request", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                return;
            }
            case 15: {
                PointView pointView = (PointView) this.kind;
                // extra must be a URI string. The chooser lets the user pick any app that can view
                // it, and its result comes back to PointView with request code 1.
                Uri payUri = Uri.parse((String) this.extra);
                Intent payIntent = new Intent(Intent.ACTION_VIEW, payUri);
                Intent createChooser = Intent.createChooser(payIntent, "Pay with...");
                pointView.startActivityForResult(createChooser, 1);
                return;
            }
            case 16: {
                ListAdapterBinder binder = (ListAdapterBinder) this.kind;
                ItemRecord item = (ItemRecord) this.extra;
                TaskRunnable followTask = new TaskRunnable(22, binder, item);
                // After the 0.96 press over 75 ms, DelayedViewActionRunnable runs with
                // TaskRunnable code 22, which carries the binder and the clicked item.
                ViewPropertyAnimator animate = AnimationStarter.scale(view, 0.96f, 0.96f, 75L).withEndAction(new DelayedViewActionRunnable(view, followTask, 0));
                animate.start();
                return;
            }
            case 17: {
                ListAdapterBinder binder = (ListAdapterBinder) this.kind;
                // The binder's host must be a SocialInboxActivity. The user record's timestamp is
                // sent as "other_user_id".
                Context inbox = (SocialInboxActivity) binder.host;
                inbox.startActivity(new Intent(inbox, SocialDirectMessageActivity.class)
                        .putExtra("other_user_id", ((UserRecord) this.extra).timestamp));
                return;
            }
            case 18: {
                doublepanabulk bulkScreen = (doublepanabulk) this.kind;
                View bulkView = (View) this.extra;
                // Cases 18 to 25 (except 22) share a pattern: a non-null View in extra replaces
                // the clicked view as the target, and the screen-specific end action runs after
                // the scale.
                if (bulkView != null) {
                    view = bulkView;
                }
                AnimationStarter.scale(view, 0.9f, 0.9f, 70L).withEndAction(new TaskRunnable(29, bulkScreen, view)).start();
                return;
            }
            case 19: {
                doublepanna doublePannaScreen = (doublepanna) this.kind;
                View pannaView = (View) this.extra;
                if (pannaView != null) {
                    view = pannaView;
                }
                // Double panna screen: shrinks to 0.86 over 80 ms, then runs
                // DoublePannaHideRunnable code 1.
                AnimationStarter.scale(view, 0.86F, 0.86F, 80L).withEndAction(new DoublePannaHideRunnable(doublePannaScreen, view, 1)).start();
                return;
            }
            case 20: {
                dpmotor dpMotorScreen = (dpmotor) this.kind;
                View motorView = (View) this.extra;
                if (motorView != null) {
                    view = motorView;
                }
                // DP motor screen: shrinks to 0.86 over 80 ms, then runs ViewAnimationTask code 0,
                // the same runnable and code that case 25 uses for its motor screen.
                AnimationStarter.scale(view, 0.86F, 0.86F, 80L).withEndAction(new ViewAnimationTask(dpMotorScreen, view, 0)).start();
                return;
            }
            case 21: {
                jodidigit jodiScreen = (jodidigit) this.kind;
                View jodiView = (View) this.extra;
                if (jodiView != null) {
                    view = jodiView;
                }
                // Jodi digit screen: shrinks to 0.88 over 70 ms, then runs JodiDigitEndAction code
                // 0.
                AnimationStarter.scale(view, 0.88F, 0.88F, 70L).withEndAction(new JodiDigitEndAction(jodiScreen, view, 0)).start();
                return;
            }
            case 22:
                // Single panna bid entry. Every check and the list update are in handleBidAdd.
                handleBidAdd(view);
                return;
            case 23: {
                spdptp spDpTpScreen = (spdptp) this.kind;
                View panelView = (View) this.extra;
                if (panelView != null) {
                    view = panelView;
                }
                // SP/DP/TP screen: shrinks to 0.86 over 70 ms, then runs ViewResetRunnable code 1.
                AnimationStarter.scale(view, 0.86F, 0.86F, 70L).withEndAction(new ViewResetRunnable(spDpTpScreen, view, 1)).start();
                return;
            }
            case 24: {
                spdptp2 spDpTp2Screen = (spdptp2) this.kind;
                View panelView = (View) this.extra;
                if (panelView != null) {
                    view = panelView;
                }
                // Second SP/DP/TP screen: shrinks to 0.86 over 70 ms, then runs
                // PanelTransitionRunnable code 1.
                AnimationStarter.scale(view, 0.86F, 0.86F, 70L).withEndAction(new PanelTransitionRunnable(spDpTp2Screen, view, 1)).start();
                return;
            }
            case 25: {
                spmotor spMotorScreen = (spmotor) this.kind;
                View motorView = (View) this.extra;
                if (motorView != null) {
                    view = motorView;
                }
                AnimationStarter.scale(view, 0.86F, 0.86F, 70L).withEndAction(new ViewAnimationTask(spMotorScreen, view, 0)).start();
                return;
            }
            case 26:
                animatePress(view);
                return;
            default: {
                // Default branch for every unlisted action code. It opens the chart for a
                // dashboard game card.
                GameListAdapter gameListAdapter = (GameListAdapter) this.kind;
                Context context = gameListAdapter.context;
                Intent chartIntent = new Intent(context, chartsss.class);
                DashboardGame dashboardGame = (DashboardGame) this.extra;
                String game_name = dashboardGame.getGame_name();
                // A null game name is sent as "", so the "gamename" extra is always present.
                if (game_name == null) {
                    game_name = "";
                }
                chartIntent.putExtra("gamename", game_name);
                // The card's list ("1" starline, "2" gali) is the chart's list (chartsss "games").
                chartIntent.putExtra("games", gameListAdapter.mode);
                if (!(context instanceof Activity)) {
                    // FLAG_ACTIVITY_NEW_TASK, which Android requires when
                    // starting an activity from a context that is not an Activity.
                    chartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(chartIntent);
                return;
            }
        }
    }

    /**
     * finalScreen is not stored. The result has the same state as building with action 1, the list
     * as kind and the adapter as extra.
     */
    public ButtonClickListener2(GGameFinal finalScreen, ArrayList curRow, androidx.recyclerview.widget.RecyclerView.Adapter row) {
        this.action = 1;
        this.kind = curRow;
        this.extra = row;
    }
}
