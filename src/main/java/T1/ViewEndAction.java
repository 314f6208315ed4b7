package T1;

import android.view.View;

/** End action of GGameFinal's press bounce: kind 3 scales the pressed view back to full size. */
public final class ViewEndAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(70L).start();
    }
}
