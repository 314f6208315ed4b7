/*
 * Builds and posts the app's notifications, all through one post helper that checks the
 * notification permission first. createChannels registers the channels through
 * NotificationChannelHelper; on Android 8 and later a notification only appears if its channel
 * already exists. Each show method builds the intent for a tap. It wraps that intent in a
 * PendingIntent with its own request code and posts under a fixed id. The incoming call also saves
 * its id in the support_realtime_v6 preferences, and stopCallRinging removes it again.
 */
package com.google.android.gms.internal.measurement;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.SocialDirectMessageActivity;
import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.SupportNotificationActionReceiver;
import com.zenvetec.bbazjannnat777sss.UserCallActionReceiver;
import com.zenvetec.bbazjannnat777sss.UserIncomingCallActivity;

import java.io.InputStream;
import java.net.URL;

import app.ui.NotificationChannelHelper;
import com.zenvetec.bbazjannnat777sss.R;

/**
 * The app's notification centre: creates the channels and posts the support chat, poster, incoming
 * call, follower and direct-message notifications. Each kind has its own id, so a newer one replaces
 * the last of its kind; 8117 is the realtime service's own notification.
 */
public final class AppNotifications {

    /**
     * Ids are fixed per kind: posting again with the same id replaces the visible notification,
     * and stopCallRinging cancels by CALL_ID.
     */
    public static final int CHAT_ID = 8118;
    public static final int CALL_ID = 8119;
    public static final int POSTER_ID = 8120;
    public static final int FOLLOW_ID = 8121;
    public static final int DM_ID = 8122;

