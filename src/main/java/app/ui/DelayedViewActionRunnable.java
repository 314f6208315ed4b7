/*
 * Starts AnimationStarter.animateScale on the stored view with both scale arguments at 1.0 and
 * attaches the stored runnable as its end action. Action 0 uses 105 ms and any other value 110 ms,
 * so the two cases differ only in duration.
 */
package app.ui;

import android.view.View;

import util.AnimationStarter;

public final class DelayedViewActionRunnable implements Runnable {

    public final int action;
    public final View view;
    public final Runnable endAction;

    public DelayedViewActionRunnable(View view, Runnable endAction, int action) {
        this.action = action;
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public final void run() {
        Runnable endaction = this.endAction;
        View view = this.view;

        switch (action) {

            case 0: {
                AnimationStarter.animateScale(view, 1.0f, 1.0f, 105L)
                        .withEndAction(endaction)
                        .start();
                return;
            }

            default: {
                AnimationStarter.animateScale(view, 1.0f, 1.0f, 110L)
                        .withEndAction(endaction)
                        .start();
                return;
            }
        }
    }
}
