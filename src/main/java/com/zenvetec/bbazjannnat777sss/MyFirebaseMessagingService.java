/*
 * Turns incoming Firebase messages into notifications. onMessageReceived routes on the data field
 * "type": chat, poster and call messages go to AppNotifications after their ids are parsed. Any
 * other message is shown only if it carries a notification payload. Poster and call ids are kept
 * in the "support_realtime_v6" preferences, which lets the code drop posters whose id is not
 * higher than the last one shown. firstNonEmpty and parseLongOr give each field a fallback, so
 * missing or malformed values turn into defaults instead of failing.
 */
package com.zenvetec.bbazjannnat777sss;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.measurement.AppNotifications;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Returns the first argument that is non-null and not blank, trimmed, so callers put their
     * default last; for example (null, " hi ") gives "hi" and all-blank input gives "".
     */
    public static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return "";
    }

    /**
     * Trims and parses: " 42 " gives 42, while null, blank or unparseable input such as "12a", or
     * a value beyond the long range, gives defaultValue.
     */
    public static long parseLongOr(String raw, long defaultValue) {
        try {
            if (raw == null || raw.trim().isEmpty()) return defaultValue;
            return Long.parseLong(raw.trim());
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The string extras of the message, without the transport keys (google.*, gcm.*, from,
        // message_type, collapse_key)
        Map<String, String> data = message.getData();

        String type = firstNonEmpty((String) data.get("type"), "");
        // Called on every message, before any branch.
        AppNotifications.createChannels(this);

        if ("support_chat".equals(type)) {
            // A missing or malformed message_id falls back to the current time in milliseconds.
            long messageId = parseLongOr((String) data.get("message_id"), System.currentTimeMillis());
            String body = firstNonEmpty((String) data.get("body"), (String) data.get("message"), "Support sent you a message");
            AppNotifications.showChatMessage(this, messageId, body);
            return;
        }

        if ("support_poster".equals(type)) {
            long posterId = parseLongOr((String) data.get("poster_id"), System.currentTimeMillis());
            String title = firstNonEmpty((String) data.get("title"), "Demo Games");
            String body = firstNonEmpty((String) data.get("body"), (String) data.get("message"), "New update available");
            String imageUrl = firstNonEmpty((String) data.get("image_url"), "");
            String linkUrl = firstNonEmpty((String) data.get("link_url"), "");

            // Only a poster id above the stored one is saved and shown; with 40 stored, id 39 is
            // skipped and id 41 is shown. A missing id becomes the current time in milliseconds.
            long lastPosterId = getSharedPreferences("support_realtime_v6", MODE_PRIVATE)
                    .getLong("last_poster_id", 0L);

            if (posterId > lastPosterId) {
                getSharedPreferences("support_realtime_v6", MODE_PRIVATE)
                        .edit()
                        .putLong("last_poster_id", posterId)
                        .apply();
                AppNotifications.showPoster(posterId, this, title, body, imageUrl, linkUrl);
            }
            return;
        }

        if ("support_call".equals(type)) {
            // Defaulting to 0 makes a missing or bad call_id fail both checks below, so such a
            // message is ignored.
            long callId = parseLongOr((String) data.get("call_id"), 0L);
            String callType = firstNonEmpty((String) data.get("call_type"), "audio");
            String callStatus = firstNonEmpty((String) data.get("call_status"), "ringing");
            // A status of "ringing", in any letter case, stores the id and shows the incoming
            // call; any other status with a valid id stops the ringing for that call.
            if (callId > 0L && "ringing".equalsIgnoreCase(callStatus)) {
                getSharedPreferences("support_realtime_v6", MODE_PRIVATE)
                        .edit()
                        .putLong("last_call_id", callId)
                        .apply();
                AppNotifications.showIncomingCall(this, callId, callType);
                return;
            }
            if (callId > 0L) {
                AppNotifications.stopCallRinging(this, callId);
                return;
            }
            return;
        }

        // Messages of any other type reach here; without a notification payload nothing is shown.
        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            String title = firstNonEmpty(notification.getTitle(), "Demo Games");
            String body = firstNonEmpty(notification.getBody(), "");
            Context context = getApplicationContext();
            String messageType = (String) data.get("type");
            String id = (String) data.get("id");

            Intent intent = new Intent(context, Main_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // This channel id matches the one MainActivity creates; on API 26 and up the channel's
            // settings decide sound and importance.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "bbazjannnat777sss");
            builder.setSmallIcon(R.drawable.default_avatar);
            builder.setContentText(body);
            builder.setContentTitle(title);
            // 0 is the default priority.
            builder.setPriority(0);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            builder.setSound(soundUri);

            builder.setVibrate(new long[]{0, 500});

            // Tapping opens Main_Screen in a fresh task; request code 0 with the same intent means
            // each notification shares one immutable PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
            ));
            builder.setAutoCancel(true);

            NotificationManagerCompat notificationSender = NotificationManagerCompat.from(context);
            // Without the POST_NOTIFICATIONS grant nothing is posted and the message is dropped
            // silently.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                Notification builtNotification = builder.build();
                // The fixed id 1 means each new notification replaces the previous one.
                notificationSender.notify(1, builtNotification);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token argument is not used; this only starts a new getToken task and ignores its
        // result.
        FirebaseMessaging.getInstance().getToken();
    }
}
