/*
 * Reacts to a check box on a panna screen by adding one group of numbers to the panna's bid list
 * or removing that group from it. The mode given at construction picks the group: 0 uses
 * firstNumberGroups, 1 uses secondNumberGroups, and any other value uses the flat extraNumbers
 * array. Checking adds the numbers and unchecking removes them one at a time through removeNumber.
 */
package app.ui;

import android.widget.Toast;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.zenvetec.bbazjannnat777sss.spdptp3;

public final class BetCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The activity whose number arrays, amount field, bid summary and submit button this listener
     * reads and changes.
     */
    public final spdptp3 panna;
    public final int mode;

    public BetCheckListener(spdptp3 panna, int mode) {
        super();
        this.mode = mode;
        this.panna = panna;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                if (isChecked) {
                    // Adding a group goes through the static addNumberGroups helper, while removal
                    // below walks every row and number; neither of these two modes reads the
                    // amount field here.
                    spdptp3.addNumberGroups(panna, panna.firstNumberGroups);
                } else {
                    for (String[] row : panna.firstNumberGroups) {
                        for (String number : row) {
                            panna.removeNumber(number);
                        }
                    }
                }

                break;
            case 1:
                if (isChecked) {
                    spdptp3.addNumberGroups(panna, panna.secondNumberGroups);
                } else {
                    for (String[] row : panna.secondNumberGroups) {
                        for (String number : row) {
                            panna.removeNumber(number);
                        }
                    }
                }
                break;
            default:
                if (isChecked) {
                    String[] halfDigit = panna.extraNumbers;
                    String points = panna.amountInput.getText().toString();
                    // Only an empty entry or the exact string "0" is refused, with a toast and
                    // nothing added; a value such as "00" passes this check.
                    if (!TextUtils.isEmpty(points) && !points.equals("0")) {
                        for (String number : halfDigit) {
                            panna.addNumber(number, points);
                        }
                        // The summary is refreshed and submit is enabled only after every number
                        // has been added, and all of them carry the same points string.
                        panna.refreshBidSummary();
                        panna.submitButton.setEnabled(true);
                    } else {
                        Toast.makeText(panna, "Please enter points first", 0).show();
                    }
                } else {
                    String[] halfDigit = panna.extraNumbers;
                    for (String number : halfDigit) {
                        panna.removeNumber(number);
                    }
                }
                break;
        }
    }
}