    /** Creates every channel; creating an existing channel again changes nothing. */
    public static void createChannels(Context context) {
        // With no notification manager, no channel is created at all.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        // The live-connection channel is made silent and without vibration.
        NotificationChannel connection = NotificationChannelHelper.createLiveConnectionChannel();
        NotificationChannelHelper.describeSupportAlertChannel(connection);
        NotificationChannelHelper.silenceChannel(connection);
        NotificationChannelHelper.disableVibration(connection);
        manager.createNotificationChannel(connection);
        NotificationChannel messages = NotificationChannelHelper.createSupportMessagesChannel();
        NotificationChannelHelper.describeSupportMessagesChannel(messages);
        // Support messages get lights, vibration and private lock-screen visibility.
        NotificationChannelHelper.enableLights(messages);
        NotificationChannelHelper.enableVibration(messages);
        NotificationChannelHelper.setPrivateLockscreen(messages);
        manager.createNotificationChannel(messages);
        NotificationChannel calls = NotificationChannelHelper.createSupportCallsChannel();
        NotificationChannelHelper.describeCallChannel(calls);
        // Calls use the default ringtone with ringtone usage attributes, vibrate, and show
        // publicly on the lock screen.
        NotificationChannelHelper.setDefaultRingtone(calls, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        NotificationChannelHelper.enableVibration(calls);
        NotificationChannelHelper.setPublicLockscreen(calls);
        manager.createNotificationChannel(calls);
        NotificationChannel social = NotificationChannelHelper.createSocialChannel();
        NotificationChannelHelper.describeSocialChannel(social);
        manager.createNotificationChannel(social);
        NotificationChannel poster = NotificationChannelHelper.createPosterChannel();
        NotificationChannelHelper.describePosterChannel(poster);
        manager.createNotificationChannel(poster);
        NotificationChannel direct = NotificationChannelHelper.createDirectMessagesChannel();
        NotificationChannelHelper.describeDirectMessagesChannel(direct);
        NotificationChannelHelper.setPrivateLockscreen(direct);
        manager.createNotificationChannel(direct);
        NotificationChannel app = NotificationChannelHelper.createAppChannel();
        NotificationChannelHelper.describeAppChannel(app);
        manager.createNotificationChannel(app);
    }

    /**
     * A support chat message. Nothing is posted while the chat screen is showing, since the chat
     * itself shows the message. Read and inline Reply go to SupportNotificationActionReceiver.
     */
    public static void showChatMessage(Context context, long messageId, String body) {
        // While the chat screen is in the foreground nothing is built or posted, and the message
        // is not kept for later.
        if (Support.isForeground) return;
        // SINGLE_TOP reuses a chat screen already on top instead of opening another one.
        Intent open = new Intent(context, Support.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Read and Reply use different actions and request codes (7101, 7102), so they stay
        // separate PendingIntents; FLAG_UPDATE_CURRENT writes the newest message_id into each.
        Intent read = new Intent(context, SupportNotificationActionReceiver.class)
                .setAction("com.zenvetec.bbazjannnat777sss.SUPPORT_NOTIFICATION_READ").putExtra("message_id", messageId);
        Intent reply = new Intent(context, SupportNotificationActionReceiver.class)
                .setAction("com.zenvetec.bbazjannnat777sss.SUPPORT_NOTIFICATION_REPLY").putExtra("message_id", messageId);
        // The reply intent must be mutable so the system can add the typed text to it.
        NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(0, "Reply",
                PendingIntent.getBroadcast(context, 7102, reply, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE))
                .addRemoteInput(new RemoteInput.Builder("support_reply_text").setLabel("Reply to support").build()).build();
        // The tap intent uses request code 7100, apart from both actions, and auto-cancel removes
        // the notification once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ratan_support_messages_v6")
                .setSmallIcon(R.drawable.default_avatar)
                .setContentTitle("Zenith Support")
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 7100, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, "Mark read", PendingIntent.getBroadcast(context, 7101, read, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(replyAction);
        post(context, CHAT_ID, builder.build());
    }

    /**
     * A poster. Tapping opens its link, or the main screen when it has none. The image, when there
     * is one, is fetched off the calling thread and shown as a big picture.
     */
    public static void showPoster(long posterId, Context context, String title, String body, String imageUrl, String linkUrl) {
        // The application context outlives the caller, which matters because posting may happen
        // later on the image thread.
        Context app = context.getApplicationContext();
        // A null or empty link opens the main screen; otherwise ACTION_VIEW hands the link to
        // whichever app handles it.
        Intent open = TextUtils.isEmpty(linkUrl)
                ? new Intent(app, Main_Screen.class)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        // NEW_TASK is required to start an activity from outside an activity, as this notification
        // does.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "ratan777_poster_push_v7")
                .setSmallIcon(R.drawable.default_avatar)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(app, 7200, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Without an image the poster is posted at once on the calling thread.
        if (TextUtils.isEmpty(imageUrl)) {
            post(app, POSTER_ID, builder.build());
            return;
        }
        // URL.openStream does network I/O, which Android forbids on the main thread, so the
        // download and post run on a new thread.
        new Thread(() -> {
            try (InputStream in = new URL(imageUrl).openStream()) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                // decodeStream returns null when the data is not a decodable image, and then the
                // text style stays.
                if (picture != null) {
                    builder.setLargeIcon(picture).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(body));
                }
            } catch (Exception ignored) {
                // Without the image the poster is still shown as text.
            }
            // Posted whether or not the image loaded.
            post(app, POSTER_ID, builder.build());
        }).start();
    }

    /**
     * An incoming support call: rings on the calls channel, opens the incoming-call screen full
     * screen, and offers Accept and Reject, which UserCallActionReceiver sends to the server. The id
     * is kept so that a later poll without a call can dismiss it.
     */
    public static void showIncomingCall(Context context, long callId, String callType) {
        // The id is stored before building, so it stays saved even if post skips the notification
        // for lack of permission.
        context.getSharedPreferences("support_realtime_v6", 0).edit().putLong("active_incoming_call_id", callId).apply();
        Intent screen = new Intent(context, UserIncomingCallActivity.class)
                .putExtra("call_id", callId).putExtra("call_type", callType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // One PendingIntent serves both as tap action and full-screen intent, so both open the
        // incoming-call screen with call_id and call_type.
        PendingIntent fullScreen = PendingIntent.getActivity(context, 7300, screen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Accept and Reject differ by action and request code (7301, 7302), so they stay separate
        // PendingIntents with the same extras.
        Intent accept = new Intent(context, UserCallActionReceiver.class).setAction("ACCEPT")
                .putExtra("call_id", callId).putExtra("call_type", callType);
        Intent reject = new Intent(context, UserCallActionReceiver.class).setAction("REJECT")
                .putExtra("call_id", callId).putExtra("call_type", callType);
        // PRIORITY_MAX with CATEGORY_CALL marks it as a call; being ongoing and not
        // auto-cancelled, it stays until stopCallRinging cancels it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ratan_support_calls_v6")
                .setSmallIcon(R.drawable.default_avatar)
                .setContentTitle("Zenith Support")
                .setContentText("video".equals(callType) ? "Incoming video call" : "Incoming voice call")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setContentIntent(fullScreen)
                .setFullScreenIntent(fullScreen, true)
                .addAction(0, "Reject", PendingIntent.getBroadcast(context, 7302, reject, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, "Accept", PendingIntent.getBroadcast(context, 7301, accept, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        post(context, CALL_ID, builder.build());
    }

    /** Stops ringing: removes the call notification, forgets the id and closes the incoming-call screen. */
    public static void stopCallRinging(Context context, long callId) {
        // Cancelling by the fixed id removes whichever call notification is showing, whatever
        // callId is passed.
        NotificationManagerCompat.from(context).cancel(CALL_ID);
        context.getSharedPreferences("support_realtime_v6", 0).edit().remove("active_incoming_call_id").apply();
        // setPackage limits the broadcast to this app's own receivers; callId travels as the
        // call_id extra.
        context.sendBroadcast(new Intent("com.zenvetec.bbazjannnat777sss.CLOSE_INCOMING_SUPPORT_CALL")
                .setPackage(context.getPackageName()).putExtra("call_id", callId));
    }

    /** A new follower; tapping opens the follower's profile. */
    public static void showFollower(Context context, long notificationId, long actorUserId, String actorName, String body) {
        // user_id is the follower's id, so the tap opens the follower's profile.
        Intent open = new Intent(context, SocialProfileActivity.class).putExtra("user_id", actorUserId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty or null body falls back to the actor's name followed by "started following
        // you".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ratan777_social_v12")
                .setSmallIcon(R.drawable.default_avatar)
                .setContentTitle(actorName)
                .setContentText(TextUtils.isEmpty(body) ? actorName + " started following you" : body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 7400, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        post(context, FOLLOW_ID, builder.build());
    }

    /** A direct message from a player; tapping opens the conversation with them. */
    public static void showDirectMessage(Context context, long messageId, long senderUserId, String senderName, String message) {
        // other_user_id is the sender, so the tap opens the conversation with them.
        Intent open = new Intent(context, SocialDirectMessageActivity.class).putExtra("other_user_id", senderUserId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each new direct message replaces the previous one under DM_ID, so only the latest is
        // visible.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ratan777_direct_messages_v16")
                .setSmallIcon(R.drawable.default_avatar)
                .setContentTitle(senderName)
                .setContentText(message)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 7500, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        post(context, DM_ID, builder.build());
    }

    /** Without the POST_NOTIFICATIONS grant nothing is posted, as in MyFirebaseMessagingService. */
    static void post(Context context, int id, Notification notification) {
        // When the permission is not granted, the notification is dropped silently and the caller
        // gets no error.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            NotificationManagerCompat.from(context).notify(id, notification);
        }
    }
}
