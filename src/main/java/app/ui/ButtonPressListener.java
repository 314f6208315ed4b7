/*
 * Handles clicks on the jodibulk screen. Mode 0 closes the overlay: the linearLayout8 panel
 * shrinks and fades, the overlay fades, and ViewAnimRunnable2 mode 3 resets both. Any other mode
 * presses the clicked view down and hands it to ViewAnimRunnable2 mode 2, which restores it and
 * goes back.
 */
package app.ui;

import android.view.View;

import util.AnimationStarter;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.jodibulk;

public final class ButtonPressListener implements View.OnClickListener {
    public final int mode;
    public final jodibulk activity;

    public ButtonPressListener(jodibulk activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        jodibulk activity = this.activity;
        switch (this.mode) {
            case 0:
                // Nothing happens when the activity has no overlay.
                if (activity.overlayView != null) {
                    View viewFindViewById = activity.findViewById(R.id.linearLayout8);
                    if (viewFindViewById != null) {
                        // The 150 ms panel exit runs alongside the 160 ms overlay fade, so the
                        // reset in the overlay's end action comes after both have finished.
                        viewFindViewById.animate().scaleX(0.92f).scaleY(0.92f).translationY(activity.dpToPx(20)).alpha(0.0f).setDuration(150L).start();
                    }
                    activity.overlayView.animate().alpha(0.0f).setDuration(160L).withEndAction(new ViewAnimRunnable2(activity, viewFindViewById, 3)).start();
                    break;
                }
                break;
            default:
                // The view shrinks to 0.84 over 80 ms before the restore step runs.
                AnimationStarter.scaleTo(view, 0.84f, 0.84f, 80L).withEndAction(new ViewAnimRunnable2(activity, view, 2)).start();
                break;
        }
    }
}
