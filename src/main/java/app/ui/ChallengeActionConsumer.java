package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Handles the reply to a join or cancel posted from the challenge dialogs. The join constructor
 * takes the row's button that the coins fly to; the cancel constructor takes the dialog's message
 * view, which shows a refusal.
 */
public final class ChallengeActionConsumer implements Consumer {
    public final ChallengeActivity activity;
    public final Button button;
    public final AlertDialog dialog;
    public final View container;
    public final ChallengeItem item;
    public final TextView status;

    public ChallengeActionConsumer(ChallengeActivity activity, Button button, AlertDialog dialog, View container, ChallengeItem item) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
        this.container = container;
        this.item = item;
        this.status = null;
    }

    public ChallengeActionConsumer(ChallengeActivity activity, Button button, AlertDialog dialog, ChallengeItem item, TextView status) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
        this.container = null;
        this.item = item;
        this.status = status;
    }

    @Override
    public final void accept(Object object) {
        JSONObject json = (JSONObject) object;
        final ChallengeActivity activity = this.activity;
        boolean join = status == null;
        String error = json.optString("error", join ? "Unable to join" : "Unable to cancel");
        if ("network_error".equals(error)) error = "Connection problem";
        if (!json.optBoolean("ok")) {
            button.setEnabled(true);
            button.setText(LocalizedText.localize(join ? "JOIN CHALLENGE" : "CANCEL CHALLENGE"));
            if (!join) {
                status.setText(LocalizedText.localize(error));
            } else if ("insufficient_challenge_coins".equals(error)) {
                dialog.dismiss();
                activity.showInsufficientCoinsDialog(item.entryFee);
            } else {
                Toast.makeText(activity, LocalizedText.localize(error), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        dialog.dismiss();
        activity.updateWallet(json);
        if (!join) {
            Toast.makeText(activity, "Challenge cancelled", Toast.LENGTH_SHORT).show();
            activity.loadChallenges();
            return;
        }
        // The stake flies from the wallet to the row, then the joined tab reloads and the game opens.
        final long id = item.id;
        activity.runAfterAnimation(container, () -> {
            activity.currentTab = 1;
            activity.updateTabs();
            activity.loadChallenges();
            activity.openGame(id);
        });
    }
}
