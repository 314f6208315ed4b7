package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.bbazjannnat777sss.Support;

/**
 * Positive button of the "Activate Messaging" dialog (kind 2): messaging is activated by Customer
 * Support, so it opens the support chat.
 */
public final class ActivationDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivationDialogListener(int kind, AppCompatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, Support.class));
    }
}
