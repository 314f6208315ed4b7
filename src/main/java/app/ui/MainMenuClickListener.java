/*
 * Routes taps on the main screen to other screens by kind, with several kinds first playing
 * Main_Screen.pressBounce on the tapped view. Kind 5 opens a system image picker whose result
 * returns to Main_Screen under request code 501, and kinds 6 and 7 both call loadPaymentSettings,
 * differing only in the bounce.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.GaliDesawar;
import com.zenvetec.bbazjannnat777sss.GameRates;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Password;
import com.zenvetec.bbazjannnat777sss.Timetable;
import com.zenvetec.bbazjannnat777sss.TransferPoint;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;
import com.zenvetec.bbazjannnat777sss.activitypassbook;

/**
 * Click listener for Main_Screen, selected by an integer kind.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 8 have their own cases; every other value opens GaliDesawar.
     */
    public final int kind;
    public final Main_Screen activity;

    public MainMenuClickListener(Main_Screen activity, int kind) { this.kind = kind; this.activity = activity; }

    @Override public final void onClick(View view) {
        Main_Screen activity = this.activity;
        switch (kind) {
            case 0: activity.startActivity(new Intent(activity, Password.class)); break;
            case 1: {
                Intent passbook = new Intent(activity, TransferPoint.class);
                // A missing stored value is replaced by an empty string, so TransferPoint always
                // receives a non-null list extra.
                String values = com.google.android.gms.internal.measurement.SavedValues.get(activity, "Notification");
                if (values == null) values = "";
                passbook.putExtra("list", values);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an instance of the target
                // already in the task instead of stacking another copy on top.
                passbook.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(passbook);
                break;
            }
            case 2: {
                Intent openCroller = new Intent(activity, Timetable.class);
                openCroller.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(openCroller);
                break;
            }
            // The passbook opens only when the account flag is exactly "0" (active). Any other value, including
            // null, does nothing.
            case 3: if ("0".equals(activity.pendingPhotoPath)) activity.startActivity(new Intent(activity, activitypassbook.class)); break;
            case 4: Main_Screen.pressBounce(view); activity.startActivity(new Intent(activity, GameRates.class)); break;
            case 5:
                Main_Screen.pressBounce(view);
                // Any exception thrown while building or launching either intent ends in the
                // Unable to open gallery toast rather than a crash.
                try {
                    // ACTION_OPEN_DOCUMENT with the persistable grant lets the chosen URI stay
                    // readable after restarts once the receiver takes the permission; when no app
                    // resolves it, an ACTION_GET_CONTENT chooser is used instead.
                    Intent openable = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    openable.addCategory(Intent.CATEGORY_OPENABLE);
                    openable.setType("image/*");
                    openable.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    openable.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    if (openable.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivityForResult(openable, 501);
                    } else {
                        Intent fallback = new Intent(Intent.ACTION_GET_CONTENT);
                        fallback.setType("image/*");
                        fallback.addCategory(Intent.CATEGORY_OPENABLE);
                        activity.startActivityForResult(Intent.createChooser(fallback, "Select profile photo"), 501);
                    }
                } catch (Exception e) { Toast.makeText(activity, "Unable to open gallery", Toast.LENGTH_SHORT).show(); }
                break;
            case 6: activity.loadPaymentSettings(); break;
            case 7: Main_Screen.pressBounce(view); activity.loadPaymentSettings(); break;
            case 8: Main_Screen.pressBounce(view); activity.startActivity(new Intent(activity, WithdrawPoint.class)); break;
            default: Main_Screen.pressBounce(view); activity.startActivity(new Intent(activity, GaliDesawar.class)); break;
        }
    }
}
