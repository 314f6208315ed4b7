// Stand-in for a library's internal one-shot report holder; tasks.TaskRunnable case 9 runs onReady once.
package report;

public final class PendingReport {
    public Runnable onReady;
}
