package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.Logins;
import com.zenvetec.bbazjannnat777sss.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the password reset on Logins; step "0" asks for a code, "1" sets the new
 * password. The overlay that requestForgetResponse showed fades out first.
 */
public final class LoginsCallback implements Callback {
    public final Logins logins;
    public final String step;
    public final int kind;

    public LoginsCallback(Logins logins, String step, int kind) {
        this.logins = logins;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Logins.hideOverlay(logins);
        Toast.makeText(logins, "No Internet Connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Logins.hideOverlay(logins);
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(logins, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
            return;
        }
        UpdateResponse answer = (UpdateResponse) response.body();
        Toast.makeText(logins, answer.getMessage(), Toast.LENGTH_SHORT).show();
        if (!answer.isStatus()) {
            return;
        }
        if ("0".equals(step)) {
            // The code was sent: the number card gives way to the code and new password card.
            Logins.hideView(logins.cardPassword);
            logins.cardPhone.setAlpha(1f);
            logins.cardPhone.setTranslationY(0f);
            logins.cardPhone.setVisibility(View.VISIBLE);
        } else {
            logins.clearInputs();
            Logins.hideView(logins.cardPhone);
        }
    }
}
