// Stand-in for firebase-messaging's internal intent handling (FcmBroadcastProcessor); tasks2.TaskRunnable case 0 and callbacks.MultiCallback kind 2 call it.
package app.tasks2;

import android.content.Intent;

public final class IntentHandler {
    public static void handle(Intent intent) {
    }
}
