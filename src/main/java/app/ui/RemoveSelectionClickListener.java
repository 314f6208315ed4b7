/*
 * Removes one chosen entry from the bulk bid screen. It animates the edit icon, removes the
 * entry's chip and row views, and rebuilds the activity's two parallel comma-separated lists of
 * ids and points without that entry. It then lowers the bid count and point total, writes them
 * into four text views and calls refreshSummary. When the count reaches 0, submitButton is
 * disabled.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetec.bbazjannnat777sss.jodibulk;

import util.AnimationStarter;

public final class RemoveSelectionClickListener implements View.OnClickListener {
    public final jodibulk activity;
    public final ImageView editIcon;
    public final LinearLayout chipView;
    public final LinearLayout chipRow;
    /**
     * The entry to drop is found by matching both itemId and points, so two entries with the same
     * id but different points are told apart.
     */
    public final String itemId;
    /**
     * Kept as a string for matching; it is parsed with Integer.parseInt when subtracted, so text
     * that is not a whole number throws NumberFormatException.
     */
    public final String points;

    public RemoveSelectionClickListener(jodibulk jodibulk, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, String str, String str2){
        this.activity = jodibulk;
        this.editIcon = imageView;
        this.chipView = linearLayout;
        this.chipRow = linearLayout2;
        this.itemId = str;
        this.points = str2;
    }

    @Override
    public final void onClick(View view){
        final jodibulk jodibulk = this.activity;
        final ImageView imageView = this.editIcon;
        final LinearLayout linearLayout = this.chipView;
        final LinearLayout linearLayout2 = this.chipRow;
        final String str = this.itemId;
        final String str2 = this.points;
        // The icon shrinks and tilts over 90 ms; an ImageScaleRunnable built with code 2 runs when
        // it ends.
        imageView.animate().scaleX(0.76f).scaleY(0.76f).rotation(12.0f).setDuration(90).withEndAction(new ImageScaleRunnable(imageView, 2)).start();
        jodibulk.chipsLayout.removeView(linearLayout);
        jodibulk.rowsLayout.removeView(linearLayout2);
        // Rebuild both comma-separated lists without the removed entry
        String[] split = jodibulk.selectedIds.split(",");
        // The two lists are read with the same index, so they must hold the same number of
        // entries. Only the first entry equal to itemId with these points is dropped, as the count
        // below falls by only one.
        String[] split2 = jodibulk.selectedPoints.split(",");
        // Both lists are emptied and then rebuilt entry by entry through joinWith.
        jodibulk.selectedIds = "";
        jodibulk.selectedPoints = "";
        boolean removed = false;
        for (int i2 = 0; i2 < split.length; i2++) {
            // For example, ids "12,34,12" with points "10,20,10" and a removal of 12 with 10: the
            // first pair is dropped, and 34/20 and the second 12/10 are kept.
            if (removed || !split[i2].equals(str) || !split2[i2].equals(str2)) {
                jodibulk.selectedIds = AnimationStarter.joinWith(new StringBuilder().append(jodibulk.selectedIds), split[i2], ",");
                jodibulk.selectedPoints = AnimationStarter.joinWith(new StringBuilder().append(jodibulk.selectedPoints), split2[i2], ",");
            } else {
                removed = true;
            }
        }
        jodibulk.bidCount--;
        // For example, a total of 150 with points "20" becomes 130.
        jodibulk.totalPoints -= Integer.parseInt(str2);
        jodibulk.selectedCountText.setText(String.valueOf(jodibulk.bidCount));
        jodibulk.totalPointsText.setText(String.valueOf(jodibulk.totalPoints));
        jodibulk.summaryCountText.setText(String.valueOf(jodibulk.bidCount));
        jodibulk.summaryPointsText.setText(String.valueOf(jodibulk.totalPoints));
        // refreshSummary runs after all four texts are updated.
        jodibulk.refreshSummary();
        // The button is only disabled here; nothing in this method enables it again.
        if (jodibulk.bidCount == 0) {
            jodibulk.submitButton.setEnabled(false);
        }
    }
}
