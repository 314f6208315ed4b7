/*
 * One click handler for the login screen; action picks the behaviour. Action 0 unlocks the number
 * field. Actions 1 and 6 open the forgot-password and main screens. Actions 2 and 4 reset the
 * reset-password form. Actions 3 and 5 check the two reset steps before calling
 * Login.requestForgetResponse with "0" or "1". Any other value checks the login fields, builds a
 * Login_SendData, and enqueues the API login call with a LoginCallback. All state is read from and
 * written to fields of the Login activity.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import actions.DelayedAction;

import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.MainActivity;
import com.zenvetec.bbazjannnat777sss.Mainforget;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Login_SendData;

import network.ApiClient;
import util.AnimationStarter;
import com.zenvetec.bbazjannnat777sss.R;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 select a case; every other value runs the login submit.
     */
    public final int action;
    public final Login login;

    public LoginClickListener(Login login, int action){
        this.action = action;
        this.login = login;
    }

    @Override
    public final void onClick(View view){
        switch (action) {
            case 0:
                Login login = this.login;
                // The DelayedAction built with code 6 is attached as the end action of the 120 ms
                // rotation, so it runs only after the icon turns.
                DelayedAction viewRunnable = new DelayedAction(view, 6);
                login.numberField.setEnabled(true);
                login.numberField.setClickable(true);
                login.numberField.requestFocus();
                // The caret is moved to the end of the existing text so typing continues the
                // number instead of inserting before it.
                login.numberField.setSelection(login.numberField.getText().length());
                view.animate().rotationBy(18.0f).setDuration(120L).withEndAction(viewRunnable).start();
                return;
            case 1:
                Login loginForget = this.login;
                Intent forgetIntent = new Intent(loginForget, Mainforget.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_TASK_ON_HOME
                forgetIntent.setFlags(67125248);
                loginForget.startActivity(forgetIntent);
                return;
            case 2:
                Login login2 = this.login;
                TextView phoneField = login2.phoneField;
                if (phoneField != null) {
                    phoneField.setText(LocalizedText.translate(""));
                }
                // Restores the footer opacity and re-enables both login fields so the normal login
                // form is usable again.
                login2.footerLayout.setAlpha(1.0f);
                login2.numberField.setClickable(true);
                login2.numberField.setEnabled(true);
                login2.codeField.setClickable(true);
                login2.codeField.setEnabled(true);
                return;
            case 3:
                Login login3 = this.login;
                // Only the length is checked, and it must be exactly 10 characters; a 9 or 11
                // character entry shows the toast.
                if (login3.phoneField.getText().toString().length() != 10) {
                    Toast.makeText(login3, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    login3.requestForgetResponse("0");
                    return;
                }
            case 4:
                Login login4 = this.login;
                // Like case 2, but it also hides the card and clears the pin, name and password
                // fields, so the next reset starts empty.
                login4.cardView.setVisibility(View.GONE);
                TextView phoneField2 = login4.phoneField;
                if (phoneField2 != null) {
                    phoneField2.setText(LocalizedText.translate(""));
                }
                TextView nameField = login4.nameField;
                if (nameField != null) {
                    nameField.setText(LocalizedText.translate(""));
                }
                TextView verificationField = login4.pinField;
                if (verificationField != null) {
                    verificationField.setText(LocalizedText.translate(""));
                }
                TextView passwordField = login4.passwordField;
                if (passwordField != null) {
                    passwordField.setText(LocalizedText.translate(""));
                }
                login4.footerLayout.setAlpha(1.0f);
                login4.numberField.setClickable(true);
                login4.numberField.setEnabled(true);
                login4.codeField.setClickable(true);
                login4.codeField.setEnabled(true);
                return;
            case 5:
                Login login5 = this.login;
                // The checks run in order: a pin of exactly 4 characters, a non-empty nameField
                // (new password message), a non-empty passwordField (confirm message), and then
                // equality. Only the first failure is reported.
                if (login5.pinField.getText().length() != 4) {
                    Toast.makeText(login5, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (login5.nameField.getText().toString().isEmpty()) {
                    Toast.makeText(login5, "Fill New Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (login5.passwordField.getText().toString().isEmpty()) {
                    Toast.makeText(login5, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!login5.passwordField.getText().toString().equals(login5.nameField.getText().toString())) {
                    Toast.makeText(login5, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    login5.requestForgetResponse("1");
                    return;
                }
            case 6:
                Login loginMain = this.login;
                Intent mainIntent = new Intent(loginMain, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_TASK_ON_HOME
                mainIntent.setFlags(67125248);
                loginMain.startActivity(mainIntent);
                return;
            default:
                Login login6 = this.login;
                DelayedAction viewRunnable2 = new DelayedAction(view, 7);
                // The press animation starts before validation, so it plays even when a check then
                // fails.
                AnimationStarter.pressAnimate(view, 0.96f, 0.96f, 90L).withEndAction(viewRunnable2).start();
                // topLayout is shown first and hidden again by each of the first three failed
                // checks, so it stays up only while the request goes out.
                login6.topLayout.setVisibility(View.VISIBLE);
                if (login6.numberField.getText().toString().isEmpty()) {
                    login6.topLayout.setVisibility(View.GONE);
                    Toast.makeText(login6, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The 10-character rule from case 3 also applies to the number used for login.
                if (login6.numberField.getText().toString().length() != 10) {
                    login6.topLayout.setVisibility(View.GONE);
                    Toast.makeText(login6, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (login6.codeField.getText().toString().isEmpty()) {
                    login6.topLayout.setVisibility(View.GONE);
                    Toast.makeText(login6, "Fill Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                // These two checks test the exact values that go into the request: the number as
                // returned by readText and the raw code text.
                String readText = AnimationStarter.readText(login6.numberField);
                String obj = login6.codeField.getText().toString();
                if (TextUtils.isEmpty(readText)) {
                    Toast.makeText(login6, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(obj)) {
                    Toast.makeText(login6, "Enter Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                login6.topLayout.setVisibility(View.VISIBLE);
                // The package_value string resource is sent along with the number and password.
                Login_SendData login_SendData = new Login_SendData(readText, obj, login6.getString(R.string.package_value));
                api loginResponseCall = ApiClient.getClient().create(api.class);
                LoginCallback loginResponse = new LoginCallback(login6, readText, 1);
                // The number read above is also handed to LoginCallback together with code 1, so
                // the callback has it when the reply arrives.
                loginResponseCall.LOGIN_RESPONSE_CALL(login_SendData).enqueue(loginResponse);
                return;
        }
    }
}
