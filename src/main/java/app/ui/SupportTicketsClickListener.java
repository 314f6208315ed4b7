/*
 * Handles clicks on the support tickets screen, chosen by callType. 0 finishes the activity, 1
 * opens a dialog for writing a new ticket, and any other value reloads the ticket list. The
 * dialog's two buttons get separate listeners that share its message field and the dialog itself.
 */
package app.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.SupportTicketsActivity;
import com.zenvetec.bbazjannnat777sss.R;

public final class SupportTicketsClickListener implements View.OnClickListener {
    public final int callType;
    public final SupportTicketsActivity activity;

    public SupportTicketsClickListener(SupportTicketsActivity activity, int callType) {
        this.callType = callType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SupportTicketsActivity supportTicketsActivity = this.activity;
        switch (callType) {
            case 0: {
                supportTicketsActivity.finish();
                return;
            }
            case 1: {
                View dialogView = LayoutInflater.from(supportTicketsActivity).inflate(R.layout.dialog_create_ticket, null, false);
                EditText messageEdit = (EditText) dialogView.findViewById(R.id.ticketMessage);
                // The view with id ticketCancel is held as submitBtn and wired to
                // DialogClickHandler, while ticketCreate is held as cancelButton and wired to
                // ActionClickListener. Behaviour follows the ids, not these variable names.
                TextView submitBtn = (TextView) dialogView.findViewById(R.id.ticketCancel);
                TextView cancelButton = (TextView) dialogView.findViewById(R.id.ticketCreate);
                AlertDialog.Builder builder = new AlertDialog.Builder(supportTicketsActivity);
                builder.setView(dialogView);
                Dialog dialog = builder.create();
                // Set before show so the listener runs on the first display.
                dialog.setOnShowListener(new SupportDialogShowListener(supportTicketsActivity, dialog, 1));
                submitBtn.setOnClickListener(new DialogClickHandler(supportTicketsActivity, messageEdit, dialog, 3));
                cancelButton.setOnClickListener(new ActionClickListener(supportTicketsActivity, messageEdit, cancelButton, dialog, 3));
                dialog.show();
                return;
            }
            default: {
                supportTicketsActivity.loadTickets();
                return;
            }
        }
    }
}
