/*
 * Processes one reply of the realtime poll for SupportRealtimeService across three feeds: posters,
 * social notifications and direct messages. Each feed is compared with the last id stored when the
 * poll was sent. With no stored id (0), the feed only records the server's latest id, so the
 * backlog is not shown. Otherwise it shows each item with a higher id and stores the highest id
 * seen. pollingActive is cleared on success and on error, and a 401 error clears the social
 * preferences and reconnects the session.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.android.gms.internal.measurement.AppNotifications;
import com.zenvetec.bbazjannnat777sss.SupportRealtimeService;

import org.json.JSONArray;
import org.json.JSONObject;

/** Handles a realtime poll reply: passes on new posters, follow notifications and direct messages and stores the newest ids. */
public final class RealtimePollCallback implements ResponseCallback {
        public final SupportRealtimeService service;
        /**
         * These are the ids known when the request was sent; items at or below them have already
         * been handled.
         */
        public final long lastPosterId;
        public final long lastSocialId;
        public final long lastDmId;

        public RealtimePollCallback(SupportRealtimeService realtimeService, long posterId, long socialId, long dmId) {
            service = realtimeService;
            lastPosterId = posterId;
            lastSocialId = socialId;
            lastDmId = dmId;
        }

        @Override
        public void onSuccess(JSONObject json, int code) {
            try {
                // A reply without ok set to true shows and stores nothing; the finally block still
                // clears pollingActive.
                if (!json.optBoolean("ok")) return;
                long latestPosterId = json.optLong("latest_poster_id", 0);
                JSONArray posters = json.optJSONArray("posters");
                // A stored id of 0 means no baseline yet, so this poll only records one. Example:
                // a latest_poster_id of 57 stores 57 and shows nothing.
                if (lastPosterId == 0) {
                    if (latestPosterId > 0) service.getSharedPreferences("support_realtime_v6", 0).edit().putLong("last_poster_id", latestPosterId).apply();
                } else if (posters != null) {
                    // This tracks the maximum id rather than the last one, so items that arrive
                    // out of order still store the right value. Example: with 10 stored, items 12
                    // and 11 are both shown and 12 is stored.
                    long newestPosterId = lastPosterId;
                    for (int i = 0; i < posters.length(); i++) {
                        JSONObject item = posters.optJSONObject(i);
                        if (item == null) continue;
                        long posterId = item.optLong("id", 0);
                        // Items with a missing id read as 0, so they are skipped whenever a
                        // baseline exists.
                        if (posterId <= lastPosterId) continue;
                        AppNotifications.showPoster(posterId, service,
                                item.optString("title", "Sunrise Play"),
                                item.optString("message", ""),
                                item.optString("image_url", ""),
                                item.optString("link_url", ""));
                        newestPosterId = Math.max(newestPosterId, posterId);
                    }
                    // Writes only when a newer item arrived, so an empty or stale list leaves the
                    // stored id as it is.
                    if (newestPosterId > lastPosterId) {
                        service.getSharedPreferences("support_realtime_v6", 0).edit().putLong("last_poster_id", newestPosterId).apply();
                    }
                }

                long latestSocialId = json.optLong("latest_social_id", 0);
                JSONArray socialItems = json.optJSONArray("social_notifications");
                if (lastSocialId == 0) {
                    if (latestSocialId > 0) service.getSharedPreferences("support_realtime_v6", 0).edit().putLong("last_social_id", latestSocialId).apply();
                } else if (socialItems != null) {
                    long newestSocialId = lastSocialId;
                    for (int i = 0; i < socialItems.length(); i++) {
                        JSONObject item = socialItems.optJSONObject(i);
                        if (item == null) continue;
                        long notificationId = item.optLong("id", 0);
                        if (notificationId <= lastSocialId) continue;
                        // Only follow notifications are shown, but every newer id still moves the
                        // stored id forward, so other types are passed over and never come back.
                        if ("follow".equals(item.optString("notification_type", ""))) {
                            AppNotifications.showFollower(service,
                                    notificationId,
                                    item.optLong("actor_user_id", 0),
                                    item.optString("actor_name", "Player"),
                                    item.optString("body", ""));
                        }
                        newestSocialId = Math.max(newestSocialId, notificationId);
                    }
                    if (newestSocialId > lastSocialId) {
                        service.getSharedPreferences("support_realtime_v6", 0).edit().putLong("last_social_id", newestSocialId).apply();
                    }
                }

                long latestDmId = json.optLong("latest_dm_id", 0);
                JSONArray directMessages = json.optJSONArray("direct_messages");
                if (lastDmId == 0) {
                    if (latestDmId > 0) {
                        service.getSharedPreferences("support_realtime_v6", 0).edit()
                                .putLong("last_dm_id", latestDmId).apply();
                    }
                } else if (directMessages != null) {
                    long newestDmId = lastDmId;
                    for (int i = 0; i < directMessages.length(); i++) {
                        JSONObject item = directMessages.optJSONObject(i);
                        if (item == null) continue;
                        long messageId = item.optLong("id", 0);
                        // Same rule as the other feeds: only messages above the stored id are
                        // shown.
                        if (messageId <= lastDmId) continue;
                        AppNotifications.showDirectMessage(service,
                                messageId,
                                item.optLong("sender_user_id", 0),
                                item.optString("sender_name", "Player"),
                                item.optString("message", ""));
                        newestDmId = Math.max(newestDmId, messageId);
                    }
                    if (newestDmId > lastDmId) {
                        service.getSharedPreferences("support_realtime_v6", 0).edit()
                                .putLong("last_dm_id", newestDmId).apply();
                    }
                }
            } finally { service.pollingActive = false; }
        }

        @Override
        public void onError(VolleyError error) {
            // Cleared before the status check, so every failed request also frees the flag.
            service.pollingActive = false;
            NetworkResponse resp = error.networkResponse;
            // Only a 401 response drops the stored social data and reconnects; errors without a
            // response, such as timeouts, just end this poll.
            if (resp != null && resp.statusCode == 401) {
                service.getSharedPreferences("ratan_v17_social", 0).edit().clear().apply();
                service.connectSession();
            }
        }
    }
