/*
 * Sends the incoming-call screen's answer: kind 1 sends "ACCEPT" and every other kind sends
 * "REJECT" through the activity's sendCallAction.
 */
package ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.UserIncomingCallActivity;

/**
 * The incoming-call screen's buttons: 0 rejects, 1 accepts.
 */
public final class CallButtonListener implements View.OnClickListener {
    public final UserIncomingCallActivity activity;
    public final int kind;

    public CallButtonListener(UserIncomingCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.sendCallAction(kind == 1 ? "ACCEPT" : "REJECT");
    }
}
