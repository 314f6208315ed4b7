package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

import org.json.JSONObject;

/**
 * Serves as both the success and the error listener of the challenge refresh request and applies
 * the outcome to the given activity.
 */
public final class ChallengeResponseHandler implements D0.p_2, D0.o_2 {
    public final ChallengeGameActivity activity;

    public ChallengeResponseHandler(ChallengeGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void h(D0.r_2 error) {
        // Any error shows a reconnecting status and asks for another refresh after 1800 ms;
        // challenge and wallet state are left untouched.
        ChallengeGameActivity activity = this.activity;
        activity.statusText.setText(LocalizedText.translate("Reconnecting…"));
        activity.scheduleRefresh(1800L);
    }

    @Override
    public final void d(Object obj) {
        JSONObject response = (JSONObject) obj;
        int defaultValue = ChallengeGameActivity.DEFAULT_VALUE;
        ChallengeGameActivity activity = this.activity;
        // Without a true "ok" only the status text changes; the wallet balance and the challenge
        // stay as they were.
        if (!response.optBoolean("ok")) {
            activity.statusText.setText(LocalizedText.translate("Challenge unavailable"));
        } else {
            // A missing wallet_balance keeps the current balance.
            activity.updateWalletBalance(response.optString("wallet_balance", activity.walletBalance));
            JSONObject challenge = response.optJSONObject("challenge");
            // Rechallenge state is read only when a challenge object is present.
            if (challenge != null) {
                activity.bindChallenge(challenge);
                JSONObject rechallenge = response.optJSONObject("rechallenge");
                if (rechallenge != null) {
                    long optLong = rechallenge.optLong("challenge_id", 0L);
                    String status = rechallenge.optString("status", "");
                    // Both "joined" and "playing" open the new challenge, and only with a positive
                    // id.
                    if (optLong > 0 && "joined".equals(status)) {
                        activity.openChallenge(optLong);
                    } else if (optLong > 0 && "playing".equals(status)) {
                        activity.openChallenge(optLong);
                    } else if (rechallenge.optBoolean("pending_for_me", false) && optLong > 0 && activity.shownRechallengeId != optLong) {
                        activity.shownRechallengeId = optLong;
                        String requesterName = rechallenge.optString("requester_name", "Opponent");
                        String points = rechallenge.optString("challenge_points", activity.challengePoints);
                        View dialogView = activity.getLayoutInflater().inflate(2131492986, null, false);
                        TextView textView = (TextView) dialogView.findViewById(2131297349);
                        Button acceptButton = (Button) dialogView.findViewById(2131296640);
                        Button declineButton = (Button) dialogView.findViewById(2131296278);
                        textView.setText(requesterName + " wants another " + ChallengeGameActivity.formatPoints(points) + " coin challenge.");
                        K1.d_2 builder = new K1.d_2(activity);
                        h.d_2 params = (h.d_2) builder.k;
                        params.o = dialogView;
                        params.k = false;
                        h.h_2 dialog = builder.a();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        // One listener class serves both buttons: 0 is passed for accept and 1 for
                        // decline, each with the same id and dialog.
                        acceptButton.setOnClickListener(new RechallengeClickListener(activity, optLong, dialog, 0));
                        declineButton.setOnClickListener(new RechallengeClickListener(activity, optLong, dialog, 1));
                        dialog.setOnShowListener(new ChallengeDialogShowListener(activity, dialog, dialogView, 2));
                        dialog.show();
                    } else if (rechallenge.optBoolean("pending_by_me", false)) {
                        activity.rechallengeButton.setText(LocalizedText.translate("REQUEST SENT"));
                        activity.rechallengeButton.setEnabled(false);
                    } else if ("completed".equals(activity.challengeStatus)) {
                        activity.rechallengeButton.setText(LocalizedText.translate("RECHALLENGE"));
                        activity.rechallengeButton.setEnabled(true);
                    }
                }
            }
        }
    }
}
