/*
 * Closes the dialog the listener was built with. Every mode, including the default, ends in the
 * same dismiss call, so whichever mode is passed, a click closes the dialog.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.Logins;
import com.zenvetec.bbazjannnat777sss.MainActivity;
import com.zenvetec.bbazjannnat777sss.Main_Screen;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int mode;
    /**
     * Captured at construction, so a click closes this dialog instance and not whatever dialog
     * happens to be showing.
     */
    public final AlertDialog dialog;

    /**
     * Any int is accepted; values above 8 and negative values fall to the default branch, which
     * also dismisses.
     */
    public DismissClickListener2(AlertDialog alertDialogHandle, int i) {
        this.mode = i;
        this.dialog = alertDialogHandle;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialogHandle = this.dialog;
        switch (this.mode) {
            case 0:
                alertDialogHandle.dismiss();
                break;
            case 1:
                alertDialogHandle.dismiss();
                break;
            case 2:
                alertDialogHandle.dismiss();
                break;
            case 3:
                alertDialogHandle.dismiss();
                break;
            case 4:
                alertDialogHandle.dismiss();
                break;
            case 5:
                alertDialogHandle.dismiss();
                break;
            case 6:
                alertDialogHandle.dismiss();
                break;
            case 7:
                alertDialogHandle.dismiss();
                break;
            case 8:
                int i8 = MainActivity.DEFAULT_FLAG;
                alertDialogHandle.dismiss();
                break;
            default:
                int i9 = Main_Screen.DEFAULT_FLAG;
                alertDialogHandle.dismiss();
                break;
        }
    }
}
