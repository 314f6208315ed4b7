/*
 * Click handler for the bulk bid screens, with two branches. Action type 0 works on a
 * doublepanabulk screen: it checks the entered amount against the saved minimum and maximum, then
 * rebuilds the bid list from the numbers stored for the clicked digit. For each number it adds one
 * row to bidListLayout and a matching row to confirmListLayout, and it updates the running totals
 * and bidNumbers. Any other action type works on a singledigitbulk screen: it adds the amount to
 * the clicked digit's running total, updates the count, total and submit button, and animates the
 * change.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.doublepanabulk;
import com.zenvetec.bbazjannnat777sss.singledigitbulk;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;
import util.AnimationStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class BidClickListener5 implements View.OnClickListener {
    /**
     * Value 0 selects the double-bulk branch and any other value selects the single-digit branch.
     * target must be of the matching activity class, or the cast in that branch throws.
     */
    public final int actionType;
    public final AppCompatActivity target;
    /**
     * The digit this click stands for; the double-bulk branch uses it only when it lies between 0
     * and 9.
     */
    public final int index;

    public BidClickListener5(AppCompatActivity target, int index, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                doublepanabulk doubleBulk = (doublepanabulk) this.target;
                String amount = doubleBulk.amountInput.getText().toString();
                // Only an empty string or exactly "0" is caught here; input such as "00" passes
                // and is stopped later by the minimum check.
                if (TextUtils.isEmpty(amount) || amount.equals("0")) {
                    Toast.makeText(doubleBulk, "Fill Amount", 0).show();
                    return;
                }
                int parseInt;
                int parseInt2;
                int parseInt3;
                try {
                    // The limits are saved strings. A non-numeric limit, or an amount too large
                    // for int, lands in the catch and shows "Invalid amount".
                    parseInt = Integer.parseInt(SavedValues.get(doubleBulk, "MB"));
                    parseInt2 = Integer.parseInt(SavedValues.get(doubleBulk, "MAB"));
                    parseInt3 = Integer.parseInt(amount);
                } catch (NumberFormatException e) {
                    Toast.makeText(doubleBulk, "Invalid amount", 0).show();
                    return;
                }
                // Example: with MB 10 and MAB 10000, an amount of 5 shows the minimum toast, 20000
                // shows the maximum toast, and 100 builds the list.
                if (parseInt3 < parseInt) {
                    Toast.makeText(doubleBulk, "Minimum Point Bid is " + parseInt + " Rs", 0).show();
                    return;
                } else if (parseInt3 > parseInt2) {
                    Toast.makeText(doubleBulk, "Maximum Point Bid is " + parseInt2 + " Rs", 0).show();
                    return;
                } else {
                    // Both layouts are emptied and the totals are zeroed first, so each valid
                    // click replaces the previous list instead of adding to it.
                    doubleBulk.bidsPanel.setVisibility(0);
                    doubleBulk.confirmListLayout.removeAllViews();
                    doubleBulk.bidListLayout.removeAllViews();
                    doubleBulk.totalPoints = 0;
                    doubleBulk.bidCount = 0;
                    ArrayList arrayList = new ArrayList();
                    // When the bulk box is unchecked, or the index is outside 0 to 9, the list
                    // stays empty: the panel is shown with no rows.
                    if (doubleBulk.bulkCheckBox.isChecked()) {
                        int i = this.index;
                        if (i >= 0 && i <= 9) {
                            arrayList.addAll(Arrays.asList(doubleBulk.panasByDigit[i]));
                        }
                    }
                    // Removes duplicate numbers and sorts the rest in String order, for example
                    // "128" before "137" and "1000" before "200".
                    List list = (List) arrayList.stream().distinct().sorted().collect(Collectors.toList());
                    doubleBulk.bidAmount = amount;
                    // Rebuilt below as a comma-terminated list; two numbers "128" and "137" give
                    // "128,137,".
                    doubleBulk.bidNumbers = "";
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String number = (String) it.next();
                        // Bid-list row with four equal-weight cells: the number, the amount, the
                        // session and a delete cell.
                        LinearLayout linearLayout = new LinearLayout(doubleBulk);
                        // Full width and 100 px tall; the same params object is reused for the
                        // confirmation row.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 100);
                        layoutParams.setMargins(10, 10, 20, 5);
                        linearLayout.setLayoutParams(layoutParams);
                        linearLayout.setWeightSum(4.0f);
                        linearLayout.setOrientation(0);
                        linearLayout.setVisibility(0);
                        linearLayout.setElevation(5.0f);
                        linearLayout.setBackground(doubleBulk.getResources().getDrawable(R.drawable.modern_input_bg));
                        linearLayout.setPadding(10, 10, 10, 10);
                        TextView textView = new TextView(doubleBulk);
                        AnimationStarter.setWeightedText(0, -1, 1.0f, textView, number);
                        textView.setTextColor(doubleBulk.getResources().getColor(R.color.commoncolor));
                        textView.setTextSize(15.0f);
                        textView.setTypeface(null, 1);
                        textView.setGravity(4);
                        linearLayout.addView(textView);
                        TextView textView2 = new TextView(doubleBulk);
                        AnimationStarter.setWeightedText(0, -1, 1.0f, textView2, amount);
                        textView2.setTextColor(doubleBulk.getResources().getColor(R.color.commoncolor));
                        textView2.setTextSize(15.0f);
                        textView2.setTypeface(null, 1);
                        textView2.setGravity(4);
                        linearLayout.addView(textView2);
                        TextView textView3 = new TextView(doubleBulk);
                        textView3.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                        textView3.setText(doubleBulk.sessionSpinner.getSelectedItem().toString());
                        textView3.setTextColor(doubleBulk.getResources().getColor(R.color.commoncolor));
                        textView3.setTextSize(15.0f);
                        textView3.setTypeface(null, 1);
                        textView3.setGravity(4);
                        linearLayout.addView(textView3);
                        // The delete cell holds a 40 by 40 icon centred in the cell (rule 13 is
                        // RelativeLayout.CENTER_IN_PARENT).
                        RelativeLayout relativeLayout = new RelativeLayout(doubleBulk);
                        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                        ImageView imageView = new ImageView(doubleBulk);
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(40, 40);
                        layoutParams2.addRule(13);
                        imageView.setLayoutParams(layoutParams2);
                        imageView.setBackgroundResource(R.drawable.ic_delete_icon);
                        relativeLayout.addView(imageView);
                        linearLayout.addView(relativeLayout);
                        StringBuilder sb = new StringBuilder();
                        doubleBulk.bidNumbers = sb.append(doubleBulk.bidNumbers).append(number).append(",").toString();
                        // Parsed again from the already validated amount, so this cannot throw
                        // here. The same value goes to the remove listener, so a delete subtracts
                        // exactly what this row added.
                        int parseInt4 = Integer.parseInt(amount);
                        // Each row adds the same amount; for example, 5 numbers at 100 give
                        // totalPoints 500 and bidCount 5.
                        doubleBulk.totalPoints += parseInt4;
                        doubleBulk.bidCount++;
                        doubleBulk.countText.setText(String.valueOf(doubleBulk.bidCount));
                        doubleBulk.totalText.setText(String.valueOf(doubleBulk.totalPoints));
                        // Called once per row, after the count and total have been raised.
                        doubleBulk.onBidsChanged();
                        doubleBulk.bidListLayout.addView(linearLayout);
                        // Confirmation row with three cells (number, amount, session) and no
                        // delete cell.
                        LinearLayout linearLayout2 = new LinearLayout(doubleBulk);
                        linearLayout2.setLayoutParams(layoutParams);
                        linearLayout2.setWeightSum(3.0f);
                        linearLayout2.setOrientation(0);
                        linearLayout2.setVisibility(0);
                        linearLayout2.setElevation(5.0f);
                        linearLayout2.setBackground(doubleBulk.getResources().getDrawable(R.drawable.modern_input_bg));
                        linearLayout2.setPadding(10, 10, 10, 10);
                        TextView textView4 = new TextView(doubleBulk);
                        AnimationStarter.setWeightedText(0, -1, 1.0f, textView4, number);
                        textView4.setTextColor(doubleBulk.getResources().getColor(R.color.commoncolor));
                        textView4.setTextSize(15.0f);
                        textView4.setTypeface(null, 1);
                        textView4.setGravity(4);
                        linearLayout2.addView(textView4);
                        TextView textView5 = new TextView(doubleBulk);
                        textView5.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                        textView5.setText(doubleBulk.bidAmount);
                        textView5.setTextColor(doubleBulk.getResources().getColor(R.color.commoncolor));
                        textView5.setTextSize(15.0f);
                        textView5.setTypeface(null, 1);
                        textView5.setGravity(4);
                        linearLayout2.addView(textView5);
                        TextView textView6 = new TextView(doubleBulk);
                        textView6.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                        textView6.setText(doubleBulk.sessionSpinner.getSelectedItem().toString());
                        textView6.setTextColor(doubleBulk.getResources().getColor(R.color.commoncolor));
                        textView6.setTextSize(15.0f);
                        textView6.setTypeface(null, 1);
                        textView6.setGravity(4);
                        linearLayout2.addView(textView6);
                        doubleBulk.confirmListLayout.addView(linearLayout2);
                        // Only the bid-list row's delete cell is clickable. The listener receives
                        // both rows and the amount, so one tap can remove the pair and adjust the
                        // totals.
                        relativeLayout.setOnClickListener(new RemoveBidClickListener(doubleBulk, number, linearLayout, linearLayout2, parseInt4));
                        // These counters are set only inside the loop, so they change only when at
                        // least one row is built.
                        doubleBulk.confirmCountText.setText(String.valueOf(doubleBulk.bidCount));
                        doubleBulk.confirmTotalText.setText(String.valueOf(doubleBulk.totalPoints));
                    }
                    // Set again after the loop, so that with an empty list the zeroed count and
                    // total still appear.
                    doubleBulk.countText.setText(String.valueOf(doubleBulk.bidCount));
                    doubleBulk.totalText.setText(String.valueOf(doubleBulk.totalPoints));
                    return;
                }
            default:
                singledigitbulk singleBulk = (singledigitbulk) this.target;
                int digit = this.index;
                boolean[] selected = singleBulk.digitSelected;
                int[] amounts = singleBulk.digitAmounts;
                String amountText = AnimationStarter.textOf(singleBulk.amountInput);
                // An empty or "0" amount shakes the input as well as showing the toast.
                if (TextUtils.isEmpty(amountText) || "0".equals(amountText)) {
                    singledigitbulk.shakeView(singleBulk.amountInput);
                    Toast.makeText(singleBulk, "Fill Amount", 0).show();
                    return;
                }
                try {
                    // This branch checks only the minimum; there is no maximum check against MAB.
                    int parseInt5 = Integer.parseInt(amountText);
                    int parseInt6 = Integer.parseInt(SavedValues.get(singleBulk, "MB"));
                    if (parseInt5 < parseInt6) {
                        singledigitbulk.shakeView(singleBulk.amountInput);
                        Toast.makeText(singleBulk, "Minimum Point Bid is " + parseInt6 + " Rs", 0).show();
                        return;
                    }
                    // Amounts add up per digit. Example: tapping digit 3 twice with 50 gives
                    // digitAmounts[3] = 100, and its badge shows "100".
                    amounts[digit] = amounts[digit] + parseInt5;
                    singleBulk.amountBadges[digit].setVisibility(0);
                    singleBulk.amountBadges[digit].setText(String.valueOf(amounts[digit]));
                    // selectedCount counts distinct digits, not taps: a second tap on the same
                    // digit leaves it unchanged.
                    if (!selected[digit]) {
                        singleBulk.selectedCount++;
                        singleBulk.countText.setText(String.valueOf(singleBulk.selectedCount));
                        selected[digit] = true;
                    }
                    // The total is recomputed from all ten slots rather than adjusted. Example:
                    // 100 on digit 3 and 20 on digit 7 give 120.
                    int total = 0;
                    for (int digitAmount : amounts) {
                        total += digitAmount;
                    }
                    singleBulk.totalText.setText(String.valueOf(total));
                    // Submitting becomes possible after the first valid amount has been added.
                    singleBulk.submitButton.setEnabled(true);
                    singleBulk.submitButton.setAlpha(1.0f);
                    singledigitbulk.animateSelection(singleBulk.digitCards[digit], singleBulk.amountBadges[digit]);
                    TextView totalView = singleBulk.totalText;
                    totalView.animate().cancel();
                    // Scales the total up to 1.18 over 100 ms, then passes the view to
                    // ViewAnimRunnable with type 0.
                    totalView.animate().scaleX(1.18f).scaleY(1.18f).setDuration(100L).withEndAction(new ViewAnimRunnable(totalView, 0)).start();
                    return;
                } catch (NumberFormatException e) {
                    singledigitbulk.shakeView(singleBulk.amountInput);
                    Toast.makeText(singleBulk, "Invalid amount", 0).show();
                    return;
                }
        }
    }
}
