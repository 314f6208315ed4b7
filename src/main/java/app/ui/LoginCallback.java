package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.model.LoginResponse;
import com.zenvetec.bbazjannnat777sss.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the Login screen. Kind 1 is the sign-in, value the phone entered; kind 0
 * is the password reset, value its step: "0" asks for a code, "1" sets the new password.
 */
public final class LoginCallback implements Callback {
    public final Login login;
    public final String value;
    public final int kind;

    public LoginCallback(Login login, String value, int kind) {
        this.login = login;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        login.topLayout.setVisibility(View.GONE);
        Toast.makeText(login, "No Internet Connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        login.topLayout.setVisibility(View.GONE);
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(login, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
            return;
        }
        if (kind == 1) {
            LoginResponse answer = (LoginResponse) response.body();
            Toast.makeText(login, answer.getMessage(), Toast.LENGTH_SHORT).show();
            if (answer.isStatus()) {
                // The phone is the user name that every later request sends with the token.
                SavedValues.put(login, "TOKEN", answer.getToken());
                SavedValues.put(login, "USERNAME", value);
                Intent intent = new Intent(login, Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                login.startActivity(intent);
            }
            return;
        }
        UpdateResponse answer = (UpdateResponse) response.body();
        Toast.makeText(login, answer.getMessage(), Toast.LENGTH_SHORT).show();
        if (!answer.isStatus()) {
            return;
        }
        if ("0".equals(value)) {
            // The code was sent: the reset card opens and the sign-in inputs are locked, the
            // reverse of what LoginClickListener 4 does.
            login.cardView.setVisibility(View.VISIBLE);
            login.footerLayout.setAlpha(0.5f);
            login.numberField.setEnabled(false);
            login.codeField.setEnabled(false);
        } else {
            new LoginClickListener(login, 4).onClick(null);
        }
    }
}
