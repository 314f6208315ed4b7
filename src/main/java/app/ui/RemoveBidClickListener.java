package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvetec.bbazjannnat777sss.doublepanabulk;
import com.zenvetec.bbazjannnat777sss.jodidigit;
import com.zenvetec.bbazjannnat777sss.singlepanabulk;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Handles a tap on a bid row's remove control. kind picks the owning screen: 0 is doublepanabulk,
 * 1 is jodidigit, and any other value is singlepanabulk. owner is cast to that type, so a kind
 * that does not match owner throws ClassCastException.
 */
public final class RemoveBidClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;
    public final String entry;
    public final LinearLayout rowView;
    public final LinearLayout secondaryRowView;
    public final int amount;

    public RemoveBidClickListener(AppCompatActivity owner, LinearLayout rowView, LinearLayout secondaryRowView, String entry, int amount, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.rowView = rowView;
        this.secondaryRowView = secondaryRowView;
        this.entry = entry;
        this.amount = amount;
    }

    /**
     * This constructor always sets kind to 0, so the owner is handled as doublepanabulk.
     */
    public RemoveBidClickListener(doublepanabulk owner, String entry, LinearLayout rowView, LinearLayout secondaryRowView, int amount) {
        kind = 0;
        this.owner = owner;
        this.entry = entry;
        this.rowView = rowView;
        this.secondaryRowView = secondaryRowView;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
    case 0: {
        doublepanabulk doublePanbull = (doublepanabulk) owner;
        String entryToCheck = entry;

        // A null or empty string is left as it is. The views and counts below are still updated.
        if (!TextUtils.isEmpty(doublePanbull.bidNumbers)) {
            String[] entries = doublePanbull.bidNumbers.split(",");
            StringBuilder sb = new StringBuilder();

            // Remove selected entry from the selected entries string
            for (String value : entries) {
                // Every entry equal to entry is dropped, not just the first. The rebuilt string
                // keeps a trailing comma, so "12,34,56" minus "34" becomes "12,56,". split(",")
                // discards that trailing empty piece on the next pass.
                if (!value.equals(entryToCheck)) {
                    sb.append(value).append(",");
                }
            }
            doublePanbull.bidNumbers = sb.toString();
        }

        // Remove views from the UI
        doublePanbull.bidListLayout.removeView(rowView);
        doublePanbull.confirmListLayout.removeView(secondaryRowView);

        // Update the bid and total counts
        doublePanbull.bidCount--;
        doublePanbull.totalPoints -= amount;

        // Update the UI with the new counts
        doublePanbull.countText.setText(String.valueOf(doublePanbull.bidCount));
        doublePanbull.totalText.setText(String.valueOf(doublePanbull.totalPoints));

        doublePanbull.onBidsChanged();

        // Update other UI elements
        doublePanbull.confirmCountText.setText(String.valueOf(doublePanbull.bidCount));
        doublePanbull.confirmTotalText.setText(String.valueOf(doublePanbull.totalPoints));
        break; // Don't forget to break out of the switch case
    }
    case 1: {
        jodidigit jodiDigit = (jodidigit) owner;

        // Remove the views from the respective linear layouts
        jodiDigit.bidListContainer.removeView(rowView);
        jodiDigit.secondaryListContainer.removeView(secondaryRowView);

        // Split the stored entries and reset the bid queue
        String[] dataArray = jodiDigit.selectedEntries.split(","); // Array of row data
        String[] valueArray = jodiDigit.selectedValues.split(","); // Array of values
        jodiDigit.selectedEntries = ""; // Reset the row data string
        jodiDigit.selectedValues = ""; // Reset the values string

        // Rebuild the entries excluding the selected entry
        boolean removedEntry = false;
        for (int i = 0; i < dataArray.length; i++) {
            // The first entry matching this row's jodi and amount and the value at the same index
            // are dropped together, which keeps both strings aligned.
            if (removedEntry || !dataArray[i].equals(entry) || Integer.parseInt(valueArray[i]) != amount) {
                jodiDigit.selectedEntries += dataArray[i] + ",";
                jodiDigit.selectedValues += valueArray[i] + ",";
            } else {
                removedEntry = true;
            }
        }

        // Decrement the number of active bids and the total points
        jodiDigit.bidCount--;
        jodiDigit.totalPoints -= amount;

        // Update the UI to reflect the changes
        jodiDigit.bidCountText.setText(String.valueOf(jodiDigit.bidCount));
        jodiDigit.totalPointsText.setText(String.valueOf(jodiDigit.totalPoints));
        jodiDigit.bidCountSummaryText.setText(String.valueOf(jodiDigit.bidCount));
        jodiDigit.totalPointsSummaryText.setText(String.valueOf(jodiDigit.totalPoints));

        jodiDigit.refreshBids();
        break;
    }
    default: {
        singlepanabulk singleBulk = (singlepanabulk) owner;

        // Clear the views for the removed entry
        singleBulk.bidListContainer.removeView(rowView);
        singleBulk.secondaryListContainer.removeView(secondaryRowView);

        // Loop through the bid entries and remove the matching one
        for (int i = 0; i < singleBulk.bidEntries.size(); i++) {
            if (singleBulk.bidEntries.get(i).equals(entry)) {
                singleBulk.totalPoints -= amount;
                singleBulk.bidCount--;

                // Remove the entry from the lists
                singleBulk.bidEntries.remove(i);
                singleBulk.bidEntryValues.remove(i);
                singleBulk.bidEntryDetails.remove(i);
                break;
            }
        }

        // Update the UI with new bid counts and points
        singleBulk.bidCountText.setText(String.valueOf(singleBulk.bidCount));
        singleBulk.totalPointsText.setText(String.valueOf(singleBulk.totalPoints));
        singleBulk.bidCountSummaryText.setText(String.valueOf(singleBulk.bidCount));
        singleBulk.totalPointsSummaryText.setText(String.valueOf(singleBulk.totalPoints));

        singleBulk.refreshBids();
        break;
    }
}

    }
}
