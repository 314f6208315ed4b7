/*
 * Opens the screen behind a row of the notification screen, or closes that screen. Rows 0 to 2
 * open rules, contact and privacy, row 4 finishes the activity, and any other row opens the about
 * screen.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.Contactus;
import com.zenvetec.bbazjannnat777sss.HowPlay;
import com.zenvetec.bbazjannnat777sss.Notification;
import com.zenvetec.bbazjannnat777sss.SupportInfoActivity;
import com.zenvetec.bbazjannnat777sss.SupportPrivacyActivity;

/** Rows of the notification screen: 0 rules, 1 contact, 2 privacy, 3 about us, 4 back. */
public final class RowClickListener implements View.OnClickListener {
    public final Notification screen;
    public final int row;

    public RowClickListener(Notification screen, int row) {
        this.screen = screen;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        // The target is chosen before the row 4 check, so row 4 also computes SupportInfoActivity
        // but never starts it.
        Class<?> target = row == 0 ? HowPlay.class : row == 1 ? Contactus.class : row == 2 ? SupportPrivacyActivity.class : SupportInfoActivity.class;
        if (row == 4) {
            screen.finish();
        } else {
            screen.startActivity(new Intent(screen, target));
        }
    }
}
