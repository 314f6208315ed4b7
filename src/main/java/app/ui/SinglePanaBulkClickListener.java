/*
 * Maps taps on a bulk single-pana panel's controls to actions on the activity: most indices choose
 * a digit, one plays a press animation, and one closes the overlay.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.singlepanabulk;

import util.AnimationStarter;

public final class SinglePanaBulkClickListener implements View.OnClickListener {

    public final singlepanabulk panel;
    public final int action;

    public SinglePanaBulkClickListener(singlepanabulk act, int a) {
        this.action = a;
        panel = act;
    }

    @Override
    public void onClick(View v) {
        singlepanabulk act = this.panel;
        switch (action) {
            // Digits are not in index order: 0 to 4 select 5 to 9, 7 to 10 select 0 to 3, and
            // every other value selects 4, so index 9 calls selectDigit(2).
            case 0:
                act.selectDigit(5);
                break;
            case 1:
                act.selectDigit(6);
                break;
            case 2:
                act.selectDigit(7);
                break;
            case 3:
                act.selectDigit(8);
                break;
            case 4:
                act.selectDigit(9);
                break;
            case 5:
                // The tapped view shrinks to 86% over 80 ms, then PanelAnimRunnable runs in mode 0
                // with that view.
                AnimationStarter.animateScale(v, 0.86f, 0.86f, 80L).withEndAction(new PanelAnimRunnable(act, v, 0)).start();
                break;
            case 6:
                // Closing does nothing without an overlay. Otherwise the header, if found, shrinks
                // and fades over 140 ms while the overlay fades over 150 ms, and PanelAnimRunnable
                // mode 1 runs after the overlay fade with the header, even when that is null.
                if (act.overlayView == null) break;
                View header = act.findViewById(R.id.sHeader);
                if (header != null) header.animate().scaleX(0.92f).scaleY(0.92f).alpha(0f).setDuration(140).start();

                act.overlayView.animate().alpha(0f).setDuration(150).withEndAction(new PanelAnimRunnable(act, header, 1)).start();
                break;
            case 7:
                act.selectDigit(0);
                break;
            case 8:
                act.selectDigit(1);
                break;
            case 9:
                act.selectDigit(2);
                break;
            case 10:
                act.selectDigit(3);
                break;
            default:
                act.selectDigit(4);
        }
    }
}
