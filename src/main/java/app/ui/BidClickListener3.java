/*
 * Handles taps on the spdptp2 bid screen, and the constructor's kind picks the action. Kind 0
 * animates the confirm card and the overlay out. When the overlay fade ends, it passes the rest of
 * the close to PanelTransitionRunnable with kind 0. Any other kind checks the entered panna and
 * amount against the wallet balance and the MB and MAB limits read from SavedValues. It shows a
 * toast at the first check that fails and calls placeBid only after every check passes.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.spdptp2;

import android.widget.Toast;
import com.zenvetec.bbazjannnat777sss.R;

/** Click handler of the bid screen: kind 0 closes the overlay, any other kind checks and places a bid. */
public final class BidClickListener3 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 closes the overlay, and every other value runs bid
     * validation.
     */
    public final int kind;
    public final spdptp2 activity;

    public BidClickListener3(spdptp2 spdptp, int i) {
        this.kind = i;
        this.activity = spdptp;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                spdptp2 bidActivity = activity;
                // With no overlay there is nothing to close, so the tap does nothing.
                if (bidActivity.overlay != null) {
                    View card = bidActivity.findViewById(R.id.confirmCard);
                    if (card != null) {
                        // The card shrinks to 0.92, fades and drops over 140 ms while the overlay
                        // fades over 150 ms, so the card is done before the end action resets it.
                        card.animate().scaleX(0.92F).scaleY(0.92F).alpha(0.0F).translationY(bidActivity.dpToPx(18))
                                .setDuration(140L).start();
                    }
                    // The end action hides the overlay and puts the card's scale, alpha and offset
                    // back, so the next opening starts from a normal state; card may be null here,
                    // and that runnable checks for it.
                    bidActivity.overlay.animate().alpha(0.0F).setDuration(150L)
                            .withEndAction(new PanelTransitionRunnable(bidActivity, card, 0)).start();
                }
                return;
            }
            default: {
                spdptp2 bidActivity = activity;
                String panna = bidActivity.pannaInput.getText().toString();
                String amount = bidActivity.amountInput.getText().toString();
                // Only a panna of exactly three characters passes; its characters are not checked
                // here.
                if (panna.length() != 3) {
                    Toast.makeText(bidActivity.getApplicationContext(), "Fill Atleast One Panna", 0).show();
                } else if (!TextUtils.isEmpty(amount) && !amount.equals("0")) {
                    // A failed parseInt below, whether on the amount or on a stored wallet, MB or
                    // MAB value, lands in the single catch and shows the same toast.
                    try {
                        int bidAmount = Integer.parseInt(amount);
                        String walletStr = SavedValues.get(bidActivity, "wallet");
                        if (!TextUtils.isEmpty(walletStr)) {
                            int walletBalance = Integer.parseInt(walletStr);
                            // These stay 0 when the panna is in no group, so the wallet check then
                            // refuses only a negative stored balance.
                            int multiplier = 0;
                            int pattern = 0;
                            // The bid is charged once per panna in the group that contains the entered panna.
                            out:
                            for (String[] patternGroup : bidActivity.pannaGroups) {
                                for (String p : patternGroup) {
                                    if (p.equals(panna)) {
                                        pattern = patternGroup.length;
                                        break out;
                                    }
                                }
                            }
                            multiplier = pattern;
                            // Example: an amount of 10 for a panna in a group of 6 costs 60, so it
                            // is refused when the wallet holds 59 or less.
                            if (bidAmount * multiplier > walletBalance) {
                                Toast.makeText(bidActivity.getApplicationContext(), "Wallet Balance is low", 0).show();
                            } else {
                                String minBidStr = SavedValues.get(bidActivity, "MB");
                                if (TextUtils.isEmpty(minBidStr)) {
                                    Toast.makeText(bidActivity.getApplicationContext(), "Minimum bid not available", 0).show();
                                } else {
                                    int minBid = Integer.parseInt(minBidStr);
                                    // Both limits are inclusive: with MB 10 and MAB 5000, amounts
                                    // of 10 and 5000 are both accepted.
                                    if (bidAmount < minBid) {
                                        Toast.makeText(bidActivity, "Minimum Point Bid is " + minBid + " Rs", 0).show();
                                    } else {
                                        String maxBidStr = SavedValues.get(bidActivity, "MAB");
                                        if (TextUtils.isEmpty(maxBidStr)) {
                                            Toast.makeText(bidActivity.getApplicationContext(), "Maximum bid not available", 0).show();
                                        } else {
                                            int maxBid = Integer.parseInt(maxBidStr);
                                            if (bidAmount > maxBid) {
                                                Toast.makeText(bidActivity, "Maximum Point Bid is " + maxBid + " Rs", 0).show();
                                            } else {
                                                // The amount string as typed is passed on, not the
                                                // parsed int, so text such as "010" goes through
                                                // unchanged.
                                                bidActivity.placeBid(panna, amount);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(bidActivity.getApplicationContext(), "Wallet balance not available", 0).show();
                        }
                    } catch (NumberFormatException exception) {
                        Toast.makeText(bidActivity.getApplicationContext(), "Invalid number format", 0).show();
                    }
                } else {
                    Toast.makeText(bidActivity.getApplicationContext(), "Fill Amount", 0).show();
                }
                return;
            }
        }
    }
}
