// Stand-in for a futures library's internal settable result; tasks2.TaskRunnable case 10 completes it.
package app.threads;

import app.futures.ResultSink;

public final class SettableResult implements ResultSink {
    public Object value;
    public Throwable error;

    public void emit(Object value) {
        this.value = value;
    }

    public void fail(Throwable error) {
        this.error = error;
    }
}
