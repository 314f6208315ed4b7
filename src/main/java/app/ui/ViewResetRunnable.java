/*
 * Delayed step for the spdptp screen. BidClickListener2 runs mode 0 after the first panel fades:
 * it hides that panel, resets the confirm card and fades in the second panel. Any other mode
 * scales the target back to full size and triggers back navigation.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.spdptp;

public final class ViewResetRunnable implements Runnable {
    public final int mode;
    public final spdptp screen;
    public final View target;

    public ViewResetRunnable(spdptp screen, View view, int mode) {
        this.mode = mode;
        this.screen = screen;
        this.target = view;
    }

    @Override
    public final void run() {
        View view = this.target;
        spdptp panel = this.screen;
        switch (this.mode) {
            case 0:
                // Hide the first panel and fade the second one in
                panel.firstPanel.setVisibility(8);
                // Alpha, scale and translation are restored, undoing the faded, shrunken and
                // shifted state that BidClickListener2 left on the card.
                panel.firstPanel.setAlpha(1f);
                if (view != null) {
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setAlpha(1f);
                    view.setTranslationY(0f);
                }
                View view2 = panel.secondPanel;
                if (view2 != null) {
                    view2.setVisibility(0);
                    panel.secondPanel.setAlpha(0f);
                    // Unlike TransitionRunnable's fixed 24 pixels, the offset is 22 dp converted
                    // through dpToPx, so it scales with screen density.
                    panel.secondPanel.setTranslationY(panel.dpToPx(22));
                    panel.secondPanel.animate().alpha(1f).translationY(0f).setDuration(220).start();
                    return;
                }
                return;
            default:
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                // Going through the dispatcher lets any registered back callbacks run, instead of
                // calling finish directly.
                panel.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
