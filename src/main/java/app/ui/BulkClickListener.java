/*
 * Handles the two buttons of the double-bulk confirmation step: action 0 calls onSubmit, and any
 * other action hides confirmDialog (visibility 8 is View.GONE).
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.doublepanabulk;

public final class BulkClickListener implements View.OnClickListener {
    public final int actionType;
    public final doublepanabulk bulk;

    public BulkClickListener(doublepanabulk bulk, int actionType) {
        this.actionType = actionType;
        this.bulk = bulk;
    }

    @Override
    public final void onClick(View view) {
        doublepanabulk bulk = this.bulk;
        switch (this.actionType) {
            case 0:
                bulk.onSubmit();
                return;
            default:
                bulk.confirmDialog.setVisibility(8);
                return;
        }
    }
}
