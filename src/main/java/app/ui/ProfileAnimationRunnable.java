/*
 * Runs one step of a three-step animation chain on a view, and each step starts the next from its
 * animation's end action. Step 0 turns the view to -8 degrees and returns its scale to 1 over 420
 * ms. Step 1 turns it back to 0 over 220 ms. The last step schedules ProfileRunnable with code 1
 * on the view 2200 ms later.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.Profile;

public final class ProfileAnimationRunnable implements Runnable {
    public final int step;
    public final Profile profile;
    public final View view;

    public ProfileAnimationRunnable(Profile profile, View view, int step) {
        this.step = step;
        this.profile = profile;
        this.view = view;
    }

    @Override
    public final void run() {
        final View targetView = this.view;
        final Profile profileCtx = this.profile;
        switch (this.step) {
            case 0:
                targetView.animate()
                        .rotation(-8f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(420L)
                        .withEndAction(new app.ui.ProfileAnimationRunnable(profileCtx, targetView, 1))
                        .start();
                return;
            case 1:
                targetView.animate()
                        .rotation(0f)
                        .setDuration(220L)
                        .withEndAction(new app.ui.ProfileAnimationRunnable(profileCtx, targetView, 2))
                        .start();
                return;
            // Every step other than 0 and 1 lands here. The chain therefore gives about 640 ms of
            // motion before the 2.2 s wait.
            default:
                targetView.postDelayed(new app.ui.ProfileRunnable(profileCtx, 1), 2200L);
                return;
        }
    }
}
