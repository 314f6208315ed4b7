// Stand-in for an executor library's internal task record; tasks2.TaskRunnable case 5 forwards it.
package app.dispatch;

public final class Task {
    public Runnable body;
}
