package app.blink;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks2.TaskRunnable;

/**
 * Blinks the profile popup's subtitle while the popup shows: it fades to 35% and back, and
 * TaskRunnable 23 flips visible and runs this again 80 ms after each fade.
 */
public final class BlinkTask implements Runnable {
    public final AppCompatActivity activity;
    public final Dialog dialog;
    public final View view;
    public boolean visible;

    public BlinkTask(AppCompatActivity activity, Dialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void run() {
        // Stops once the popup is closed or its screen is finishing.
        if (!dialog.isShowing() || activity.isFinishing()) return;
        view.animate().alpha(visible ? 1.0f : 0.35f).setStartDelay(0).setDuration(420L)
                .withEndAction(new TaskRunnable(23, this, view)).start();
    }
}
