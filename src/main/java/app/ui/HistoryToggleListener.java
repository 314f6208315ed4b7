/*
 * Keeps two pairs of check boxes on the History screen mutually exclusive: the first and second
 * boxes form one pair, and the third and fourth form the other. The mode picks which partner box
 * gets cleared. Checking a box unchecks its partner, and unchecking a box does nothing else.
 */
package app.ui;

import android.widget.CompoundButton;

import com.zenvetec.bbazjannnat777sss.History;

public final class HistoryToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final History history;

    public HistoryToggleListener(History history, int mode) {
        this.mode = mode;
        this.history = history;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0:
                // Clearing the partner fires that box's own listener with isChecked false, which
                // lands in the empty else branch, so the two listeners never bounce back and
                // forth. A partner that is still null is skipped.
                if (isChecked) {
                    if (this.history.secondCheckBox != null) {
                        this.history.secondCheckBox.setChecked(false);
                    }
                } else {
                    this.history.getClass();
                    int i = History.UNUSED_ZERO;
                }
                break;

            case 1:
                if (isChecked) {
                    if (this.history.firstCheckBox != null) {
                        this.history.firstCheckBox.setChecked(false);
                    }
                } else {
                    this.history.getClass();
                    int i = History.UNUSED_ZERO;
                }
                break;

            case 2:
                if (isChecked) {
                    if (this.history.fourthCheckBox != null) {
                        this.history.fourthCheckBox.setChecked(false);
                    }
                } else {
                    this.history.getClass();
                    int i = History.UNUSED_ZERO;
                }
                break;

            // Mode 3 and any unknown mode both clear thirdCheckBox.
            case 3:
            default:
                if (isChecked) {
                    if (this.history.thirdCheckBox != null) {
                        this.history.thirdCheckBox.setChecked(false);
                    }
                } else {
                    this.history.getClass();
                    int i = History.UNUSED_ZERO;
                }
                break;
        }
    }
}
