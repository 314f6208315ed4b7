package ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.triplepanna;

/** triplepanna's buttons: 0 goes back, 1 and 2 add the typed panna as a bid. */
public final class ActionClickListener implements View.OnClickListener {
    public final triplepanna activity;
    public final int kind;

    public ActionClickListener(triplepanna activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.placeBid();
        }
    }
}
