/*
 * Handles taps on the profile screen's menu. One listener class serves every item, and its action
 * code, set at construction, picks what onClick does. Most codes start another activity; others
 * finish the profile screen, open its image picker, show a toast, confirm logout or open a name
 * editor. The name editor builds an AlertDialog with no positive listener and relies on
 * DialogShowListener2 in mode 0 to attach DialogClickHandler once the dialog is shown.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.DialogClickHandler;

import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.Bank;
import com.zenvetec.bbazjannnat777sss.Password;
import com.zenvetec.bbazjannnat777sss.Profile;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.TransferPoint;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;
import com.zenvetec.bbazjannnat777sss.activitypassbook;

public final class ProfileMenuClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 12 select a case, and any other value opens the passbook screen. Codes 7 and 9
     * both open Support, and 10 and 11 both open the image picker.
     */
    public final int action;
    public final Profile profile;

    public ProfileMenuClickListener(Profile profile, int action) {
        this.action = action;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        Profile activity = this.profile;
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, AddPoint.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, WithdrawPoint.class));
                break;
            case 2:
                Toast.makeText(activity, "Language option coming soon", 0).show();
                break;
            case 3:
                activity.startActivity(new Intent(activity, Password.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, Bank.class));
                break;
            case 5: {
                Intent intent = new Intent(activity, TransferPoint.class);
                // A missing saved value becomes an empty string, so TransferPoint always receives
                // a "list" extra.
                String notifications = com.google.android.gms.internal.measurement.SavedValues.get(activity, "Notification");
                intent.putExtra("list", notifications == null ? "" : notifications);
                // FLAG_ACTIVITY_CLEAR_TOP. An existing TransferPoint in the
                // back stack is reused, and the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            }
            case 6:
                new AlertDialog.Builder(activity).setTitle(LocalizedText.localize("Logout"))
                        .setMessage(LocalizedText.localize("Do you want to logout?"))
                        .setNegativeButton(LocalizedText.localize("Cancel"), null)
                        .setPositiveButton(LocalizedText.localize("Logout"), new DialogClickHandler(1, activity)).show();
                break;
            case 7:
                activity.startActivity(new Intent(activity, Support.class));
                break;
            case 8:
                // Closes the profile screen itself rather than opening another.
                activity.finish();
                break;
            case 9:
                activity.startActivity(new Intent(activity, Support.class));
                break;
            case 10:
                activity.openImagePicker();
                break;
            case 11:
                activity.openImagePicker();
                break;
            case 12: {
                EditText text = new EditText(activity);
                text.setSingleLine(true);
                // Starts from the name now shown, with the cursor placed after its last character.
                text.setText(activity.nameText.getText().toString());
                text.setSelection(text.length());
                // The screen's dpToPx converts the padding from dp, so it looks the same across
                // screen densities.
                text.setPadding(activity.dpToPx(18), activity.dpToPx(12), activity.dpToPx(18), activity.dpToPx(12));
                Dialog dialog = new AlertDialog.Builder(activity).setTitle(LocalizedText.localize("Edit Name")).setView(text)
                        .setNegativeButton(LocalizedText.localize("Cancel"), null)
                        .setPositiveButton(LocalizedText.localize("Save"), null).create();
                dialog.setOnShowListener(new DialogShowListener2(activity, dialog, text, 0));
                dialog.show();
                break;
            }
            default:
                activity.startActivity(new Intent(activity, activitypassbook.class));
                break;
        }
    }
}
