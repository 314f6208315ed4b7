/*
 * Click handling for the singledigit screen, with the step fixed at construction selecting the
 * action. The bid path reads the digit and amount fields and checks them against the stored wallet
 * balance and the stored "MB" and "MAB" limits. Only when every check passes does it call addBid
 * and clear both fields. Each failed check shows a short toast and leaves the fields as typed.
 */
package app.ui;

import android.widget.Toast;
import android.text.TextUtils;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.singledigit;

/**
 * Step 0 animates the tapped view, step 1 hides the confirm panel and shows the form again, and any other step validates
 * and adds a bid.
 */
public final class BidClickListener implements View.OnClickListener {
    public final int step;

    public BidClickListener(singledigit activity, int step) {
        this.step = step;
        this.screen = activity;
    }

    public final singledigit screen;

    @Override
    public final void onClick(View view) {
        int i = this.step;
        singledigit activity = this.screen;
        switch (i) {
            case 0:
                // Shrinks the view to 86% over 70 ms, and ViewAnimationTask step 1 runs when that
                // ends.
                util.AnimationStarter.animateScale(view, 0.86f, 0.86f, 70L).withEndAction(new ViewAnimationTask(activity, view, 1)).start();
                return;
            case 1:
                activity.confirmPanel.setVisibility(8);
                activity.inputPanel.setVisibility(0);
                return;
            default:
                String digit = activity.digitInput.getText().toString();
                String amount = activity.numberInput.getText().toString();
                // Exactly one character is required, so both "12" and an empty field fail here.
                if (digit.length() != 1) {
                    Toast.makeText(activity, "Fill Digit Properly", 0).show();
                } else if (TextUtils.isEmpty(amount) || amount.equals("0")) {
                    Toast.makeText(activity, "Fill Amount", 0).show();
                } else {
                    try {
                        // A parse error from the amount, the wallet value or either limit lands in
                        // the NumberFormatException catch, for example an amount of "1.5".
                        int amt = Integer.parseInt(amount);
                        String walletStr = com.google.android.gms.internal.measurement.SavedValues.get(activity, "wallet");
                        if (TextUtils.isEmpty(walletStr)) {
                            Toast.makeText(activity, "Wallet balance not available", 0).show();
                        } else if (amt > Integer.parseInt(walletStr)) {
                            Toast.makeText(activity, "Wallet Balance is low", 0).show();
                        } else {
                            String minStr = com.google.android.gms.internal.measurement.SavedValues.get(activity, "MB");
                            String maxStr = com.google.android.gms.internal.measurement.SavedValues.get(activity, "MAB");
                            if (TextUtils.isEmpty(minStr) || TextUtils.isEmpty(maxStr)) {
                                Toast.makeText(activity, "Bid limits not available", 0).show();
                            } else {
                                int minBid = Integer.parseInt(minStr);
                                int maxBid = Integer.parseInt(maxStr);
                                // Both limits are inclusive: with MB 10 and MAB 5000, amounts 10
                                // and 5000 pass, while 9 and 5001 are refused.
                                if (amt < minBid) {
                                    Toast.makeText(activity, "Minimum Point Bid is " + minBid + " Rs", 0).show();
                                } else if (amt > maxBid) {
                                    Toast.makeText(activity, "Maximum Point Bid is " + maxBid + " Rs", 0).show();
                                } else {
                                    // addBid receives the amount both as typed and as parsed, and
                                    // the fields are cleared only after it returns.
                                    activity.addBid(digit, amount, amt);
                                    activity.digitInput.setText(LocalizedText.of(""));
                                    activity.numberInput.setText(LocalizedText.of(""));
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity, "Invalid number format", 0).show();
                    }
                }
                return;
        }
    }
}
