/*
 * Runs a deposit screen. onCreate reads stored values (login token and username, wallet balance,
 * deposit limits under "MD" and "MDA", notices, a video id) into the views, attaches click and
 * touch listeners, preselects the first amount chip with 100 and starts staggered entrance
 * animations. A payment outcome arrives either through onActivityResult or through the
 * ResultCallback methods. Each path wraps the outcome as a one-item list for handlePaymentResult,
 * which checks connectivity, parses "key=value&..." text and shows a toast. A successful callback
 * also posts a deposit to the server, using the token and userName loaded in onCreate and the
 * current text of amountInput.
 */
package com.zenvetec.bbazjannnat777sss;

import callbacks.ResultCallback;

import effects.ScaleResetRunnable;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.SavedValues;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.bidding.callback.ResponseDispatcher;
import app.tasks.TaskRunnable;
import app.ui.AddPointClickListener;
import app.ui.ButtonClickListener2;
import app.ui.LocalizedText;
import app.ui.TouchEffectListener;
import util.AnimationStarter;

import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.MembershipSendData;
import network.ApiClient;
import payment.TransactionDetails;
import payment.TransactionStatus;

public class AddPoint extends AppCompatActivity implements ResultCallback{

    /**
     * Shared amount field: selectAmountChip writes it, validateAmount checks it, and
     * onTransactionCompleted sends its text as the deposit amount.
     */
    public EditText amountInput;
    public String userName;
    /**
     * Filled from stored values in onCreate and sent with the ADD_FUND request, so a payment
     * callback must not arrive before onCreate has run.
     */
    public String token;
    public String extraValue;
    public TextView amountChip1;
    public TextView amountChip2;
    public TextView amountChip3;
    public TextView amountChip4;
    public TextView amountChip5;
    public TextView amountChip6;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.parseColor("#064D2A"));
        getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));

        setContentView(R.layout.activity_add_point);

        amountInput = (EditText) findViewById(R.id.amountInput);
        amountChip1 = (TextView) findViewById(R.id.amountChip1);
        amountChip2 = (TextView) findViewById(R.id.amountChip2);
        amountChip3 = (TextView) findViewById(R.id.amountChip3);
        amountChip4 = (TextView) findViewById(R.id.amountChip4);
        amountChip5 = (TextView) findViewById(R.id.amountChip5);
        amountChip6 = (TextView) findViewById(R.id.amountChip6);

        // A missing login value is kept as whatever SavedValues.get returns and is sent unchanged
        // in any later deposit request.
        token= SavedValues.get(this,"TOKEN");
        userName= SavedValues.get(this,"USERNAME");

        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_imageview);
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.layout_upi);

        layout.setVisibility(View.VISIBLE);
        // Any non-empty "extra1" value hides the UPI layout; an empty or missing value leaves it
        // as the layout defines it.
        String uti=SavedValues.get(this,"extra1");

        if(!TextUtils.isEmpty(uti)){
            layout1.setVisibility(View.GONE);
        }

        TextView tv=(TextView) findViewById(R.id.wall);
        TextView walChip=(TextView) findViewById(R.id.wall_chip);
        TextView headerName=(TextView) findViewById(R.id.headerUserName);
        TextView headerUsername=(TextView) findViewById(R.id.headerUsername);
        String wal=SavedValues.get(this,"wallet");

        // An empty or missing balance shows as "₹ 0" in both the header and the wallet chip.
        if(TextUtils.isEmpty(wal)){
            wal="0";
        }
        tv.setText(LocalizedText.translate("₹ ")+wal);
        walChip.setText(LocalizedText.translate("₹ ")+wal);

        String userFullName=SavedValues.get(this,"name");
        if(TextUtils.isEmpty(userFullName)){
            userFullName="User";
        }
        String username=SavedValues.get(this,"USERNAME");
        if(TextUtils.isEmpty(username)){
            username="";
        }
        headerName.setText(userFullName);
        headerUsername.setText(username);

        TextView tex1=(TextView) findViewById(R.id.tex1);
        // The minimum falls back to 100 when "MD" is missing or not an integer, and the same
        // default is used in validateAmount, so the text and the check agree.
        int maxValue= getIntConfig(100,"MD");
        String max = SavedValues.get(this,"MDA");

        // Only the presence of "MDA" picks the branch here; its numeric value is judged below.
        if(TextUtils.isEmpty(max)){
            tex1.setText(LocalizedText.translate("Minimum deposit amount is ₹")+maxValue+" and Maximum is unlimited.");
        }else {
            // A maximum is shown only when it lies strictly between 0 and 999999999; otherwise the
            // text says unlimited.
            int maxD = getIntConfig(0,"MDA");
            if(maxD>0 && maxD<999999999){
                tex1.setText(LocalizedText.translate("Minimum deposit amount is ₹")+maxValue+" and Maximum is ₹"+maxD+".");
            }else{
                tex1.setText(LocalizedText.translate("Minimum deposit amount is ₹")+maxValue+" and Maximum is unlimited.");
            }
        }

        // Stored notice text is rendered as HTML; when empty the view is removed from layout with
        // GONE rather than left blank.
        String notificationHtml=SavedValues.get(this,"notification123");
        TextView notificationView=(TextView) findViewById(R.id.note);

        if(TextUtils.isEmpty(notificationHtml)){
          notificationView.setVisibility(View.GONE);
        }else{
            notificationView.setText(Html.fromHtml(notificationHtml));
            notificationView.setVisibility(View.VISIBLE);
        }

        String notificationHtml2=SavedValues.get(this,"notification1");
        CardView cardView = (CardView) findViewById(R.id.cardMsg);
        TextView notificationView2=(TextView) findViewById(R.id.msgText);

        if(!TextUtils.isEmpty(notificationHtml2)){
            cardView.setVisibility(View.VISIBLE);
            notificationView2.setVisibility(View.VISIBLE);
            notificationView2.setText(Html.fromHtml(notificationHtml2));
        }else{
            cardView.setVisibility(View.GONE);
        }

        String video=SavedValues.get(this,"yvideo");
        // The stored value is placed directly after the embed path of the iframe URL, so it must
        // be a bare video id. JavaScript is enabled for the player, and the plain WebViewClient
        // keeps navigation inside this WebView instead of opening a browser.
        if(!TextUtils.isEmpty(video)){
            WebView wv2=(WebView) findViewById(R.id.wv2);
            wv2.setVisibility(View.VISIBLE);
            wv2.getSettings().setJavaScriptEnabled(true);
            wv2.setWebViewClient(new WebViewClient());
            String videoIFrame = "<iframe width='100%' height='100%' " +"src='https://www.youtube.com/embed/"+video+"'></iframe>";
            wv2.loadData(videoIFrame, "text/html", "utf-8");
        }

        CardView tipsCard = (CardView) findViewById(R.id.tipsCard);
        CardView walletCard = (CardView) findViewById(R.id.walletCard);

        // Every listener gets this activity and its own integer code; the behaviour for each code
        // lives in AddPointClickListener, so keep the codes distinct when adding views.
        findViewById(R.id.tipsCard).setOnClickListener(new AddPointClickListener(this,4));
        findViewById(R.id.walletCard).setOnClickListener(new AddPointClickListener(this,5));

        amountChip1.setOnClickListener(new AddPointClickListener(this,6));
        amountChip2.setOnClickListener(new AddPointClickListener(this,7));
        amountChip3.setOnClickListener(new AddPointClickListener(this,8));
        amountChip4.setOnClickListener(new AddPointClickListener(this,9));
        amountChip5.setOnClickListener(new AddPointClickListener(this,10));
        amountChip6.setOnClickListener(new AddPointClickListener(this,0));

        // Preselecting here means amountInput starts at "100" with the first chip highlighted,
        // even before the user taps anything.
        selectAmountChip(amountChip1, "100");

        ((RelativeLayout) findViewById(R.id.backbtn)).setOnClickListener(new AddPointClickListener(this,1));
        findViewById(R.id.menubtn).setOnClickListener(new AddPointClickListener(this,2));
        findViewById(R.id.detais).setOnClickListener(new AddPointClickListener(this,3));

        String u = SavedValues.get(this,"upi");

        AppCompatButton contact = (AppCompatButton) findViewById(R.id.contact);
        // The stored "upi" value is handed to the contact button's listener together with code 0.
        contact.setOnClickListener(new ButtonClickListener2(0,this,u));

        // The delays rise by roughly 100 ms per call (80 ms up to 590 ms), so the views fade in
        // one after another in the order of these calls.
        animateEntrance(findViewById(R.id.upiCard),80L,35f);
        animateEntrance(findViewById(R.id.walletCardCard),180L,25f);
        animateEntrance(findViewById(R.id.amountInputCard),280L,30f);
        animateEntrance(findViewById(R.id.contact),390L,25f);
        animateEntrance(findViewById(R.id.submitbtn),490L,25f);
        animateEntrance(findViewById(R.id.cardDepositGuide),590L,25f);

        addTouchFeedback(findViewById(R.id.contact));
        addTouchFeedback(findViewById(R.id.detais));
        addTouchFeedback(findViewById(R.id.menubtn));
        addTouchFeedback(findViewById(R.id.tipsCard));
        addTouchFeedback(findViewById(R.id.walletCard));
    }

    /**
     * Returns the stored value parsed as an int, or defaultValue when the value is empty, missing
     * or unparsable. For example, "250" gives 250, while "abc" or "3000000000" (beyond int range)
     * gives the default.
     */
    public final int getIntConfig(int defaultValue, String key) {
        try {
            String text = SavedValues.get(this, key);
            if (!TextUtils.isEmpty(text)) {
                return Integer.parseInt(text);
            }
        } catch (Exception ignored) {
        }

        return defaultValue;
    }

    /**
     * Puts value into amountInput with the cursor at its end. It then repaints all six chips as
     * inactive before marking the chosen one, so exactly one chip looks active afterwards. The
     * chip shrinks to 92% over 80 ms, and the TaskRunnable end action runs when that shrink
     * finishes.
     */
    public final void selectAmountChip(TextView selectedChip, String value) {
        amountInput.setText(value);
        amountInput.setSelection(value.length());

        TextView[] chips = new TextView[]{
                amountChip1, amountChip2, amountChip3, amountChip4, amountChip5, amountChip6
        };

        for (TextView chip : chips) {
            chip.setBackgroundResource(R.drawable.bg_chip);
            chip.setTextColor(Color.parseColor("#0B6B3A"));
        }

        selectedChip.setBackgroundResource(R.drawable.bg_chip_active);
        selectedChip.setTextColor(Color.WHITE);
        selectedChip.animate()
                .scaleX(0.92f)
                .scaleY(0.92f)
                .setDuration(80)
                .withEndAction(new TaskRunnable(17, selectedChip))
                .start();
    }

    /**
     * A null view is ignored, so callers may pass findViewById results for ids that are not in the
     * layout.
     */
    public static void addTouchFeedback(View view) {
        if (view == null) {
            return;
        }

        view.setOnTouchListener(new TouchEffectListener(0));
    }

    /**
     * The view is set to the animators' start values before the delay. Without that step it would
     * sit fully visible in place until the delay ran out and then jump. All four properties
     * animate together over 450 ms and slow toward the end.
     */
    public static void animateEntrance(View view, long delay, float offsetY) {

        if (view == null) {
            return;
        }

        view.setAlpha(0f);
        view.setTranslationY(offsetY);
        view.setScaleX(0.97f);
        view.setScaleY(0.97f);

        ObjectAnimator a = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        ObjectAnimator t = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, offsetY, 0f);
        ObjectAnimator sx = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.97f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.97f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(a, t, sx, sy);
        set.setStartDelay(delay);
        set.setDuration(450L);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * Shrinks the view to 94% over 70 ms; ScaleResetRunnable then runs as the end action.
     */
    public static void animatePress(View view) {
        AnimationStarter.scaleTo(view, 0.94f, 0.94f, 70L)
                .withEndAction(new ScaleResetRunnable(view, 1))
                .start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 0 is handled here; any other result is ignored.
        if (requestCode != 0) {
            return;
        }

        ArrayList dataList = new ArrayList();

        // Result codes -1 (RESULT_OK) and 11 are both treated as a returned response. Any other
        // code, or a null intent, is reported as "nothing". "nothing" has no '=', so
        // handlePaymentResult shows the cancelled message.
        if (resultCode == -1 || resultCode == 11) {

            if (intent != null) {

                String responseString = intent.getStringExtra("response");

                // A missing "response" extra adds null, which handlePaymentResult replaces with
                // "discard" and so also reports as cancelled.
                dataList.add(responseString);

                handlePaymentResult(dataList);

            } else {

                dataList.add("nothing");

                handlePaymentResult(dataList);
            }

        } else {

            dataList.add("nothing");

            handlePaymentResult(dataList);
        }
    }

    public static final int RESULT_NONE = 0;

    /**
     * The UPI app's outcome, shown the same way as a returned "Status=..." response. Only a
     * SUCCESS is reported to the server, with the transaction id that ButtonClickListener2 made;
     * the wallet changes only when the server's balance does.
     */
    @Override
    public final void onTransactionCompleted(TransactionDetails details) {
        ArrayList dataList = new ArrayList();
        // Builds the same "Status=...&txnRef=..." shape that handlePaymentResult parses. A SUCCESS
        // status lower-cases to "success" and gives the success toast.
        dataList.add("Status=" + details.transactionStatus + "&txnRef=" + details.transactionRefId);
        handlePaymentResult(dataList);
        if (details.transactionStatus == TransactionStatus.SUCCESS) {
            // The amount is read from amountInput when the callback fires, not when payment began.
            // The server reply goes to ResponseDispatcher with code 2.
            ApiClient.getClient().create(api.class).ADD_FUND(new MembershipSendData(token, userName, amountInput.getText().toString(), "UPI", extraValue, getString(R.string.usertype), "deposit")).enqueue(new ResponseDispatcher(2, this));
        }
    }

    @Override
    public final void onTransactionCancelled() {
        ArrayList dataList = new ArrayList();
        dataList.add("nothing");
        handlePaymentResult(dataList);
    }
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this,Main_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
    // Parses the payment app response ("key=value" pairs joined by '&') and reports the outcome.
    public final void handlePaymentResult(ArrayList dataList) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active connected network, the internet toast is shown whatever the payment
        // result was.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                String result = (String) dataList.get(0);

                if (result == null) {
                    result = "discard";
                }
                String data = result;

                // Worked trace: "Status=SUCCESS&txnRef=AB12" splits into two pairs, and status
                // becomes "success". Any part without a value, such as "nothing" or "Status=",
                // sets the cancelled remark instead. For a value containing '=', only the text
                // before its second '=' is kept.
                String[] contents = data.split("&");
                String status = "";
                String remark = "";

                for (String content : contents) {
                    String[] detail = content.split("=");
                    if (detail.length >= 2) {
                        if (detail[0].equalsIgnoreCase("Status")) {
                            status = detail[1].toLowerCase();
                        }

                        if (detail[0].equalsIgnoreCase("txnRef")) {
                            String txnRef = detail[1].toLowerCase();
                        } else if (detail[0].equalsIgnoreCase("ApprovalRefNo")) {
                            String approvalRef = detail[1];
                        }
                    } else {
                        remark = "Payment cancelled by user.";
                    }
                }

                // Success is checked first, so a "Status=success" pair wins even if another part
                // set the cancelled remark. Toast duration 0 is LENGTH_SHORT.
                if (status.equals("success")) {
                    Toast.makeText(this, "Transaction successful.", 0).show();
                } else if ("Payment cancelled by user.".equals(remark)) {
                    Toast.makeText(this, "Payment cancelled by user.", 0).show();
                } else {
                    Toast.makeText(this, "Transaction failed. Please try again", 0).show();
                }
                return;
            }
        }
        Toast.makeText(this, "Internet connection is not available. Please check and try again", 0).show();
    }

    /**
     * Returns true only when the text parses as an int within the configured limits. Each failure
     * shows its own toast: empty text, non-integer text such as "1.5", or text beyond int range.
     */
    public final boolean validateAmount() {
        String amount = AnimationStarter.getText(this.amountInput);
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(this, "Enter deposit amount", 0).show();
            return false;
        }

        int value;
        try {
            value = Integer.parseInt(amount);
        } catch (Exception e) {
            Toast.makeText(this, "Enter valid amount", 0).show();
            return false;
        }
        int amt = getIntConfig(100,"MD");
        // A missing "MDA" gives 999999999, which the check below treats as no maximum. Worked
        // example with "MD" unset and "MDA" = "5000": 50 fails the minimum of 100, 6000 fails the
        // maximum, and 5000 passes.
        int maxAmt = getIntConfig(999999999,"MDA");
        if (value < amt) {
            Toast.makeText(this, "Minimum Deposit amount is ₹" + amt, 0).show();
            return false;
        }
        // This is the same open range, 0 to 999999999, that onCreate uses for its text, so a value
        // of 0 or less also means no maximum is enforced.
        if (maxAmt > 0 && maxAmt < 999999999 && value > maxAmt) {
            Toast.makeText(this, "Maximum Deposit amount is ₹" + maxAmt, 0).show();
            return false;
        }
        return true;
    }

}
