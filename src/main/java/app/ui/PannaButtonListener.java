/*
 * Click handler for the singlepanna screen. Mode 0 fades out the background image and the first
 * panel before a TransitionRunnable takes over. Any other mode briefly shrinks the tapped view and
 * then runs a TransitionRunnable for it.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.singlepanna;

import util.AnimationStarter;

public final class PannaButtonListener implements View.OnClickListener {
    public final int mode;
    public final singlepanna panel;

    public PannaButtonListener(singlepanna panel, int i) {
        this.mode = i;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        singlepanna panel = this.panel;
        switch (this.mode) {
            case 0:
                // Without firstPanel the tap does nothing. bgImage may be missing, in which case
                // it is passed on as null.
                if (panel.firstPanel != null) {
                    View bgImage = panel.findViewById(R.id.bgImage);
                    if (bgImage != null) {
                        bgImage.animate().scaleX(0.92f).scaleY(0.92f).alpha(0.0f).setDuration(140L).start();
                    }
                    // The transition starts only when the 150 ms fade of firstPanel ends, just
                    // after the 140 ms background fade.
                    panel.firstPanel.animate().alpha(0.0f).setDuration(150L).withEndAction(new TransitionRunnable(panel, bgImage, 0)).start();
                    return;
                }
                return;
            default:
                int i = singlepanna.position;
                // The tapped view is scaled to 86% over 80 ms, and TransitionRunnable mode 1 then
                // receives that same view.
                AnimationStarter.scale(view, 0.86f, 0.86f, 80L).withEndAction(new TransitionRunnable(panel, view, 1)).start();
                return;
        }
    }
}
