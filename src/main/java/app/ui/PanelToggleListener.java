/*
 * Removes whole groups of pannas from a doublepanabulk screen when their toggle is turned off.
 * Mode 0 covers primaryPannaGroups, mode 1 covers secondaryPannaGroups, and mode 2 or any other
 * value covers the flat extraPannas list. Turning a toggle on removes nothing here.
 */
package app.ui;

import android.widget.CompoundButton;

import com.zenvetec.bbazjannnat777sss.doublepanabulk;

public final class PanelToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final doublepanabulk panel;

    public PanelToggleListener(doublepanabulk panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0:
                if (!isChecked) {
                    // Each panna in every inner array of the group goes through removePanna one at
                    // a time, so the screen's own removal steps run once per entry.
                    for (String[] pannaArray : this.panel.primaryPannaGroups) {
                        for (String panna : pannaArray) {
                            this.panel.removePanna(panna);
                        }
                    }
                } else {
                    int i = doublepanabulk.STATIC_FLAG;
                }
                break;

            case 1:
                if (!isChecked) {
                    for (String[] pannaArray : this.panel.secondaryPannaGroups) {
                        for (String panna : pannaArray) {
                            this.panel.removePanna(panna);
                        }
                    }
                } else {
                    int i = doublepanabulk.STATIC_FLAG;
                }
                break;

            case 2:
            default:
                if (!isChecked) {
                    // extraPannas is a single array, so one loop is enough.
                    for (String panna : this.panel.extraPannas) {
                        this.panel.removePanna(panna);
                    }
                } else {
                    this.panel.getClass();
                    int i = doublepanabulk.STATIC_FLAG;
                }
                break;
        }
    }
}
