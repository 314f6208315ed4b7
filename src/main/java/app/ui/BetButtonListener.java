/*
 * Handles clicks on a dpmotor bid panel. Action 0 hides the panel's hint view. Any other action
 * checks the typed digits and points, has the panel expand the digits into combinations, compares
 * the total stake with the wallet, and then adds one bid per combination. Each failed check shows
 * a short toast and returns before any bid is added, so the panel's bid lists change only when
 * every check passes.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.dpmotor;

import java.util.ArrayList;

import util.AnimationStarter;

public final class BetButtonListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 hides the hint, and every other value runs the bid flow.
     */
    public final int action;

    public final dpmotor panel;

    public BetButtonListener(dpmotor panel, int action) { this.action = action; this.panel = panel; }

    @Override
    public final void onClick(View arg0) {
        switch (action) {
            case 0:
                panel.hintView.setVisibility(View.GONE);
                return;

            default:

                String openDigit = AnimationStarter.textOf(panel.digitInput);
                String points = panel.pointsInput.getText().toString().trim();
                panel.hideKeyboard();
                // Input shorter than four characters is rejected, so "123" stops here while "1234"
                // goes on.
                if (openDigit.length() < 4) {
                    Toast.makeText(panel, "Fill Digit at least 4 length", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty entry or exactly "0" is rejected here, but "00" passes and reaches
                // validatePoints as 0 after parsing.
                if (TextUtils.isEmpty(points) || "0".equals(points)) {
                    Toast.makeText(panel, "Fill Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // A non-numeric entry such as "12a" throws NumberFormatException, and the
                    // catch block then also disables submit.
                    int pointsValue = Integer.parseInt(points);
                    if (!panel.validatePoints(pointsValue)) {
                        return;
                    }
                    ArrayList<String> permutations = panel.buildCombinations(openDigit);
                    if (permutations.isEmpty()) {
                        Toast.makeText(panel, "No valid combinations found with these digits", Toast.LENGTH_SHORT).show();
                        panel.submitButton.setEnabled(false);
                        panel.refreshSummary();
                        return;
                    }
                    // A null balance ends the click with no toast and no change to the panel.
                    Integer totalWalletBalance = panel.getWalletBalance();
                    if (totalWalletBalance == null) {
                        return;
                    }
                    // Both factors are widened to long before multiplying, so a large stake times
                    // many combinations cannot overflow int; for example, 500 points over 24
                    // combinations needs 12000.
                    long totalRequired = (long) pointsValue * (long) permutations.size();
                    if (totalRequired > totalWalletBalance) {
                        Toast.makeText(panel, "Wallet Balance is low. Required: " + totalRequired + " Rs", Toast.LENGTH_SHORT).show();
                        panel.submitButton.setEnabled(false);
                        panel.refreshSummary();
                        return;
                    }
                    // Every combination gets the same points string, so n combinations add n bids.
                    for (String num : permutations) {
                        panel.addBid(num, points);
                    }
                    panel.refreshSummary();
                    // Submit is enabled from the panel's whole bid count after the additions, not
                    // just from this click's bids.
                    panel.submitButton.setEnabled(panel.bidCount > 0);
                } catch (NumberFormatException e) {
                    Toast.makeText(panel, "Invalid number format", Toast.LENGTH_SHORT).show();
                    panel.submitButton.setEnabled(false);
                }
        }
    }
}
