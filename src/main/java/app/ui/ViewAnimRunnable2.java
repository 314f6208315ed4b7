/*
 * Runs the end actions for jodibulk animations, chosen by mode. Modes 0 and 1 hand the view to the
 * activity's animateFloat, mode 0 only while the activity is not finishing. Mode 2 springs a
 * pressed view back and triggers back navigation. Mode 3 resets a closed overlay and slides the
 * panel in. The default eases the view back to its rest position over 850 ms and then chains mode
 * 0.
 */
package app.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.zenvetec.bbazjannnat777sss.jodibulk;

public final class ViewAnimRunnable2 implements Runnable {
    public final int mode;
    public final jodibulk activity;
    public final View view;

    public ViewAnimRunnable2(jodibulk activity, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        jodibulk activity = this.activity;
        switch (this.mode) {
            case 0:
                // The finishing check keeps the chain from restarting the float animation on a
                // closing screen.
                if (!activity.isFinishing()) {
                    activity.animateFloat(view);
                }
                break;
            case 1:
                activity.animateFloat(view);
                break;
            case 2:
                ViewPropertyAnimator viewPropertyAnimatorDuration = view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                viewPropertyAnimatorDuration.start();
                // Back is dispatched as soon as the 100 ms restore starts, not when it ends.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 3:
                // The overlay is set to GONE with its alpha reset to 1 so it starts visible next
                // time it opens; the panel passed in has its exit scale, offset and alpha undone.
                activity.overlayView.setVisibility(8);
                activity.overlayView.setAlpha(1.0f);
                if (view != null) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    view.setTranslationY(0.0f);
                    view.setAlpha(1.0f);
                }
                View panelView = activity.panelView;
                if (panelView != null) {
                    panelView.setVisibility(0);
                    activity.panelView.setAlpha(0.0f);
                    // The panel starts 34 dp lower and transparent, then rises and fades in over
                    // 230 ms.
                    activity.panelView.setTranslationY(activity.dpToPx(34));
                    activity.panelView.animate().alpha(1.0f).translationY(0.0f).setDuration(230L).start();
                }
                break;
            default:
                ViewPropertyAnimator viewPropertyAnimatorSetDuration = view.animate().translationY(0.0f).setDuration(850L);
                viewPropertyAnimatorSetDuration.withEndAction(new ViewAnimRunnable2(activity, view, 0)).start();
                break;
        }
    }
}
