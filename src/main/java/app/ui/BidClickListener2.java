/*
 * Handles two clicks on the spdptp screen, chosen by mode. Mode 0 shrinks and fades a confirm card
 * while the first panel fades, then hands off to a ViewResetRunnable that swaps in the second
 * panel. Any other mode checks the entered digit and amount against the wallet and the stored bid
 * limits before it calls placeBid. Each failed check shows one short toast and returns, so
 * placeBid runs only when every check passes.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.spdptp;

import android.widget.Toast;
import com.zenvetec.bbazjannnat777sss.R;

public final class BidClickListener2 implements View.OnClickListener {
    public final int mode;
    public final spdptp screen;

    public BidClickListener2(spdptp screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                spdptp panel = this.screen;
                // With no first panel there is nothing to move between, so the click does nothing.
                if (panel.firstPanel != null) {
                    View findViewById = panel.findViewById(R.id.confirmCard);
                    if (findViewById != null) {
                        // The card may be missing. The panel fade below still runs, and
                        // ViewResetRunnable treats a null card as nothing to reset.
                        findViewById.animate().scaleX(0.92f).scaleY(0.92f).alpha(0f).translationY(panel.dpToPx(18)).setDuration(140).start();
                    }
                    // The end action runs mode 0 of ViewResetRunnable. It hides this panel and
                    // shows the second one only after the fade has finished.
                    panel.firstPanel.animate().alpha(0f).setDuration(150).withEndAction(new ViewResetRunnable(panel, findViewById,0)).start();
                    return;
                }
                return;
            default:
                spdptp bidPanel = this.screen;
                String digit = bidPanel.digitText.getText().toString();
                String amount = bidPanel.amountText.getText().toString();
                // Exactly one character is required. Empty or longer text fails here, before any
                // number is parsed.
                if (digit.length() != 1) {
                    Toast.makeText(bidPanel.getApplicationContext(), "Fill Digit", 0).show();
                    return;
                }
                // Only the literal text 0 is rejected here. Other zero-valued text such as 00
                // moves on to parsing and the limit checks.
                if (TextUtils.isEmpty(amount) || amount.equals("0")) {
                    Toast.makeText(bidPanel.getApplicationContext(), "Fill Amount", 0).show();
                    return;
                }
                try {
                    // Text that is not a number, or that is outside int range, throws
                    // NumberFormatException and ends in the catch below. The same happens if the
                    // wallet or limit values can't be parsed.
                    int points = Integer.parseInt(amount);
                    String walletText = com.google.android.gms.internal.measurement.SavedValues.get(bidPanel, "wallet");
                    if (TextUtils.isEmpty(walletText)) {
                        Toast.makeText(bidPanel.getApplicationContext(), "Wallet balance not available", 0).show();
                        return;
                    }
                    int wallet = Integer.parseInt(walletText);
                    // Number of bids placed per point for the checked options
                    int multiplier = bidPanel.firstOption.isChecked() ? 12 : 0;
                    if (bidPanel.secondOption.isChecked()) {
                        multiplier += 9;
                    }
                    if (bidPanel.thirdOption.isChecked()) {
                        multiplier += 10;
                    }
                    // With no option checked the cost is 0, which passes whenever the stored
                    // wallet is not negative.
                    if (multiplier * points > wallet) {
                        Toast.makeText(bidPanel.getApplicationContext(), "Wallet Balance is low", 0).show();
                        return;
                    }
                    String minText = com.google.android.gms.internal.measurement.SavedValues.get(bidPanel, "MB");
                    String maxText = com.google.android.gms.internal.measurement.SavedValues.get(bidPanel, "MAB");
                    if (TextUtils.isEmpty(minText) || TextUtils.isEmpty(maxText)) {
                        Toast.makeText(bidPanel.getApplicationContext(), "Bid limits not available", 0).show();
                        return;
                    }
                    // The values saved under MB and MAB are used as the minimum and maximum points
                    // for one bid.
                    int minBid = Integer.parseInt(minText);
                    int maxBid = Integer.parseInt(maxText);
                    // Both limits are inclusive: an amount equal to minBid or to maxBid passes.
                    if (points < minBid) {
                        Toast.makeText(bidPanel, "Minimum Point Bid is " + minBid + " Rs", 0).show();
                        return;
                    }
                    if (points > maxBid) {
                        Toast.makeText(bidPanel, "Maximum Point Bid is " + maxBid + " Rs", 0).show();
                        return;
                    }
                    // The digit and amount are passed as the text the user typed, not as the
                    // parsed number.
                    bidPanel.placeBid(digit, amount);
                    return;
                } catch (NumberFormatException unused) {
                    Toast.makeText(bidPanel.getApplicationContext(), "Invalid number format", 0).show();
                    return;
                }
        }
    }
}
