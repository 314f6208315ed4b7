package realtime;

import android.content.SharedPreferences;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.android.gms.internal.measurement.AppNotifications;
import com.zenvetec.bbazjannnat777sss.SupportRealtimeService;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.ResponseCallback;

/**
 * Kind 2: handles the support event poll (user/events.php): notifies new support messages, rings
 * or dismisses the incoming call, and stores the newest message id. Like the social poll, a stored
 * id of 0 only records the server's latest id, so old history is not replayed.
 */
public final class RealtimeCallback implements ResponseCallback {
    public final int kind;
    public final long after;
    public final SupportRealtimeService service;

    public RealtimeCallback(int kind, long after, SupportRealtimeService service) {
        this.kind = kind;
        this.after = after;
        this.service = service;
    }

    @Override
    public void onSuccess(JSONObject json, int code) {
        try {
            if (!json.optBoolean("ok")) return;
            SharedPreferences prefs = service.getSharedPreferences("support_realtime_v6", 0);
            long newest = Math.max(after, json.optLong("latest_message_id", 0));
            JSONArray messages = json.optJSONArray("messages");
            if (after > 0 && messages != null) {
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject item = messages.optJSONObject(i);
                    if (item == null) continue;
                    long id = item.optLong("id", 0);
                    if (id <= after) continue;
                    newest = Math.max(newest, id);
                    // The user's own messages are not notified back to them.
                    if ("user".equals(item.optString("sender_type"))) continue;
                    String body = item.optString("message", "");
                    AppNotifications.showChatMessage(service, id, body.isEmpty() ? "Support sent you a message" : body);
                }
            }
            if (newest > after) prefs.edit().putLong("last_message_id", newest).apply();

            JSONObject call = json.optJSONObject("call");
            if (call == null) {
                long tracked = prefs.getLong("active_incoming_call_id", 0L);
                if (tracked > 0) AppNotifications.stopCallRinging(service, tracked);
                return;
            }
            long callId = call.optLong("id");
            String status = call.optString("status", "");
            // A ringing call already rung (here or by push) is not rung again on every poll.
            if ("admin".equals(call.optString("initiator")) && "ringing".equals(status) && callId > 0
                    && prefs.getLong("last_call_id", 0L) != callId) {
                prefs.edit().putLong("last_call_id", callId).apply();
                AppNotifications.showIncomingCall(service, callId, call.optString("call_type", "audio"));
            } else if (callId > 0 && !"ringing".equals(status)) {
                AppNotifications.stopCallRinging(service, callId);
            }
        } finally {
            service.connected = false;
        }
    }

    @Override
    public void onError(VolleyError error) {
        service.connected = false;
        NetworkResponse resp = error.networkResponse;
        // A rejected support token is dropped and a new support session opened.
        if (resp != null && resp.statusCode == 401) {
            service.getSharedPreferences("central_support", 0).edit().clear().apply();
            service.connectRealtime();
        }
    }
}
