package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Back arrow of a screen: 6 Bank, 7 PaymentPage, 8 WithdrawStatement, 9 activitypassbook. Each
 * closes its screen and so returns to the one that opened it.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ActivityClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
