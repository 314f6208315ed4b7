package effects;

import android.view.View;

/**
 * End action of a press animation: brings the view back to full size. Kind 1 is AddPoint's
 * 70 ms press.
 */
public final class ScaleResetRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ScaleResetRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(70L).start();
    }
}
