/*
 * Handles the buttons of the password screen, chosen by the action given at construction: action 0
 * returns to the main screen, and any other action checks the two password fields and sends an
 * update request. The checks run as an ordered chain. The first one that fails shows a toast,
 * moves focus to the field at fault and stops. Only when every check passes is the request built
 * from the stored TOKEN and USERNAME values and queued with a ResponseDispatcher that holds this
 * screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.bidding.callback.ResponseDispatcher;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Password;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.api.api;
import network.ApiClient;
import network.BankUpdateRequest;

public final class PasswordClickListener implements View.OnClickListener {
    public final int action;

    public final Password screen;

    public PasswordClickListener(Password inout_screen, int action) {
        this.action=action;
        screen=inout_screen;
    }

    @Override
    public final void onClick(View v) {
        Password inout_screen = screen;
        switch(action){
            case 0:
            {
                int action_brif = Password.defaultFlag;

                inout_screen.getClass();
                // CLEAR_TOP reuses an existing Main_Screen and removes the activities above it;
                // finish closes this screen in every case.
                Intent i=new Intent(inout_screen, Main_Screen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inout_screen.startActivity(i);
                inout_screen.finish();
            }break;
            
            default:
            {
                String pass = util.AnimationStarter.textOf(inout_screen.passEdit);
                String confirm = util.AnimationStarter.textOf(inout_screen.confirmPassEdit);

                // The checks run in order. Pass "abc123" with confirm "abc12" stops at the confirm
                // length check, not the mismatch check, so a mismatch is reported only when both
                // fields already have at least 6 characters.
                if (pass.isEmpty()) {
                    Toast.makeText(inout_screen, "Fill Password", Toast.LENGTH_SHORT).show();
                    inout_screen.passEdit.requestFocus();
                } else if (pass.length() < 6) {
                    Toast.makeText(inout_screen, "Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
                    inout_screen.passEdit.requestFocus();
                } else if (confirm.isEmpty()) {
                    Toast.makeText(inout_screen, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                    inout_screen.confirmPassEdit.requestFocus();
                } else if (confirm.length() < 6) {
                    Toast.makeText(inout_screen, "Confirm Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
                    inout_screen.confirmPassEdit.requestFocus();
                } else if (!pass.equals(confirm)) {
                    Toast.makeText(inout_screen, "Password and Confirm Password do not match", Toast.LENGTH_SHORT).show();
                    inout_screen.confirmPassEdit.requestFocus();
                } else {
                    // The progress layout is shown and the submit button disabled before the
                    // request is queued, so further taps cannot queue a second request while the
                    // button stays disabled.
                    inout_screen.relativeLayout.setVisibility(View.VISIBLE);
                    inout_screen.submitBtn.setEnabled(false);

                    String token = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "TOKEN");
                    String username = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "USERNAME");
                    String usertype = inout_screen.getString(R.string.usertype);

                    // Only the last field slot carries the new password; every slot between
                    // usertype and it is sent as an empty string.
                    BankUpdateRequest request = new BankUpdateRequest(
                            username,
                            token,
                            usertype,
                            "", "", "", "", "", "", "", "", pass
                    );

                    api apiService = ApiClient.getClient().create(api.class);
                    // The call runs asynchronously, and its result reaches the screen through the
                    // ResponseDispatcher built with 16 and this screen.
                    apiService.UPDATE(request).enqueue(new ResponseDispatcher(16, inout_screen));
                }
            }
        }
    }
}
