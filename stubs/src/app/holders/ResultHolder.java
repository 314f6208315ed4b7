// Stand-in for a library's internal holder of a pending result's emitter; tasks2.TaskRunnable cases 10 and 11 read it.
package app.holders;

public final class ResultHolder {
    public Object emitter;
}
