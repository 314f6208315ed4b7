// Stand-in for firebase-common's internal CustomThreadFactory settings; tasks2.TaskRunnable case 9 applies them.
package app.threads;

import android.os.StrictMode;

public final class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy policy;
}
