/*
 * Sizes and animates a ChallengeGameActivity dialog at the moment it appears, with the mode
 * picking one of three entrance styles. Each style sets the window to a fraction of the screen
 * width with wrap-content height. It then puts the content view into a shrunk, transparent
 * starting pose and animates it back to full size and opacity.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

public final class DialogShowAnimator implements DialogInterface.OnShowListener {
    /**
     * Mode 0 gives a 90%-wide, tilted 300 ms entrance and mode 1 a 92%-wide, tilted 320 ms one.
     * Any other value gives a 92%-wide 300 ms entrance with no tilt.
     */
    public final int mode;
    public final ChallengeGameActivity activity;
    public final AlertDialog dialog;
    public final View view;

    public DialogShowAnimator(ChallengeGameActivity challengeGameActivity, AlertDialog dialog, View view, int i) {
        this.mode = i;
        this.activity = challengeGameActivity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                int i = ChallengeGameActivity.position;
                ChallengeGameActivity challengeGameActivity = this.activity;
                View view = this.view;
                if (this.dialog.getWindow() != null) {
                    // -2 is WRAP_CONTENT. On a 1080-pixel-wide screen this makes the dialog 972
                    // pixels wide and as tall as its content.
                    this.dialog.getWindow().setLayout((int) (challengeGameActivity.getResources().getDisplayMetrics().widthPixels * 0.9f), -2);
                }
                // A large camera distance keeps the 12-degree X rotation from looking strongly
                // distorted by perspective.
                view.setCameraDistance(8000.0f);
                view.setRotationX(12.0f);
                view.setScaleX(0.78f);
                view.setScaleY(0.78f);
                // The starting pose is set before animate(), so every property has a value to move
                // from; the animator then moves all of them to their final values together.
                view.setAlpha(0.0f);
                view.animate().rotationX(0.0f).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(300L).start();
                return;
            case 1:
                int i2 = ChallengeGameActivity.position;
                ChallengeGameActivity challengeGameActivity2 = this.activity;
                View view2 = this.view;
                if (this.dialog.getWindow() != null) {
                    this.dialog.getWindow().setLayout((int) (challengeGameActivity2.getResources().getDisplayMetrics().widthPixels * 0.92f), -2);
                }
                view2.setScaleX(0.76f);
                view2.setScaleY(0.76f);
                view2.setAlpha(0.0f);
                // This mode tilts by 10 degrees and keeps the default camera distance.
                view2.setRotationX(10.0f);
                view2.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).rotationX(0.0f).setDuration(320L).start();
                return;
            default:
                int i3 = ChallengeGameActivity.position;
                ChallengeGameActivity challengeGameActivity3 = this.activity;
                View view3 = this.view;
                if (this.dialog.getWindow() != null) {

                    this.dialog.getWindow().setLayout((int) (challengeGameActivity3.getResources().getDisplayMetrics().widthPixels * 0.92f), -2);
                }
                view3.setScaleX(0.78f);
                view3.setScaleY(0.78f);
                view3.setAlpha(0.0f);
                // No rotation here, only scale and fade.
                view3.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(300L).start();
                return;
        }
    }
}
