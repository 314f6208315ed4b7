/*
 * Routes a tap, by the kind chosen at construction, to the call history activity, either finishing
 * it or calling its loadHistory.
 */
package support;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.SupportCallHistoryActivity;

/**
 * Call history buttons: 0 goes back, 1 reloads the list.
 */
public final class CallHistoryClickListener implements View.OnClickListener {
    public final SupportCallHistoryActivity activity;
    public final int kind;

    public CallHistoryClickListener(SupportCallHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // Every kind other than 0 reloads, not only kind 1.
        activity.loadHistory();
    }
}
