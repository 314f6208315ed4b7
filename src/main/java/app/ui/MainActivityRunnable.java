/*
 * Stages of a MainActivity view animation, chosen by step. Steps 0 and 2 call nudgeView. Step 1
 * slides the view back to translationY 0 over 900 ms and then runs step 2.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.MainActivity;

public final class MainActivityRunnable implements Runnable {
    public final int step;

    public MainActivityRunnable(MainActivity aInstance, View viewInstance, int step) {
        this.step = step;
        this.activity = aInstance;
        this.view = viewInstance;
    }

    public final MainActivity activity;
    public final View view;

    @Override
    public final void run() {
        int b = this.step;
        View viewParam = this.view;
        MainActivity activityCtx = this.activity;
        switch (b) {
            case 0:
                int intCtrl = MainActivity.DEFAULT_FLAG;
                activityCtx.nudgeView(viewParam);
                return;
            case 1:
                // Skipped once the activity is finishing, so no further slide or nudge is started.
                if (!activityCtx.isFinishing()) {
                    viewParam.animate().translationY(0.0f).setDuration(900L).withEndAction(new MainActivityRunnable(activityCtx, viewParam, 2)).start();
                    return;
                }
                return;
            default:
                activityCtx.nudgeView(viewParam);
                return;
        }
    }
}
