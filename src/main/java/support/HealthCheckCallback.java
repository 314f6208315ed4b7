/*
 * Turns a health reply into pass or fail rows on the connection test screen through the activity's
 * static showResult. Each kind fills two rows: apiRow and uploadRow for kind 0, and realtimeRow
 * and signalingRow for any other kind. A row passes only when the reply's ok flag is true and its
 * own flag is not false. On a network error both rows fail, and the first one shows the HTTP
 * status or a no-response note.
 */
package support;

import com.android.volley.VolleyError;
import com.zenvetec.bbazjannnat777sss.SupportConnectionTestActivity;

import org.json.JSONObject;

import app.ui.ResponseCallback;

/**
 * The connection test's replies: 0 is user/health.php (API / database and upload service), 1 is
 * user/queue.php (realtime events and call signaling). A part the reply does not name counts as
 * working when the reply is ok.
 */
public final class HealthCheckCallback implements ResponseCallback {
    public final SupportConnectionTestActivity activity;
    public final int kind;

    public HealthCheckCallback(SupportConnectionTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(JSONObject json, int host) {
        boolean ok = json.optBoolean("ok");
        String error = json.optString("error", "");
        if (kind == 0) {
            SupportConnectionTestActivity.showResult(activity.apiRow, "API / database", ok && json.optBoolean("database", true), error);
            SupportConnectionTestActivity.showResult(activity.uploadRow, "Upload service", ok && json.optBoolean("upload", true), null);
            return;
        }
        // With 3 waiting, the realtime row reads "3 waiting in the support queue" instead of the
        // error text. A count of 0, or no count at all, falls back to the error text.
        int waiting = json.optInt("waiting", 0);
        SupportConnectionTestActivity.showResult(activity.realtimeRow, "Realtime events", ok && json.optBoolean("realtime", true),
                waiting > 0 ? waiting + " waiting in the support queue" : error);
        SupportConnectionTestActivity.showResult(activity.signalingRow, "Call signaling", ok && json.optBoolean("signaling", true), null);
    }

    @Override
    public void onError(VolleyError error) {
        // A reply of 503 shows "HTTP 503". A timeout or a lost connection has no networkResponse,
        // so it gets the no-response text.
        String detail = error.networkResponse != null ? "HTTP " + error.networkResponse.statusCode : "No response from server";
        if (kind == 0) {
            SupportConnectionTestActivity.showResult(activity.apiRow, "API / database", false, detail);
            SupportConnectionTestActivity.showResult(activity.uploadRow, "Upload service", false, null);
            return;
        }
        SupportConnectionTestActivity.showResult(activity.realtimeRow, "Realtime events", false, detail);
        SupportConnectionTestActivity.showResult(activity.signalingRow, "Call signaling", false, null);
    }
}
