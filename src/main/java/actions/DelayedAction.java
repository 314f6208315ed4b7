package actions;

import android.view.View;

/**
 * End step of the screens' small view animations, chosen by kind: 6 turns an icon back, 8, 12
 * and 16 pulse a decoration once, 10 removes a faded view, 15 floats a logo up and back, 28 and 29
 * return a shaken or lifted view to rest, and every other kind (5, 7, 19, 26, 27) scales a pressed
 * view back to full size.
 */
public final class DelayedAction implements Runnable {
    public final View view;
    public final int kind;

    public DelayedAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                view.animate().rotation(0f).setDuration(120L).start();
                return;
            case 8:
            case 12:
            case 16:
                view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(180L).withEndAction(new DelayedAction(view, 7)).start();
                return;
            case 10:
                view.setVisibility(View.GONE);
                return;
            case 15:
                view.animate().translationY(-6f).setDuration(900L).withEndAction(new DelayedAction(view, 29)).start();
                return;
            case 28:
                view.animate().translationX(0f).setDuration(55L).start();
                return;
            case 29:
                view.animate().translationY(0f).setDuration(650L).start();
                return;
            default:
                view.animate().scaleX(1f).scaleY(1f).setDuration(120L).start();
        }
    }
}
