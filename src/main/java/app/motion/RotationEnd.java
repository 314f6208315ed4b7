package app.motion;

import android.view.View;

/** Second half of the dashboard bell's wiggle: over to the other side, then back to rest. */
public final class RotationEnd implements Runnable {
    public final View view;
    public final int kind;

    public RotationEnd(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.animate().rotation(7f).setDuration(90L).withEndAction(() -> view.animate().rotation(0f).setDuration(90L).start()).start();
    }
}
