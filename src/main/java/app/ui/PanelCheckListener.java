/*
 * Responds only to a box being unchecked, removing through removeNumber every number of the group
 * that kind names: primaryGroups for 0, secondaryGroups for 1 and extraNumbers otherwise. Checking
 * a box changes nothing here.
 */
package app.ui;

import android.widget.CompoundButton;

import com.zenvetec.bbazjannnat777sss.singlepanabulk;

/**
 * CheckedChangeListener for singlepanabulk number groups, selected by an integer kind.
 */
public final class PanelCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final singlepanabulk panel;

    public PanelCheckListener(singlepanabulk panel, int kind) { this.kind = kind; this.panel = panel; }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        singlepanabulk activity = panel;
        switch (kind) {
            case 0:
                if (!isChecked) {
                    String[][] matrix = activity.primaryGroups;
                    // Each inner array of the grid is walked in order, so a value that appears
                    // twice is passed to removeNumber twice.
                    for (String[] rows : matrix) {
                        for (String value : rows) activity.removeNumber(value);
                    }
                }
                break;
            case 1:
                if (!isChecked) {
                    String[][] grid = activity.secondaryGroups;
                    for (String[] rows : grid) {
                        for (String value : rows) activity.removeNumber(value);
                    }
                }
                break;
            default:
                if (!isChecked) {
                    for (String value : activity.extraNumbers) activity.removeNumber(value);
                }
                break;
        }
    }
}
