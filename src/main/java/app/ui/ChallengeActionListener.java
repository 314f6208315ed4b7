/*
 * Handles clicks for challenge dialogs and for removing a row from the doublepanna bid list. The
 * constructor stores loosely typed slots that each mode casts differently. Modes 0 and 1 build a
 * JSON join or cancel request for a ChallengeItem and put the pressed button into a progress
 * state. They then pass the payload and a ChallengeActionConsumer, which holds the button, dialog
 * and related view, to ChallengeActivity.postChallengeAction. Any other mode removes one bid from
 * a doublepanna screen's parallel digit and amount lists and row views, then refreshes its count
 * and point totals.
 */
package app.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.doublepanna;

import org.json.JSONObject;

public final class ChallengeActionListener implements View.OnClickListener {
    /**
     * The slots are cast per mode. In mode 0, tag is the item, view is the join button, callback
     * is the dialog and extra is a container view. Mode 1 uses the same layout, except that extra
     * is a status TextView. Otherwise, tag is the digit string, view is the digit row, callback is
     * the amount row and extra is the amount string.
     */
    public final KeyEvent.Callback callback;
    public final Object extra;
    public final int mode;
    public final Object tag;
    public final View view;
    public final AppCompatActivity target;

    public ChallengeActionListener(AppCompatActivity target, Object tag_arg, View view_arg, KeyEvent.Callback callback_arg, Object extra_arg, int mode) {
        this.mode = mode;
        this.target = target;
        this.tag = tag_arg;
        this.view = view_arg;
        this.callback = callback_arg;
        this.extra = extra_arg;
    }

    @Override
    public final void onClick(View view_param) {
        // Used only as the loop index in the removal branch.
        int i = 0;

        switch (this.mode) {
            case 0:
                ChallengeItem item = (ChallengeItem) this.tag;
                Button joinButton = (Button) this.view;
                AlertDialog dialog = (AlertDialog) this.callback;
                View container = (View) this.extra;

                ChallengeActivity activity = (ChallengeActivity) this.target;
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("action", "join"); // action : join
                    payload.put("challenge_id", item.id); // challenge_id

                    // The button is disabled before posting, so further taps cannot post again
                    // while the request is pending.
                    joinButton.setEnabled(false);
                    joinButton.setText(LocalizedText.localize("JOINING\u2026"));

                    activity.postChallengeAction(
                            new ChallengeActionConsumer(activity, joinButton, dialog, container, item),
                            payload
                    );
                } catch (Exception e) {
                    // If building the payload or posting throws, the button returns to its idle
                    // label and is enabled again.
                    joinButton.setEnabled(true);
                    joinButton.setText(LocalizedText.localize("JOIN CHALLENGE"));
                }
                break;

            case 1:
                ChallengeItem cancelItem = (ChallengeItem) this.tag;
                Button cancelButton = (Button) this.view;
                AlertDialog cancelDialog = (AlertDialog) this.callback;
                TextView status = (TextView) this.extra;

                ChallengeActivity cancelActivity = (ChallengeActivity) this.target;
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("action", "cancel"); // action : cancel
                    payload.put("challenge_id", cancelItem.id); // challenge_id

                    cancelButton.setEnabled(false);
                    cancelButton.setText(LocalizedText.localize("CANCELLING\u2026"));

                    // The argument order differs from the join branch: the item comes before the
                    // status view here.
                    cancelActivity.postChallengeAction(
                            new ChallengeActionConsumer(cancelActivity, cancelButton, cancelDialog, cancelItem, status),
                            payload
                    );
                } catch (Exception e) {
                    cancelButton.setEnabled(true);
                    cancelButton.setText(LocalizedText.localize("CANCEL CHALLENGE"));
                }
                break;

            default:
                doublepanna panna = (doublepanna) this.target;
                String tagStr = (String) this.tag;

                // bidDigits and bidAmounts are parallel comma-separated lists. Each entry equal to
                // the tag is dropped together with the amount at the same index, and the rebuilt
                // lists keep a trailing comma. Example: digits "12,34,12," and amounts "10,20,30,"
                // with tag "12" become "34," and "20,".
                if (!TextUtils.isEmpty(panna.bidDigits)) {
                    String[] nums = panna.bidDigits.split(",");
                    String[] amounts = panna.bidAmounts.split(",");

                    StringBuilder nb = new StringBuilder();
                    StringBuilder ab = new StringBuilder();

                    while (i < nums.length) {
                        if (!nums[i].equals(tagStr)) {
                            nb.append(nums[i]).append(",");
                            ab.append(amounts[i]).append(",");
                        }
                        i++;
                    }

                    panna.bidDigits = nb.toString();
                    panna.bidAmounts = ab.toString();
                }

                // The rows are removed even when the digit list was empty. The amount in extra
                // must parse as an integer, or parseInt throws here.
                panna.digitRows.removeView((LinearLayout) this.view);
                panna.amountRows.removeView((LinearLayout) this.callback);

                int amount = Integer.parseInt((String) this.extra);
                panna.totalPoints -= amount;

                // The count is decremented before it is displayed. The header and summary views
                // get the same figures, and then onBidsChanged is called.
                panna.bidCountView.setText(String.valueOf(--panna.bidCount));
                panna.totalPointsView.setText(String.valueOf(panna.totalPoints));
                panna.bidCountSummaryView.setText(String.valueOf(panna.bidCount));
                panna.totalPointsSummaryView.setText(String.valueOf(panna.totalPoints));
                panna.onBidsChanged();
                break;
        }
    }
}
