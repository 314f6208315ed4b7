package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.jodidigit;

/**
 * End actions of jodidigit: kind 0 (back button) scales the view back and closes the screen; kind
 * 1 hides the bids overlay after its fade and restores the card it shrank.
 */
public final class JodiDigitEndAction implements Runnable {
    public final jodidigit activity;
    public final View view;
    public final int kind;

    public JodiDigitEndAction(jodidigit activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
            activity.finish();
            return;
        }
        activity.bidsOverlay.setVisibility(View.GONE);
        activity.bidsOverlay.setAlpha(1f);
        if (view != null) {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
        }
    }
}
