// Stand-in for androidx.core's internal ActivityRecreator.LifecycleCheckCallbacks; tasks.TaskRunnable case 0 registers it.
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ClearClickListener implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;

    public ClearClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    /**
     * Empty here; in androidx it queues the stop once the tracked activity is destroyed.
     */
    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
