/*
 * Handles the server reply after the user answers a rechallenge dialog in ChallengeGameActivity.
 * On success it closes the dialog and saves the returned wallet balance. An acceptance then
 * switches to the challenge id from the reply, and a decline clears pendingChallengeId and shows a
 * toast. A failed reply leaves the dialog open and shows the server's error.
 */
package app.ui;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

import java.util.function.Consumer;

import org.json.JSONObject;

/** Handles the server reply to accepting or declining a rechallenge. */
public final class RechallengeResponseHandler implements Consumer<JSONObject> {
    public final ChallengeGameActivity activity;
    public final AlertDialog dialog;
    /**
     * Holds the accepted flag passed to the constructor; accept uses it to choose between the
     * accept and decline paths.
     */
    public final boolean isChallenge;
    public final long challengeId;

    public RechallengeResponseHandler(
            ChallengeGameActivity activity, AlertDialog dialog, boolean accepted, long id) {
        this.activity = activity;
        this.dialog = dialog;
        this.isChallenge = accepted;
        this.challengeId = id;
    }

    @Override
    public void accept(JSONObject json) {
        ChallengeGameActivity challengeGameActivity = activity;
        AlertDialog handle = dialog;
        boolean accepted = isChallenge;
        long fallbackId = challengeId;
        if (json.optBoolean("ok")) {
            handle.dismiss();
            // If the reply has no wallet_balance, the activity's current balance is saved again
            // unchanged.
            challengeGameActivity.saveWallet(json.optString("wallet_balance", challengeGameActivity.walletBalance));
            if (accepted) {
                // Uses the id this handler was built with when the reply leaves out challenge_id.
                challengeGameActivity.setChallengeId(json.optLong("challenge_id", fallbackId));
            } else {
                challengeGameActivity.pendingChallengeId = 0;
                Toast.makeText(challengeGameActivity, "Rechallenge declined", 0).show();
            }
        } else {
            challengeGameActivity.showError(json.optString("error", "Unable to continue"));
        }
    }
}
