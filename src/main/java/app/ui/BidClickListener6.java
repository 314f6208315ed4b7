/*
 * Handles the two click actions of the jodidigit bid screen, with the mode given at construction
 * choosing the branch. Mode 0 closes the bids overlay: the inner panel shrinks and fades, the
 * overlay fades, and a JodiDigitEndAction runs when the overlay animation ends. Any other mode
 * reads the digit and amount inputs. It checks them in order against the wallet and the minimum
 * and maximum values read through SavedValues, and only a bid that passes every check reaches
 * addBid.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.jodidigit;

import android.widget.Toast;

public final class BidClickListener6 implements View.OnClickListener {
    public final jodidigit activity;
    /**
     * Chooses the branch in onClick: 0 dismisses the bids overlay, and every other value submits a
     * bid.
     */
    public final int mode;

    public BidClickListener6(jodidigit activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                jodidigit jodiDigit = this.activity;
                if (jodiDigit.bidsOverlay != null) {
                    View rootView = jodiDigit.findViewById(R.id.root_bids);
                    if (rootView != null) {
                        // The inner panel shrinks to 92% and fades over 140 ms, while the overlay
                        // fades over 150 ms, so the panel is gone just before its backdrop. If
                        // root_bids is not found, only the overlay fades.
                        rootView.animate()
                                .scaleX(0.92f)
                                .scaleY(0.92f)
                                .alpha(0f)
                                .setDuration(140)
                                .start();
                    }

                    // JodiDigitEndAction with flag 1 receives the activity and the possibly null
                    // panel and runs once the overlay fade completes.
                    jodiDigit.bidsOverlay.animate()
                            .alpha(0f)
                            .setDuration(150)
                            .withEndAction(new JodiDigitEndAction(jodiDigit, rootView, 1))
                            .start();
                }
                break;
            default:
                jodidigit jodiDigitAct = this.activity;
                String digit = jodiDigitAct.digitInput.getText().toString();
                String inputText = jodiDigitAct.amountInput.getText().toString();

                // Checks run in order and stop at the first failure: the digit must be exactly two
                // characters, then the amount must be non-empty and not the literal "0".
                if (digit.length() != 2) {
                    Toast.makeText(jodiDigitAct, "Fill Panna Properly", 0).show();
                } else if (TextUtils.isEmpty(inputText) || inputText.equals("0")) {
                    Toast.makeText(jodiDigitAct, "Fill Amount", 0).show();
                } else {
                    try {
                        int number = Integer.parseInt(inputText);
                        // Wallet, "MB" and "MAB" are stored as strings and parsed here. A missing
                        // or non-numeric stored value, like a non-numeric amount, throws
                        // NumberFormatException and ends in the catch below. Example: with amount
                        // 50, wallet 100, MB 10 and MAB 1000, every check passes.
                        if (number > Integer.parseInt(SavedValues.get(jodiDigitAct, "wallet"))) {
                            Toast.makeText(jodiDigitAct, "Wallet Balance is low", 0).show();
                        } else {
                            int minBid = Integer.parseInt(SavedValues.get(jodiDigitAct, "MB"));
                            int maxBid = Integer.parseInt(SavedValues.get(jodiDigitAct, "MAB"));

                            if (number < minBid) {
                                Toast.makeText(jodiDigitAct, "Minimum Point Bid is " + minBid + " Rs", 0).show();
                            } else if (number > maxBid) {
                                Toast.makeText(jodiDigitAct, "Maximum Point Bid is " + maxBid + " Rs", 0).show();
                            } else {
                                // Both the raw text and the parsed number are passed on. The
                                // inputs are cleared only after a bid is added.
                                jodiDigitAct.addBid(digit, inputText, number);
                                jodiDigitAct.digitInput.setText(LocalizedText.localize(""));
                                jodiDigitAct.amountInput.setText(LocalizedText.localize(""));
                            }
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(jodiDigitAct, "Invalid number format", 0).show();
                    }
                }
                break;
        }
    }
}
