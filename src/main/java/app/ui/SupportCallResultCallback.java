/*
 * Completes a broadcast that was kept pending for an incoming support call once the server
 * replies. On success it stops the ringing for the call. When requireOk is set and the JSON reply
 * has "ok" true, it also records the server index as the selected theme and opens the call screen
 * with the call id, type and server index. The pending broadcast result is finished on success and
 * on error.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.zenvetec.bbazjannnat777sss.SupportCallActivity;

import app.server.GraphicsUtils;

import org.json.JSONObject;

public final class SupportCallResultCallback implements ResponseCallback {
    public final Context context;
    public final long callId;
    public final boolean requireOk;
    public final String callType;
    public final BroadcastReceiver.PendingResult pendingResult;

    public SupportCallResultCallback(
            Context context,
            long callId,
            boolean requireOk,
            String callType,
            BroadcastReceiver.PendingResult pendingResult
    ) {
        this.context = context;
        this.callId = callId;
        this.requireOk = requireOk;
        this.callType = callType;
        this.pendingResult = pendingResult;
    }

    @Override
    public void onSuccess(JSONObject json, int i) {
        try {
            com.google.android.gms.internal.measurement.AppNotifications.stopCallRinging(this.context, this.callId);
            // With requireOk false the screen is never opened, and a missing or non-boolean "ok"
            // reads as false through optBoolean.
            if (this.requireOk && json.optBoolean("ok")) {
                GraphicsUtils.setSelectedTheme(i);
                // NEW_TASK lets the activity start from a context that is not an activity, and a
                // null callType falls back to "audio".
                context.startActivity(
                        new Intent(
                                this.context,
                                SupportCallActivity.class
                        ).putExtra(
                                "call_id",

                                callId
                        ).putExtra(
                                "call_type",
                                this.callType == null ? "audio" : callType).putExtra("support_server_index", i).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } finally {
            // finish() is in a finally block, so the broadcast is released even when stopping the
            // ringing or starting the activity throws.
            this.pendingResult.finish();
        }

    }

    @Override
    public void onError(VolleyError errorInfo) {
        this.pendingResult.finish();
    }
}
