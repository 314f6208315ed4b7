/*
 * Runs one of two steps on a singlepanabulk screen: kind 0 springs the pressed view back to full
 * size and closes the screen, and any other kind hides the overlay and brings the content in.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.singlepanabulk;

/**
 * Runnable for singlepanabulk animations, selected by an integer kind.
 */
public final class PanelAnimRunnable implements Runnable {
    public final int kind;
    public final singlepanabulk panel;
    public final View view;

    public PanelAnimRunnable(singlepanabulk panel, View view, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.view = view;
    }

    @Override public final void run() {
        // Kind 0 needs a non-null view; other kinds accept null and then skip resetting it.
        View v = view;
        singlepanabulk activity = panel;
        switch (kind) {
            case 0:
                v.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .start();
                activity.finish();
                break;
            default:
                activity.overlayView.setVisibility(View.GONE);
                activity.overlayView.setAlpha(1f);
                if (v != null) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    v.setAlpha(1f);
                }
                activity.contentView.setVisibility(View.VISIBLE);
                activity.contentView.setAlpha(0f);
                // Content starts transparent and 24 px low, then rises into place over 220 ms.
                activity.contentView.setTranslationY(24f);
                activity.contentView.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(220)
                        .start();
                break;
        }
    }
}
