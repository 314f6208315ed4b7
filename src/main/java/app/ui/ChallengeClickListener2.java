/*
 * Answers a rechallenge prompt by forwarding the stored timestamp and dialog to
 * ChallengeGameActivity.respondRechallenge, which does the actual work. Mode 0 passes false as the
 * flag and every other mode passes true.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

public final class ChallengeClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ChallengeGameActivity activity;
    public final long timestamp;
    public final AlertDialog dialog;

    public ChallengeClickListener2(ChallengeGameActivity challengeGameActivity, long timestamp, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.activity = challengeGameActivity;
        this.timestamp = timestamp;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        long timestamp = this.timestamp;
        ChallengeGameActivity challengeGameActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Apart from this forwarding call, the listener reads no view state and changes
                // nothing itself.
                challengeGameActivity.respondRechallenge(timestamp, false, alertDialog);
                return;
            default:
                challengeGameActivity.respondRechallenge(timestamp, true, alertDialog);
                return;
        }
    }
}
