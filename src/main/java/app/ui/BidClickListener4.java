/*
 * Handles the two click actions of the bid screen held in spdptp3. Call type 0 hides its popup
 * layout. Any other value checks the jodi and amount inputs; a failed check shows a toast and
 * leaves the existing bids as they are. When both pass, the current bid rows and totals are
 * cleared and a bid with the typed amount is added for every entry of each jodiFamilies row that
 * contains the jodi. The activity's summary is then refreshed and submit is enabled.
 */
package app.ui;

import android.view.View;

import android.widget.Toast;
import com.zenvetec.bbazjannnat777sss.spdptp3;

public final class BidClickListener4 implements View.OnClickListener {
    /**
     * 0 selects hiding the popup; every other value runs the add-bid path.
     */
    public final int callType;
    public final spdptp3 bidActivity;

    public BidClickListener4(spdptp3 bidActivity, int callType) {
        this.callType = callType;
        this.bidActivity = bidActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (callType) {
            case 0:
                this.bidActivity.popupLayout.setVisibility(8);
                break;
            default:
                spdptp3 bidActivity2 = this.bidActivity;
                String jodi = bidActivity2.jodiInput.getText().toString();
                String amount = bidActivity2.amountInput.getText().toString();
                // Only a jodi of exactly two characters goes on. The checks run in order: jodi
                // length, empty or "0" amount, number parse, then minimum.
                if (jodi.length() == 2) {
                    // Only the literal "0" is caught here; "00" passes and parses to 0 below,
                    // where the minimum check decides.
                    if (amount.isEmpty() || amount.equals("0")) {
                        Toast.makeText(bidActivity2.getApplicationContext(), "Fill Amount", 0).show();
                    } else {
                        // The minimum comes from the value stored under "MB". parseInt throws if
                        // that value is not a number within int range; such an amount is refused.
                        int minimumBid = Integer.parseInt(com.google.android.gms.internal.measurement.SavedValues.get(bidActivity2, "MB"));
                        int points;
                        // A non-numeric or out-of-range amount such as "12a" ends the click before
                        // any view or counter is touched.
                        try {
                            points = Integer.parseInt(amount);
                        } catch (NumberFormatException e) {
                            Toast.makeText(bidActivity2, "Invalid amount", 0).show();
                            return;
                        }
                        // Example: with a minimum of 10, "9" shows "Minimum Point Bid is 10 Rs"
                        // and "10" is accepted.
                        if (minimumBid <= points) {
                            // Clearing both containers and zeroing count, total and the selected
                            // list first makes each accepted click replace the earlier bids
                            // instead of adding to them.
                            bidActivity2.amountContainer.removeAllViews();
                            bidActivity2.jodiContainer.removeAllViews();
                            bidActivity2.totalPoints = 0;
                            bidActivity2.bidCount = 0;
                            bidActivity2.selectedJodis = "";
                            int i = 0;
                            // In each row, the first matching entry triggers addBid for every
                            // entry of that row, and the scan then moves to the next row, so a
                            // jodi found in two rows adds both. Example: with a row {"12","21"}
                            // and jodi "21", addBid runs for "12" and for "21", each with the
                            // amount text as typed.
                            while (true) {
                                String[][] strArr = bidActivity2.jodiFamilies;
                                if (i >= strArr.length) {
                                    break;
                                }
                                int j = 0;
                                while (true) {
                                    if (j >= strArr[i].length) {
                                        break;
                                    }
                                    if (strArr[i][j].equals(jodi)) {
                                        for (String str : strArr[i]) {
                                            bidActivity2.addBid(str, amount);
                                        }
                                        break;
                                    } else {
                                        j++;
                                    }
                                }
                                i++;
                            }
                            bidActivity2.refreshBidSummary();
                            bidActivity2.submitButton.setEnabled(true);
                        } else {
                            Toast.makeText(bidActivity2, "Minimum Point Bid is " + minimumBid + " Rs", 0).show();
                        }
                    }
                } else {
                    Toast.makeText(bidActivity2.getApplicationContext(), "Fill Atleast One Jodi", 0).show();
                }
                break;
        }
    }
}
