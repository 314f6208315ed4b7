/*
 * Static helpers around the notification and audio framework calls used for alerts and incoming
 * calls. Channel factories build a NotificationChannel with a fixed ID, a visible name and an
 * importance; the other channel helpers each change one setting on a channel passed in. The audio
 * helpers request or abandon focus with an AudioFocusRequest, and one helper registers a
 * CallReceiver on an activity.
 */
package app.ui;

import android.app.NotificationChannel;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.provider.Settings;

import app.receivers.CallReceiver;

import com.zenvetec.bbazjannnat777sss.UserIncomingCallActivity;

/**
 * Declared abstract so it cannot be instantiated; every member is static.
 */
public abstract class NotificationChannelHelper {
    public static NotificationChannel createSocialChannel() {
        // The system keys a channel by its ID. Once a channel is created, its importance, sound
        // and vibration stay as first registered, so a settings change reaches users only under a
        // new ID. The setters below must run before the channel is passed to
        // createNotificationChannel.
        return new NotificationChannel("ratan777_social_v12", "Followers and awards", android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createPosterChannel() {
        return new NotificationChannel("ratan777_poster_push_v7", "Poster Updates", android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createDirectMessagesChannel() {
        return new NotificationChannel("ratan777_direct_messages_v16", "Player messages", android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static AudioFocusRequest.Builder withoutDelayedFocus(AudioFocusRequest.Builder builder) {
        // With delayed gain refused, a request that cannot be granted now fails at once instead of
        // returning a delayed result.
        return builder.setAcceptsDelayedFocusGain(false);
    }

    public static void describeCallChannel(NotificationChannel channel) {
        channel.setDescription("Incoming voice and video calls from Nimbus support");
    }

    public static void describeSupportMessagesChannel(NotificationChannel channel) {
        channel.setDescription("Messages from Nimbus support");
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void describeSocialChannel(NotificationChannel channel) {
        channel.setDescription("Follower, follow-back and leaderboard award notifications");
    }

    public static void describePosterChannel(NotificationChannel channel) {
        channel.setDescription("Poster announcements and important app updates");
    }

    public static void registerCallReceiver(UserIncomingCallActivity activity, CallReceiver receiver, IntentFilter filter) {
        // Registered as not exported, so other apps cannot send broadcasts to this receiver.
        activity.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    public static NotificationChannel createAppChannel() {
        return new NotificationChannel("bbazjannnat777sss", "Lumen Notifications", android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static void describeAppChannel(NotificationChannel channel) {
        channel.setDescription("Channel for Lumen App");
    }

    public static void setDefaultRingtone(NotificationChannel channel, AudioAttributes audioAttributes) {
        // Plays the user's default ringtone rather than the notification sound. The audio
        // attributes decide which stream carries it.
        channel.setSound(Settings.System.DEFAULT_RINGTONE_URI, audioAttributes);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        // Must receive the same request object that was passed to requestAudioFocus, or the
        // release does not match that request.
        audioManager.abandonAudioFocusRequest(request);
    }

    public static NotificationChannel createLiveConnectionChannel() {
        // Low importance: notifications on this channel make no sound.
        return new NotificationChannel("ratan_support_connection_v6", "Live support connection", android.app.NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createSupportMessagesChannel() {
        return new NotificationChannel("ratan_support_messages_v6", "Support messages", android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static void describeDirectMessagesChannel(NotificationChannel channel) {
        channel.setDescription("Direct messages from leaderboard players");
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void describeSupportAlertChannel(NotificationChannel channel) {
        channel.setDescription("Keeps support chat and call alerts ready");
    }

    public static void setPublicLockscreen(NotificationChannel channel) {
        // Public shows the full notification on a secure lock screen. The private variant below
        // shows only basic details there.
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
    }

    public static void requestAudioFocusNow(AudioManager audioManager, AudioFocusRequest request) {
        // The returned grant or failure code is not read here.
        audioManager.requestAudioFocus(request);
    }

    public static NotificationChannel createSupportCallsChannel() {
        return new NotificationChannel("ratan_support_calls_v6", "Incoming support calls", android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static void silenceChannel(NotificationChannel channel) {
        // A null sound and null attributes make the channel silent.
        channel.setSound(null, null);
    }

    public static void setPrivateLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);
    }
}
