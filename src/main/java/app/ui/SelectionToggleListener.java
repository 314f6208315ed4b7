/*
 * Listens to three panna check boxes on the spdptp2 bid screen, and kind tells which box it is.
 * When a box is unchecked, every panna in its set is passed to deselectPanna. Kind 0 walks
 * firstPannaGroups, kind 1 walks secondPannaGroups, and any other kind walks the flat thirdPannas
 * array. Checking a box does nothing here.
 */
package app.ui;

import android.widget.CompoundButton;

import com.zenvetec.bbazjannnat777sss.spdptp2;

/** Unchecking one of the three panna boxes removes that box's pannas from the selection. */
public final class SelectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 and 1 select the two grouped sets; any other value selects thirdPannas.
     */
    public final int kind;
    public final spdptp2 activity;

    public SelectionToggleListener(spdptp2 spdptp, int i) {
        this.kind = i;
        this.activity = spdptp;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        spdptp2 bidActivity = activity;
        switch (kind) {
            case 0:
                if (!checked) {
                    String[][] matrix = bidActivity.firstPannaGroups;
                    // deselectPanna is called once per entry, so a panna listed in two groups is
                    // passed to it twice.
                    for (String[] group : matrix) {
                        for (String panna : group) {
                            bidActivity.deselectPanna(panna);
                        }
                    }
                }
                return;
            case 1:
                if (!checked) {
                    String[][] matrix = bidActivity.secondPannaGroups;
                    for (String[] group : matrix) {
                        for (String panna : group) {
                            bidActivity.deselectPanna(panna);
                        }
                    }
                }
                return;
            default:
                if (!checked) {
                    for (String panna : bidActivity.thirdPannas) {
                        bidActivity.deselectPanna(panna);
                    }
                }
                return;
        }
    }
}
