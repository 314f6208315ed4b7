package support;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.android.volley.VolleyError;
import com.google.android.gms.internal.measurement.AppNotifications;

import org.json.JSONObject;

import app.ui.ResponseCallback;

/**
 * The reply to a chat notification action: 0 mark read, 1 inline reply. The notification is
 * removed once the server took the action (a reply also clears the reply spinner either way), and
 * the broadcast is always released.
 */
public final class NotificationReplyCallback implements ResponseCallback {
    public final Context context;
    public final long messageId;
    public final BroadcastReceiver.PendingResult pending;
    public final int kind;

    public NotificationReplyCallback(Context context, long messageId, BroadcastReceiver.PendingResult pending, int kind) {
        this.context = context;
        this.messageId = messageId;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public void onSuccess(JSONObject json, int host) {
        try {
            if (kind == 1 || json.optBoolean("ok")) NotificationManagerCompat.from(context).cancel(AppNotifications.CHAT_ID);
        } finally {
            pending.finish();
        }
    }

    @Override
    public void onError(VolleyError error) {
        try {
            if (kind == 1) NotificationManagerCompat.from(context).cancel(AppNotifications.CHAT_ID);
        } finally {
            pending.finish();
        }
    }
}
