// Stand-in for a futures library's internal completer; tasks2.TaskRunnable case 10 emits or fails through it.
package app.futures;

public interface ResultSink {
    void emit(Object value);

    void fail(Throwable error);
}
