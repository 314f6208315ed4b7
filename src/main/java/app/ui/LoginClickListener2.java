/*
 * Each Logins button gets its own instance with an action number. Cases 0 and 4 check the phone
 * length before going on, cases 1 to 3 only show, hide or clear views, and the default case checks
 * the reset form and sends step "1" only when every check passes.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.Logins;

/**
 * The buttons of Logins, told apart by action: 0 send the number on to Login, 1 open the reset
 * card, 2 close it, 3 step back from the code card, 4 ask for a reset code, 5 set the new password.
 */
public final class LoginClickListener2 implements View.OnClickListener {
    public final Logins logins;
    public final int action;

    public LoginClickListener2(Logins logins, int action) {
        this.logins = logins;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Logins logins = this.logins;
        switch (action) {
            case 0: {
                // Login asks for the password; it pre-fills its number field from "number".
                String number = logins.numberField.getText().toString().trim();
                if (number.isEmpty()) {
                    Toast.makeText(logins, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exactly ten characters after trimming; whether they are digits is not checked
                // here.
                if (number.length() != 10) {
                    Toast.makeText(logins, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(logins, Login.class);
                intent.putExtra("number", number);
                logins.startActivity(intent);
                return;
            }
            case 1:
                logins.cardPassword.setAlpha(1f);
                logins.cardPassword.setTranslationY(0f);
                logins.cardPassword.setVisibility(View.VISIBLE);
                return;
            case 2:
                // The phone is cleared before the card hides, so a reopened card starts empty.
                logins.phoneField.setText("");
                Logins.hideView(logins.cardPassword);
                return;
            case 3:
                logins.clearInputs();
                Logins.hideView(logins.cardPhone);
                return;
            case 4:
                // Unlike case 0, the text is not trimmed, so a number with surrounding spaces
                // fails the ten-character check.
                if (logins.phoneField.getText().toString().length() != 10) {
                    Toast.makeText(logins, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Step "0" asks for the code; the default case sends step "1" with the new
                // password.
                logins.requestForgetResponse("0");
                return;
            // Any action above 4 lands here. Checks run in order and only the first failure is
            // shown: a four-character code, then the new password, the confirm field, and finally
            // their equality.
            default: {
                // Neither password is trimmed, so leading or trailing spaces count in both the
                // empty checks and the comparison.
                String password = logins.nameField.getText().toString();
                if (logins.codeField.getText().length() != 4) {
                    Toast.makeText(logins, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                } else if (password.isEmpty()) {
                    Toast.makeText(logins, "Fill New Password", Toast.LENGTH_SHORT).show();
                } else if (logins.passwordField.getText().toString().isEmpty()) {
                    Toast.makeText(logins, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                } else if (!logins.passwordField.getText().toString().equals(password)) {
                    Toast.makeText(logins, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                } else {
                    logins.requestForgetResponse("1");
                }
            }
        }
    }
}
