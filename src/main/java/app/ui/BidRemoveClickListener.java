/*
 * Undoes one bid row when clicked. The jodi is dropped from the activity's comma-separated
 * selected list and its jodi and amount rows leave their containers. The count then drops by one
 * and the total by the stored amount, and both pairs of count and total views are rewritten from
 * those fields.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvetec.bbazjannnat777sss.spdptp3;

public final class BidRemoveClickListener implements View.OnClickListener {
    public final spdptp3 bidActivity;
    public final LinearLayout amountRow;
    public final String jodi;
    public final LinearLayout jodiRow;
    /**
     * Points this row added to the total; totalPoints stays equal to the sum of the remaining rows
     * only if this matches what was added.
     */
    public final int amount;

    public BidRemoveClickListener(spdptp3 bidActivity, String jodi, LinearLayout jodiRow, LinearLayout amountRow, int amount) {
        this.bidActivity = bidActivity;
        this.jodi = jodi;
        this.jodiRow = jodiRow;
        this.amountRow = amountRow;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        spdptp3 bidActivity2 = this.bidActivity;
        // Rebuilds the list without every entry equal to this jodi, skipping blanks; e.g. "12,34,"
        // minus "12" gives "34,". An empty list is left as it is.
        if (!TextUtils.isEmpty(bidActivity2.selectedJodis)) {
            String[] parts = bidActivity2.selectedJodis.split(",");
            StringBuilder sb = new StringBuilder();
            for (String str : parts) {
                if (!str.equals(this.jodi) && !str.isEmpty()) {
                    sb.append(str);
                    sb.append(",");
                }
            }
            bidActivity2.selectedJodis = sb.toString();
        }
        bidActivity2.jodiContainer.removeView(this.jodiRow);
        bidActivity2.amountContainer.removeView(this.amountRow);
        // Count and total are lowered without a lower bound check.
        int i = bidActivity2.bidCount - 1;
        bidActivity2.bidCount = i;
        int total = bidActivity2.totalPoints - this.amount;
        bidActivity2.totalPoints = total;
        bidActivity2.bidCountText.setText(String.valueOf(i));
        bidActivity2.totalPointsText.setText(String.valueOf(bidActivity2.totalPoints));
        bidActivity2.refreshBidSummary();
        bidActivity2.summaryCountText.setText(String.valueOf(bidActivity2.bidCount));
        bidActivity2.summaryTotalText.setText(String.valueOf(bidActivity2.totalPoints));
    }
}
