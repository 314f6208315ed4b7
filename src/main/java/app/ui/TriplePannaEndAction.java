package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.triplepanna;

/**
 * End action of triplepanna's summary-sheet buttons (kind 2): scales the pressed view back, hides
 * the summary sheet and shows the header again, undoing what runs() did.
 */
public final class TriplePannaEndAction implements Runnable {
    public final triplepanna activity;
    public final View view;
    public final int kind;

    public TriplePannaEndAction(triplepanna activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
        if (activity.summarylayout != null) activity.summarylayout.setVisibility(View.GONE);
        if (activity.button_nil != null) activity.button_nil.setVisibility(View.VISIBLE);
    }
}
