/*
 * Delayed step for the singlepanna screen, chosen by action. Action 0 swaps the first panel for
 * the second, and any other action scales the target back to full size and finishes the screen.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.singlepanna;

public final class TransitionRunnable implements Runnable {
    public final int action;
    public final singlepanna screen;
    public final View target;

    public TransitionRunnable(singlepanna screen, View view, int action) {
        this.action = action;
        this.screen = screen;
        this.target = view;
    }

    @Override
    public final void run() {
        View view = this.target;
        singlepanna single = this.screen;
        switch (this.action) {
            case 0:
                // Hide the first panel and fade the second one in
                single.firstPanel.setVisibility(8);
                // Alpha is reset after hiding, so the panel is fully opaque if it is shown again.
                single.firstPanel.setAlpha(1f);
                if (view != null) {
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setAlpha(1f);
                }
                single.secondPanel.setVisibility(0);
                // The second panel starts invisible and 24 pixels lower, then rises and fades in
                // over 220 ms.
                single.secondPanel.setAlpha(0f);
                single.secondPanel.setTranslationY(24f);
                single.secondPanel.animate().alpha(1f).translationY(0f).setDuration(220).start();
                return;
            default:
                // This branch needs a non-null target. finish is called straight away, so the
                // scale-back starts as the screen closes.
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                single.finish();
                return;
        }
    }
}
