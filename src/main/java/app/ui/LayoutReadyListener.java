/*
 * On every global layout pass it runs LocalizedText.apply on the view, but only while the activity
 * is neither finishing nor destroyed; it never unregisters itself.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final View view;

    public LayoutReadyListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        Activity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LocalizedText.apply(activity, this.view);
    }
}
