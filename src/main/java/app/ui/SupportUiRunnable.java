/*
 * Small UI actions on the Support screen, selected by step. Steps 1, 2, 3 and 5 undo the in-flight
 * state of a failed load, send, call start or attachment upload and show a status line. Step 0
 * clears connecting and sends a not-typing signal, and step 4 and the default scroll to the newest
 * message.
 */
package app.ui;

import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.model.MessageModel;

import java.util.ArrayList;

public final class SupportUiRunnable implements Runnable {
    public final int step;

    public SupportUiRunnable(Support supportInst, int step) {
        this.step = step;
        this.support = supportInst;
    }

    public final Support support;

    @Override // java.lang.Runnable
    public final void run() {
        Support supportInstance = this.support;
        int i = this.step;
        switch (i) {
            case 0:
                supportInstance.connecting = false;
                supportInstance.sendTyping(false);
                return;
            case 1:
                supportInstance.loadingMessages = false;
                supportInstance.progressBar.setVisibility(8);
                // retryCount counts load failures since the last successful load. The first
                // failure is silent and the status appears from the second one on, so counts 1, 2
                // and 3 give nothing, the status, and the status again.
                int fetchCount = supportInstance.retryCount + 1;
                supportInstance.retryCount = fetchCount;
                if (fetchCount >= 2) {
                    supportInstance.showStatus("Connection problem. Retrying…");
                    return;
                }
                return;
            case 2:
                supportInstance.uploading = false;
                supportInstance.showStatus("Unable to send message. Tap to retry.");
                supportInstance.updateSendState();
                return;
            case 3:
                supportInstance.callStarting = false;
                supportInstance.setCallButtons(true);
                supportInstance.showStatus("Unable to start call. Check connection.");
                return;
            case 4:
                ArrayList<MessageModel> messageList = supportInstance.messages;
                if (!messageList.isEmpty()) {
                    // Guarded for an empty list, where size() - 1 would be -1.
                    supportInstance.messageList.scrollToPosition(messageList.size() - 1);
                    return;
                }
                return;
            case 5:
                supportInstance.attaching = false;
                supportInstance.attachButton.setAlpha(1.0f);
                supportInstance.showStatus("Attachment upload failed. Please retry.");
                supportInstance.updateSendState();
                return;
            default:
                // Unguarded, so this step must only be posted while messages is non-empty, as
                // SupportResponseConsumer step 0 does.
                supportInstance.messageList.scrollToPosition(supportInstance.messages.size() - 1);
                return;
        }
    }
}
