// Stand-in for an executor library's internal serial executor; tasks2.TaskRunnable case 6 calls scheduleNext after each task.
package app.base;

import java.util.ArrayDeque;

public final class SerialExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public void scheduleNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            next.run();
        }
    }
}
