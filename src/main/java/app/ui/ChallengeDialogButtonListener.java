/*
 * Handles a button tap in a dialog shown by ChallengeGameActivity. Mode 0 closes the dialog and
 * finishes the activity, and any other mode closes it and calls openNext.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

public final class ChallengeDialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final ChallengeGameActivity activity;
    public final AlertDialog dialog;

    public ChallengeDialogButtonListener(ChallengeGameActivity challengeGameActivity, AlertDialog dialog, int i) {
        this.mode = i;
        this.activity = challengeGameActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = ChallengeGameActivity.position;
                this.activity.getClass();
                // The dialog is dismissed before the activity finishes, so its window is not left
                // attached to an activity that is going away.
                this.dialog.dismiss();
                this.activity.finish();
                return;
            default:
                int i2 = ChallengeGameActivity.position;
                this.activity.getClass();
                this.dialog.dismiss();
                this.activity.openNext();
                return;
        }
    }
}
