/*
 * Handles the mark-read and reply actions from support notifications without opening the app.
 * `goAsync` keeps the broadcast alive while a post to `user/messages.php` is in flight. On every
 * path, the `PendingResult` is either handed to a `NotificationReplyCallback` with mode 0 or 1 or
 * finished right away. Any action other than the two handled ones is finished at once.
 */
package com.zenvetec.bbazjannnat777sss;

import network.ApiClient;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import support.NotificationReplyCallback;

public class SupportNotificationActionReceiver extends BroadcastReceiver {
    @Override public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // Once `goAsync` has been called, each branch below must either finish `pending` or pass
        // it to a callback; otherwise the broadcast stays open.
        PendingResult pending = goAsync();
        String action = intent.getAction();
        // A missing `message_id` extra reads as 0.
        long messageId = intent.getLongExtra("message_id", 0L);
        if ("com.zenvetec.bbazjannnat777sss.SUPPORT_NOTIFICATION_READ".equals(action)) {
            try {
                // Marks messages as read up to and including `message_id`. If building or starting
                // the request throws, the broadcast is closed at once.
                ApiClient.post(context, "user/messages.php", new JSONObject().put("action", "mark_read").put("through_id", messageId), new NotificationReplyCallback(context, messageId, pending, 0));
            } catch (Exception e) {
                pending.finish();
            }
        } else if ("com.zenvetec.bbazjannnat777sss.SUPPORT_NOTIFICATION_REPLY".equals(action)) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            // A missing RemoteInput bundle or a missing reply both become an empty string, and the
            // text is trimmed.
            CharSequence reply = results == null ? null : results.getCharSequence("support_reply_text");
            String text = reply == null ? "" : reply.toString().trim();
            // A blank or whitespace-only reply sends nothing and closes the broadcast.
            if (TextUtils.isEmpty(text)) {
                pending.finish();
                return;
            }
            try {
                ApiClient.post(context, "user/messages.php", new JSONObject().put("action", "send").put("message", text), new NotificationReplyCallback(context, messageId, pending, 1));
            } catch (Exception e) {
                pending.finish();
            }
        } else {
            pending.finish();
        }
    }
}
