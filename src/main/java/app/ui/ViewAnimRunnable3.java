package app.ui;

import android.view.View;

import app.tasks2.TaskRunnable;

/**
 * End action of SocialProfileActivity.animatePop: turns the popped view back upright and then
 * pulses it between full size and 8% larger. TaskRunnable 24 flips flag and runs this again 80 ms
 * after each step, until the view leaves the window.
 */
public final class ViewAnimRunnable3 implements Runnable {
    public final View view;
    public boolean flag;

    public ViewAnimRunnable3(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!view.isAttachedToWindow()) return;
        float scale = flag ? 1.08f : 1.0f;
        view.animate().rotation(0.0f).scaleX(scale).scaleY(scale).setStartDelay(0).setDuration(520L)
                .withEndAction(new TaskRunnable(24, this, view)).start();
    }
}
