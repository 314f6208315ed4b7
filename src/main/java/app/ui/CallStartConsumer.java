/*
 * Handles the server reply to a support call request. Whatever the outcome, it first clears the
 * activity's call-starting flag and re-enables the call buttons. It then either opens
 * SupportCallActivity with the call id, the requested call type and a server index, or shows the
 * server's error text.
 */
package app.ui;

import android.content.Intent;

import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.SupportCallActivity;

import app.server.GraphicsUtils;

import java.util.function.Consumer;

import org.json.JSONObject;

public final class CallStartConsumer implements Consumer {
    public CallStartConsumer(Support activity, String code) {
        this.support = activity;
        this.callType = code;
    }

    public final String callType;
    public final Support support;

    @Override
    public final void accept(Object obj) {
        Support activity = this.support;
        String code = this.callType;
        // The payload must be a JSONObject; any other type fails the cast.
        JSONObject data = (JSONObject) obj;
        activity.callStarting = false;
        activity.setCallButtons(true);
        if (data.optBoolean("ok")) {
            long cId = data.optLong("call_id");
            // An "ok" reply with a missing or non-positive call_id reads as 0 and stops here with
            // a toast.
            if (cId <= 0) {
                activity.showToast("Invalid call session");
                return;
            }
            Intent next = new Intent(activity, SupportCallActivity.class);
            next.putExtra("call_id", cId);
            next.putExtra("call_type", code);

            // Falls back to the first server when the stored index is out of range
            int length = ConfigStrings.values.length;
            int cl = GraphicsUtils.selectedTheme;
            next.putExtra("support_server_index", cl >= 0 && cl < length ? cl : 0);
            activity.startActivity(next);
            return;
        }
        activity.showToast(data.optString("error", "Unable to start call"));
    }
}
