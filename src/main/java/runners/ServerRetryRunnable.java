package runners;

import com.zenvetec.bbazjannnat777sss.SupportCallActivity;

/**
 * Kind 2: loads the call page from the next server after a failed one.
 */
public final class ServerRetryRunnable implements Runnable {
    public final SupportCallActivity activity;
    public final int server;
    public final int kind;

    public ServerRetryRunnable(SupportCallActivity activity, int server, int kind) {
        this.activity = activity;
        this.server = server;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.loadServer(server);
    }
}
