/*
 * Turns an accept or reject broadcast for a support call into a JSON request to user/calls.php,
 * sent with the session token as a bearer header. goAsync keeps the broadcast open while the
 * request runs; the PendingResult is handed to SupportCallResultCallback, and the catch block
 * finishes it when building or sending fails.
 */
package com.zenvetec.bbazjannnat777sss;

import session.SessionStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import org.json.JSONObject;

import app.ui.RequestHelper;
import app.ui.SupportCallResultCallback;

public class UserCallActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        long callId = intent.getLongExtra("call_id", 0L);
        String callType = intent.getStringExtra("call_type");
        // Any action other than exactly ACCEPT, including a null action, counts as reject.
        boolean accepted = "ACCEPT".equals(intent.getAction());
        // A missing call_id reads as 0 and returns here, before goAsync, so no PendingResult is
        // left open.
        if (callId <= 0) return;
        PendingResult pendingResult = goAsync();
        try {
            JSONObject request = new JSONObject();
            request.put("action", accepted ? "accept" : "reject");
            request.put("call_id", callId);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + SessionStore.getToken(context));
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");
            RequestHelper.sendRequestToPrimaryHost(context, 1, "user/calls.php", request, headers, "support_call_action", true, new SupportCallResultCallback(context, callId, accepted, callType, pendingResult));
        } catch (Exception e) {
            pendingResult.finish();
        }
    }
}
