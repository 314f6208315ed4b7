// Stand-in for androidx.core's internal ActivityRecreator runnables: kind 9 stores the token, kind 10 unregisters the callbacks.
package actions;

import android.app.Application;

import app.tasks.ClearClickListener;

public final class PairRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void run() {
        if (kind == 9) {
            ((ClearClickListener) first).currentlyRecreatingToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((ClearClickListener) second);
        }
    }
}
