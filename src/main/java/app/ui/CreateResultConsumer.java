package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.SupportTicketsActivity;

import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * The reply to a create request from a dialog: a new support ticket (ticket constructor) or a new
 * challenge (challenge constructor). On success the dialog closes and the list reloads; otherwise
 * the dialog's button is restored and the server's error shown.
 */
public final class CreateResultConsumer implements Consumer {
    public final Object activity;
    public final TextView button;
    public final EditText input;
    public final AlertDialog dialog;
    public final String points;

    public CreateResultConsumer(SupportTicketsActivity activity, TextView button, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.button = button;
        this.input = input;
        this.dialog = dialog;
        this.points = null;
    }

    public CreateResultConsumer(ChallengeActivity activity, Button button, AlertDialog dialog, String points) {
        this.activity = activity;
        this.button = button;
        this.input = null;
        this.dialog = dialog;
        this.points = points;
    }

    @Override
    public final void accept(Object object) {
        JSONObject json = (JSONObject) object;
        boolean ok = json.optBoolean("ok");
        if (activity instanceof ChallengeActivity) {
            ChallengeActivity challengeActivity = (ChallengeActivity) activity;
            if (ok) {
                // As after joining: the coins fly first, then TaskRunnable 12 updates the wallet
                // and reloads the open challenges.
                dialog.dismiss();
                challengeActivity.runAfterAnimation(challengeActivity.listLayout, new app.tasks2.TaskRunnable(12, challengeActivity, json));
                return;
            }
            button.setEnabled(true);
            button.setText(LocalizedText.translate("CREATE"));
            String error = json.optString("error", "Could not create challenge");
            if ("insufficient_challenge_coins".equals(error)) {
                dialog.dismiss();
                challengeActivity.showInsufficientCoinsDialog(points);
                return;
            }
            Toast.makeText(challengeActivity, "network_error".equals(error) ? "Connection problem" : error, Toast.LENGTH_SHORT).show();
            return;
        }
        SupportTicketsActivity ticketsActivity = (SupportTicketsActivity) activity;
        if (ok) {
            dialog.dismiss();
            Toast.makeText(ticketsActivity, LocalizedText.localize("Ticket created"), Toast.LENGTH_SHORT).show();
            ticketsActivity.loadTickets();
            return;
        }
        button.setEnabled(true);
        button.setAlpha(1.0f);
        button.setText(LocalizedText.translate("Create Ticket"));
        input.setError(json.optString("error", "Could not create ticket"));
    }
}
