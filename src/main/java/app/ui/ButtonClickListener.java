/*
 * Handles three buttons of the Mainforget screen, chosen by mode. Mode 0 goes back to Login and
 * clears the screens above it. Mode 1 checks the phone number and calls submitForgetRequest with
 * "0". Any other mode checks the code and both password fields and calls submitForgetRequest with
 * "1". The loading overlay is made visible just before either request, and each failed check shows
 * one toast and returns.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.Mainforget;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Mainforget screen;

    public ButtonClickListener(Mainforget mainforget, int mode) {
        this.mode = mode;
        this.screen = mainforget;
    }

    @Override
    public final void onClick(View view) {
        Mainforget mainforget = this.screen;
        // This is the default message used by the phone-length check. The other branches overwrite
        // it before showing a toast.
        String str = "Invalid Registered Number";
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(mainforget, (Class<?>) Login.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a Login already in the back stack and drops the
                // screens above it. The finish call then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainforget.startActivity(intent);
                mainforget.finish();
                return;
            case 1:
                // The text is trimmed, so spaces alone count as empty. Only the length is checked
                // later, so any ten characters pass.
                String phone = mainforget.num.getText().toString().trim();
                if (phone.isEmpty()) {
                    str = "Fill Phone Number";
                    Toast.makeText(mainforget, str, 0).show();
                    return;
                }
                if (phone.length() != 10) {
                    Toast.makeText(mainforget, str, 0).show();
                    return;
                } else {
                    // 0 is View.VISIBLE. The overlay is shown before the request is sent.
                    mainforget.loadingOverlay.setVisibility(0);
                    mainforget.submitForgetRequest("0");
                    return;
                }
            default:
                // username supplies the code and otp the new password, in the order that
                // submitForgetRequest sends them. Checks stop at the
                // first failure, so one message shows per click.
                String code = mainforget.username.getText().toString().trim();
                String newPassword = mainforget.otp.getText().toString().trim();
                // EditCode holds the confirmation text, which is compared with otp below.
                String confirmPassword = mainforget.EditCode.getText().toString().trim();
                if (code.isEmpty()) {
                    str = "Fill Verification Code";
                    Toast.makeText(mainforget, str, 0).show();
                    return;
                }
                // Only the length is checked, so any six characters pass as the code.
                if (code.length() != 6) {
                    str = "Enter 6 Digit Verification Code";
                    Toast.makeText(mainforget, str, 0).show();
                    return;
                }
                if (newPassword.isEmpty()) {
                    str = "Fill New Password";
                    Toast.makeText(mainforget, str, 0).show();
                    return;
                }
                if (newPassword.length() < 6) {
                    str = "Password must be at least 6 characters";
                    Toast.makeText(mainforget, str, 0).show();
                    return;
                } else if (confirmPassword.isEmpty()) {
                    str = "Fill Confirm Password";
                    Toast.makeText(mainforget, str, 0).show();
                    return;
                } else if (!newPassword.equals(confirmPassword)) {
                    str = "New Password And Confirm Password Should be Same";
                    Toast.makeText(mainforget, str, 0).show();
                    return;
                } else {
                    mainforget.loadingOverlay.setVisibility(0);
                    mainforget.submitForgetRequest("1");
                    return;
                }
        }
    }
}
