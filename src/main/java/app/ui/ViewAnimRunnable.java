package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.singledigitbulk;

/**
 * Runs the next stage of a chained view animation, chosen by step. Steps 2 and 3 hand off to
 * actions.DelayedAction when they end.
 */
public final class ViewAnimRunnable implements Runnable {
    public final int step;

    public ViewAnimRunnable(View view, int step) {
        this.step = step;
        this.view = view;
    }

    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        View v_1 = this.view;
        int GLOBAL_THEME_COLOR = singledigitbulk.DEFAULT_FLAG;
        switch (this.step) {
            case 0:
                util.AnimationStarter.animateScale(v_1, 1.0f, 1.0f, 140L).start();
                return;
            case 1:
                // Returns the view to its resting X position in 55 ms.
                v_1.animate().translationX(0.0f).setDuration(55L).start();
                return;
            case 2:
                // Moves the view 12 px left in 55 ms, then continues with DelayedAction step
                // 28.
                v_1.animate().translationX(-12.0f).setDuration(55L).withEndAction(
                        new actions.DelayedAction(v_1, 28)).start();
                return;
            default:
                // Lifts the view 5 px over 650 ms, then continues with DelayedAction step 29.
                v_1.animate().translationY(-5.0f).setDuration(650L).withEndAction(
                        new actions.DelayedAction(v_1, 29)).start();
                return;
        }
    }
}
