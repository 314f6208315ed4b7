// Stand-in for an executor library's internal forwarding runnable; tasks2.TaskRunnable case 5 dispatches it.
package app.dispatch;

public final class TaskForwarder implements Runnable {
    public final Task task;
    public final TaskHost host;

    public TaskForwarder(Task task, TaskHost host) {
        this.task = task;
        this.host = host;
    }

    public void run() {
        if (task.body != null) {
            task.body.run();
        }
    }
}
