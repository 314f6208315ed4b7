package app.ui;

import android.app.Dialog;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;

/**
 * Buttons of the profile popup, which explains how messaging unlocks: 3 closes it, 4 closes it and
 * goes on as the profile's message button does.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final SocialProfileActivity activity;
    public final Dialog dialog;
    public final int action;

    public DialogActionListener(SocialProfileActivity activity, Dialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (action == 4) new SocialActionRunnable(activity, 4).run();
    }
}
