package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvetec.bbazjannnat777sss.UserIncomingCallActivity;

/**
 * Kind 2: closes the incoming-call screen when the call stops ringing elsewhere. A broadcast that
 * names another call leaves this screen open.
 */
public final class CallReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public CallReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        UserIncomingCallActivity activity = (UserIncomingCallActivity) target;
        long callId = intent.getLongExtra("call_id", 0L);
        if (callId > 0 && activity.callId > 0 && callId != activity.callId) return;
        activity.finish();
    }
}
