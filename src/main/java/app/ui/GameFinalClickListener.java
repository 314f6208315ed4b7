/*
 * One instance handles clicks for one button and, for kind 2, also listens to the dialog's ticks,
 * which it keeps in picked until OK. A bid passes the minimum, maximum and wallet checks, then one
 * request carries the chosen numbers comma-joined with the same amount repeated per number, and
 * ResponseDispatcher 4 handles the reply.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.GGameFinal;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.GameResultSendData;

import java.util.ArrayList;

import app.bidding.callback.ResponseDispatcher;
import network.ApiClient;

/**
 * GGameFinal's buttons: 0 goes back, 1 places one bid of the amount on every chosen number, and
 * 2 opens the multi-choice dialog of the options, whose OK (DialogClickHandler 1) copies the
 * picked indices into the screen.
 */
public final class GameFinalClickListener implements View.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
    public final GGameFinal activity;
    public final int kind;
    /** The indices ticked in the open dialog; the screen's own selection changes only on OK. */
    public final ArrayList<Integer> picked = new ArrayList<>();

    public GameFinalClickListener(GGameFinal activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        GGameFinal g = activity;
        switch (kind) {
            case 0:
                GGameFinal.animatePress(view);
                g.finish();
                return;
            case 2: {
                // Seeds picked from the current selection so the dialog starts from it; clearing
                // first drops ticks left by a cancelled dialog.
                picked.clear();
                for (Object index : g.selections) picked.add((Integer) index);
                // A clone of selected is passed, so the dialog's ticks do not reach the screen's
                // own array before OK.
                AlertDialog dialog = new AlertDialog.Builder(g).setTitle("Select Numbers")
                        .setMultiChoiceItems(g.options, g.selected.clone(), this)
                        .setPositiveButton("OK", null).setNegativeButton("Cancel", null).show();
                // getButton returns the button only once the dialog is shown; setting its listener
                // directly replaces the default one that dismisses the dialog, leaving the close
                // to DialogClickHandler.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickHandler(g, picked, dialog, 1));
                return;
            }
            default: {
                String amount = g.amountInput.getText().toString().trim();
                if (g.selections.isEmpty()) {
                    Toast.makeText(g, "Select Numbers", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the exact text "0" is caught here; "00" goes on and fails the minimum-bid
                // check instead.
                if (TextUtils.isEmpty(amount) || amount.equals("0")) {
                    Toast.makeText(g, "Fill Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    int points = Integer.parseInt(amount);
                    // Minimum, maximum and wallet are saved as text; a missing or non-numeric
                    // value throws NumberFormatException and lands in the same catch as a bad
                    // amount.
                    int minBid = Integer.parseInt(SavedValues.get(g, "MB"));
                    int maxBid = Integer.parseInt(SavedValues.get(g, "MAB"));
                    if (points < minBid) {
                        Toast.makeText(g, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (points > maxBid) {
                        Toast.makeText(g, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Every chosen number is one bid of the amount, so the wallet must hold them all.
                    if ((long) points * g.selections.size() > Integer.parseInt(SavedValues.get(g, "wallet"))) {
                        // Example: 50 on 3 numbers needs 150, so a wallet of 120 stops here; the
                        // product is taken as long so a large amount times many numbers cannot
                        // wrap.
                        Toast.makeText(g, "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(g, "Invalid number format", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds two parallel lists in selection order: option texts by index, and the
                // amount once per number, e.g. two picks give "12,34" and "50,50".
                StringBuilder numbers = new StringBuilder();
                StringBuilder pointsCsv = new StringBuilder();
                for (Object index : g.selections) {
                    if (numbers.length() > 0) {
                        numbers.append(",");
                        pointsCsv.append(",");
                    }
                    numbers.append(g.options[(Integer) index]);
                    pointsCsv.append(amount);
                }
                // Disabled before the request is queued so a second tap cannot send the same bids
                // again.
                g.submitButton.setEnabled(false);
                // Token and user name saved at sign-in go first; the empty strings are sent as
                // they are in their positions.
                GameResultSendData request = new GameResultSendData(SavedValues.get(g, "TOKEN"), SavedValues.get(g, "USERNAME"), pointsCsv.toString(),
                        g.gameType, g.gameName, "", "", "", numbers.toString(), "", g.getString(R.string.gateway));
                ApiClient.getClient().create(api.class).GAMES_GALI(request).enqueue(new ResponseDispatcher(4, g));
            }
        }
    }

    /**
     * Called by the dialog on each tick or untick, where which is the option's index.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            picked.add(which);
        } else {
            // Integer.valueOf makes this remove the value which, not the element at position
            // which.
            picked.remove(Integer.valueOf(which));
        }
    }
}
