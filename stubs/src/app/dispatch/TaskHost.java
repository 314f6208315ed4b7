// Stand-in for an executor library's internal host that owns the dispatching executor; tasks2.TaskRunnable case 5 reads it.
package app.dispatch;

import java.util.concurrent.Executor;

public final class TaskHost {
    public Executor dispatcher;
}
