/*
 * Sizes an AlertDialog of ChallengeGameActivity once it is shown and plays its entry animations.
 * The content view grows from 72% scale, fades in and turns back from a slight Y tilt over 340 ms.
 * At the same time a separate TextView spins three full turns (1080 degrees) about its Y axis over
 * 1200 ms.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ChallengeGameActivity activity;
    public final AlertDialog dialog;
    public final View content;
    public final TextView rotatingView;

    public DialogShowListener(ChallengeGameActivity challengeGameActivity, AlertDialog alertDialog, View view, TextView textView) {
        this.activity = challengeGameActivity;
        this.dialog = alertDialog;
        this.content = view;
        this.rotatingView = textView;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatActivity baseActivity = this.activity;
        Dialog alertDialog = this.dialog;
        // Dialog takes 92% of the screen width
        if (alertDialog.getWindow() != null) {
            // Example: on a display 1080 pixels wide the width is (int) 993.6 = 993. The -2 height
            // is WRAP_CONTENT.
            alertDialog.getWindow().setLayout((int) (baseActivity.getResources().getDisplayMetrics().widthPixels * 0.92f), -2);
        }
        View view = this.content;
        // The start values are set before animate(), so the view doesn't first appear at full size
        // and then jump.
        view.setScaleX(0.72f);
        view.setScaleY(0.72f);
        view.setAlpha(0f);
        view.setRotationY(-14f);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).rotationY(0f).setDuration(340).start();
        View view2 = this.rotatingView;
        view2.animate().rotationY(1080f).setDuration(1200).start();
    }
}
