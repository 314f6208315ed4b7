package T1;

import android.view.View;

/**
 * End action of a press bounce: kind 3 (GGameFinal) scales the pressed view back to full size,
 * kind 2 (ChallengeActivity) also lifts it back to its place.
 */
public final class ViewEndAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            view.animate().scaleX(1f).scaleY(1f).translationY(0f).setDuration(110L).start();
            return;
        }
        view.animate().scaleX(1f).scaleY(1f).setDuration(70L).start();
    }
}
