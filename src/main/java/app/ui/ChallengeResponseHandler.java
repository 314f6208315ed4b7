/*
 * Processes replies to challenge-state requests for ChallengeGameActivity, acting as both success
 * and error listener. An error shows a translated reconnecting status and asks the activity to
 * refresh again with 1800. A reply with ok true saves the wallet balance and applies the challenge
 * object. It then reads an optional rechallenge object to switch to a new challenge id, prompt
 * once per incoming rechallenge id, or update the rechallenge button.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

import org.json.JSONObject;
import com.zenvetec.bbazjannnat777sss.R;

public final class ChallengeResponseHandler implements Response.Listener, Response.ErrorListener {
    public final ChallengeGameActivity activity;

    public ChallengeResponseHandler(ChallengeGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ChallengeGameActivity activity = this.activity;
        activity.statusText.setText(LocalizedText.translate("Reconnecting…"));
        activity.scheduleRefresh(1800L);
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        ChallengeGameActivity activity = this.activity;
        // optBoolean yields false when "ok" is missing or not a boolean, so such replies also show
        // "Challenge unavailable" and change nothing else.
        if (!response.optBoolean("ok")) {
            activity.statusText.setText(LocalizedText.translate("Challenge unavailable"));
        } else {
            // A missing wallet_balance falls back to the current walletBalance, so saveWallet then
            // receives the unchanged value.
            activity.saveWallet(response.optString("wallet_balance", activity.walletBalance));
            JSONObject challenge = response.optJSONObject("challenge");
            if (challenge != null) {
                activity.applyState(challenge);
                JSONObject rechallenge = response.optJSONObject("rechallenge");
                if (rechallenge != null) {
                    // challenge_id defaults to 0, which fails every "> 0" test, leaving only the
                    // pending_by_me and completed branches able to apply.
                    long optLong = rechallenge.optLong("challenge_id", 0L);
                    String status = rechallenge.optString("status", "");
                    // Branch order matters: a joined or playing status switches to that id before
                    // the pending checks, so those statuses never show the dialog.
                    if (optLong > 0 && "joined".equals(status)) {
                        activity.setChallengeId(optLong);
                    } else if (optLong > 0 && "playing".equals(status)) {
                        activity.setChallengeId(optLong);
                    } else if (rechallenge.optBoolean("pending_for_me", false) && optLong > 0 && activity.pendingChallengeId != optLong) {
                        activity.pendingChallengeId = optLong;
                        String requesterName = rechallenge.optString("requester_name", "Opponent");
                        String points = rechallenge.optString("challenge_points", activity.challengePoints);
                        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rechallenge, null, false);
                        TextView textView = (TextView) dialogView.findViewById(R.id.rechallengeText);
                        Button acceptButton = (Button) dialogView.findViewById(R.id.rechallengeAccept);
                        Button declineButton = (Button) dialogView.findViewById(R.id.rechallengeDecline);
                        textView.setText(requesterName + " wants another " + ChallengeGameActivity.formatCoins(points) + " coin challenge.");
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(dialogView);
                        // With cancelable false, back presses and outside taps do not close the
                        // dialog, leaving only its two buttons.
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        // One listener class serves both buttons: 1 is passed for accept and 0 for
                        // decline, each with the same id and dialog.
                        acceptButton.setOnClickListener(new ChallengeClickListener2(activity, optLong, dialog, 1));
                        declineButton.setOnClickListener(new ChallengeClickListener2(activity, optLong, dialog, 0));
                        dialog.setOnShowListener(new DialogShowAnimator(activity, dialog, dialogView, 2));
                        dialog.show();
                    } else if (rechallenge.optBoolean("pending_by_me", false)) {
                        activity.rechallengeButton.setText(LocalizedText.translate("REQUEST SENT"));
                        activity.rechallengeButton.setEnabled(false);
                    } else if ("completed".equals(activity.status)) {
                        activity.rechallengeButton.setText(LocalizedText.translate("RECHALLENGE"));
                        activity.rechallengeButton.setEnabled(true);
                    }
                }
            }
        }
    }
}
