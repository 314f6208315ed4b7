package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetec.bbazjannnat777sss.SupportTicketsActivity;

/**
 * Kind 1: sizes the new-ticket dialog to 92% of the screen width when shown, as DialogShowListener
 * does for the challenge dialogs.
 */
public final class SupportDialogShowListener implements DialogInterface.OnShowListener {
    public final SupportTicketsActivity activity;
    public final Dialog dialog;
    public final int kind;

    public SupportDialogShowListener(SupportTicketsActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.92f), -2);
        }
    }
}
