/*
 * Runs at the end of an animation on the spdptp2 bid screen, and kind picks the step. Kind 0 is
 * the end action of the overlay fade started by BidClickListener3. It hides the overlay, resets
 * the card, and fades and slides the content panel in. Any other kind brings a pressed view back
 * to full scale and triggers a back navigation.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.spdptp2;

/** Kind 0 finishes closing the overlay and slides the panel in; any other kind ends a press animation and goes back. */
public final class PanelTransitionRunnable implements Runnable {
    public final int kind;
    public final spdptp2 activity;
    public final View view;

    public PanelTransitionRunnable(spdptp2 spdptp, View view, int i) {
        kind = i;
        this.activity = spdptp;
        this.view = view;
    }

    @Override
    public void run() {
        View view = this.view;
        spdptp2 bidActivity = activity;
        switch (kind) {
            case 0:
                bidActivity.overlay.setVisibility(8);
                // Alpha goes back to 1 after the overlay is hidden (8 is GONE), so the overlay is
                // fully opaque the next time it is shown.
                bidActivity.overlay.setAlpha(1.0F);
                if (view != null) {
                    view.setScaleX(1.0F);
                    view.setScaleY(1.0F);
                    view.setAlpha(1.0F);
                    view.setTranslationY(0.0F);
                }

                View panel = bidActivity.contentPanel;
                if (panel != null) {
                    panel.setVisibility(0);
                    bidActivity.contentPanel.setAlpha(0.0F);
                    // The panel starts transparent and 22 dp lower, then rises into place over 220
                    // ms.
                    bidActivity.contentPanel.setTranslationY((float) bidActivity.dpToPx(22));
                    bidActivity.contentPanel.animate().alpha(1.0F).translationY(0.0F).setDuration(220L).start();
                }

                return;
            default:
                bidActivity.getClass();
                // This branch needs a non-null view, because view is used here without a check.
                view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L).start();
                bidActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
