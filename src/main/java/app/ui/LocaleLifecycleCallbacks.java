/*
 * Applies the saved language to every activity through the application's lifecycle callbacks. On
 * create and on resume it calls LocaleHelper.applyLocale. On resume, when the saved language is
 * not "en", it also runs LocalizedText over the window's views, adds LayoutReadyListener and
 * queues repeat passes on a main-thread handler. Those posts use the activity as their token,
 * which is how onActivityPaused finds and drops them.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import app.tasks2.TaskRunnable;

public final class LocaleLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * One handler serves all activities; its posts are told apart only by their activity token.
     */
    private final Handler localizeHandler = new Handler(Looper.getMainLooper());
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        final Activity act = activity;
        app.ui.LocaleHelper.applyLocale(act, app.ui.LocaleHelper.getSavedLanguage(act));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        final Activity act = activity;
        app.ui.LocaleHelper.applyLocale(act, app.ui.LocaleHelper.getSavedLanguage(act));
        if (!"en".equals(app.ui.LocaleHelper.getSavedLanguage(act))) {
            // With no window there is no decor view, and all text passes are skipped.
            final View root = act.getWindow() != null ? act.getWindow().getDecorView() : null;
            if (root != null) {
                app.ui.LocalizedText.applyToView(act, root);
                root.getViewTreeObserver().addOnGlobalLayoutListener(new app.ui.LayoutReadyListener(act, root));
                // Texts are translated again from 120 ms to 12 s after resume to reach views
                // filled in later. Each post holds act and root until it runs or the activity pauses.
                for (long delay : new long[]{120L, 400L, 900L, 1800L, 3500L, 7000L, 12000L}) {
                    localizeHandler.postAtTime(new TaskRunnable(21, act, root), act,
                            SystemClock.uptimeMillis() + delay);
                }
            }
        }
        if (act.getWindow() == null) {
            return;
        }
        // Runs on every resume, whatever the language, once the window exists.
        app.ui.ViewSecurity.applyInputFilters(act.getWindow().getDecorView());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Removes every pending post whose token is this activity, so a paused screen gets no
        // further passes. They are queued again on the next resume.
        localizeHandler.removeCallbacksAndMessages(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
