/*
 * Shows ChallengeActivity dialogs with an entrance effect: the dialog window is widened and the
 * content view animates in from a smaller, transparent state. Modes 0 and 2 are the same plain
 * scale-up. Mode 1 and the default add a tilt around the X axis, each with its own width, scale
 * and duration. The start values are set inside onShow, before the first animation frame.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;

public final class DialogShowAnimator2 implements DialogInterface.OnShowListener {
    public final int mode;
    public final ChallengeActivity activity;
    public final AlertDialog dialog;
    public final View view;

    public DialogShowAnimator2(ChallengeActivity challengeActivity, AlertDialog alertDialogHandle, View view, int i) {
        this.mode = i;
        this.activity = challengeActivity;
        this.dialog = alertDialogHandle;
        this.view = view;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.view;
        AlertDialog alertDialogHandle = this.dialog;
        ChallengeActivity challengeActivity2 = this.activity;
        switch (this.mode) {
            case 0:
                // getWindow can be null, in which case sizing is skipped and only the animation
                // runs. The width is 90% of the screen and the height is -2 (WRAP_CONTENT); a 1080
                // px screen gives 972 px.
                if (alertDialogHandle.getWindow() != null) {
                    int i2 = (int) (challengeActivity2.getResources().getDisplayMetrics().widthPixels * 0.9f);
                    alertDialogHandle.getWindow().setLayout(i2, -2);
                }
                view.setScaleX(0.9f);
                view.setScaleY(0.9f);
                view.setAlpha(0.0f);
                // Scale and opacity return to 1 over 220 ms.
                ViewPropertyAnimator viewPropertyAnimatorAlpha = view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f);
                viewPropertyAnimatorAlpha.setDuration(220L).start();
                break;
            case 1:
                if (alertDialogHandle.getWindow() != null) {
                    // At 92% width, a 1080 px screen gives 993 px, since 993.6 is truncated by the
                    // int cast.
                    int i4 = (int) (challengeActivity2.getResources().getDisplayMetrics().widthPixels * 0.92f);
                    alertDialogHandle.getWindow().setLayout(i4, -2);
                }
                // A large camera distance keeps the perspective distortion small while the view
                // rotates back from 10 degrees.
                view.setCameraDistance(8000.0f);
                view.setRotationX(10.0f);
                view.setScaleX(0.84f);
                view.setScaleY(0.84f);
                view.setAlpha(0.0f);
                ViewPropertyAnimator viewPropertyAnimatorScaleY = view.animate().rotationX(0.0f).scaleX(1.0f).scaleY(1.0f);
                viewPropertyAnimatorScaleY.alpha(1.0f).setDuration(280L).start();
                break;
            case 2:
                if (alertDialogHandle.getWindow() != null) {
                    int i6 = (int) (challengeActivity2.getResources().getDisplayMetrics().widthPixels * 0.9f);
                    alertDialogHandle.getWindow().setLayout(i6, -2);
                }
                view.setScaleX(0.9f);
                view.setScaleY(0.9f);
                view.setAlpha(0.0f);
                ViewPropertyAnimator viewPropertyAnimatorAlpha2 = view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f);
                viewPropertyAnimatorAlpha2.setDuration(220L).start();
                break;
            default:
                if (alertDialogHandle.getWindow() != null) {
                    int i8 = (int) (challengeActivity2.getResources().getDisplayMetrics().widthPixels * 0.9f);
                    alertDialogHandle.getWindow().setLayout(i8, -2);
                }
                view.setCameraDistance(8000.0f);
                // This is the strongest variant: a 12 degree tilt, 0.78 scale and 300 ms.
                view.setRotationX(12.0f);
                view.setScaleX(0.78f);
                view.setScaleY(0.78f);
                view.setAlpha(0.0f);
                ViewPropertyAnimator viewPropertyAnimatorScaleY2 = view.animate().rotationX(0.0f).scaleX(1.0f).scaleY(1.0f);
                viewPropertyAnimatorScaleY2.alpha(1.0f).setDuration(300L).start();
                break;
        }
    }
}
