/*
 * Runs one of two steps of a card's entrance animation for GameListAdapter2. Mode 0 fades and
 * scales the view back to full size over 650 ms, then queues mode 1 as the end action, which calls
 * finishEntrance.
 */
package app.adapters;

import android.view.View;

public final class DelayedViewTask implements Runnable {
    public final int mode;
    public final GameListAdapter2 owner;
    public final View view;

    public DelayedViewTask(GameListAdapter2 adp, View v, int i) {
        mode = i;
        owner = adp;
        view = v;
    }

    public @Override // java.lang.Runnable
    void run() {
        switch (mode) {
            case 0:
                GameListAdapter2 adp = owner;
                View v = view;
                // Both steps do nothing once the view is detached, so a card scrolled away
                // mid-animation is left alone.
                if (v.isAttachedToWindow()) {
                    v.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(650L).withEndAction(new DelayedViewTask(adp, v, 1)).start();
                    return;
                }
                return;
            default:
                GameListAdapter2 adapter = owner;
                View cardView = view;
                if (cardView.isAttachedToWindow()) {
                    adapter.finishEntrance(cardView);
                    return;
                }
                return;
        }
    }
}
