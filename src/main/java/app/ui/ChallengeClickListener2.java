package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

/**
 * Choice button in the challenge dialog. Mode 0 submits false and any other mode true, both with
 * the same timestamp and dialog.
 */
public final class ChallengeClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ChallengeGameActivity activity;
    public final long timestamp;
    public final h.h_2 dialog;

    public ChallengeClickListener2(ChallengeGameActivity challengeGameActivity, long timestamp, h.h_2 alertDialog, int mode) {
        this.mode = mode;
        this.activity = challengeGameActivity;
        this.timestamp = timestamp;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        h.h_2 alertDialog = this.dialog;
        long timestamp = this.timestamp;
        ChallengeGameActivity challengeGameActivity = this.activity;
        switch (this.mode) {
            case 0:
                challengeGameActivity.submitChoice(timestamp, false, alertDialog);
                return;
            default:
                challengeGameActivity.submitChoice(timestamp, true, alertDialog);
                return;
        }
    }
}
