/*
 * Removes bid entries from the spdptp screen when one of its option checkboxes is unchecked. Mode
 * 0 walks firstGroups, mode 1 walks secondGroups, and any other mode walks the flat thirdItems,
 * calling removeEntry on each string. Checking a box does nothing here.
 */
package app.ui;

import android.widget.CompoundButton;

import com.zenvetec.bbazjannnat777sss.spdptp;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final spdptp screen;

    public CheckChangeListener(spdptp screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        spdptp panel = this.screen;
        switch (this.mode) {
            case 0:
                // Unchecking removes every entry of this option
                if (!isChecked) {
                    // Groups are nested arrays, and removeEntry is called once for each occurrence
                    // of a string in every group.
                    for (String[] group : panel.firstGroups) {
                        for (String entry : group) {
                            panel.removeEntry(entry);
                        }
                    }
                    return;
                }
                return;
            case 1:
                if (!isChecked) {
                    for (String[] group2 : panel.secondGroups) {
                        for (String entry2 : group2) {
                            panel.removeEntry(entry2);
                        }
                    }
                    return;
                }
                return;
            default:
                if (!isChecked) {
                    // thirdItems is a single flat collection, unlike the grouped entries of the
                    // first two options.
                    for (String entry3 : panel.thirdItems) {
                        panel.removeEntry(entry3);
                    }
                    return;
                }
                return;
        }
    }
}
