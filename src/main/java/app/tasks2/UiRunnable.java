package app.tasks2;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.Support;

/**
 * Applies a result on the UI thread; kind 1 is the outcome of opening the live-support session.
 */
public final class UiRunnable implements Runnable {
    public final Support support;
    public final boolean success;
    public final String message;
    public final int kind;

    public UiRunnable(Support support, boolean success, String message, int kind) {
        this.support = support;
        this.success = success;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Support support = this.support;
        support.progressBar.setVisibility(View.GONE);
        if (!success) {
            support.showStatus(message == null ? "Unable to connect to support" : message);
            return;
        }
        // With the session ready, input, attach and calls open up, the list loads and the poll
        // loop starts (onStart restarts it after the screen comes back).
        support.sessionReady = true;
        support.messageInput.setEnabled(true);
        support.setCallButtons(true);
        support.updateSendState();
        support.loadMessages(true);
        support.mainHandler.removeCallbacks(support.typingRunnable);
        support.mainHandler.post(support.typingRunnable);
    }
}
