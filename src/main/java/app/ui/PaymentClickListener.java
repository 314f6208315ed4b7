/*
 * Checks a phone number typed on the payment page and sends it to the server as one of three
 * wallet types, chosen by the paymentType string given at construction. Each type builds the same
 * BankUpdateRequest but puts the number in a different field slot. The reply goes to a
 * ScreenRequestCallback that is given the matching key name.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.PaymentPage;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.api.api;
import network.ApiClient;
import network.BankUpdateRequest;

import retrofit2.Call;

public final class PaymentClickListener implements View.OnClickListener {

    public final PaymentPage page;

    public final TextView phoneInput;

    public final String paymentType;

    public PaymentClickListener(PaymentPage page, TextView phoneInput, String paymentType) {
        this.page = page;
        this.phoneInput = phoneInput;
        this.paymentType = paymentType;
    }

    @Override
    public final void onClick(View v) {
        // An empty field gets its own message before the length check, so "" shows "Fill Phone
        // Number" and "98765" shows "Invalid Phone Number".
        if (phoneInput.getText().toString().isEmpty()) {
            Toast.makeText(page, "Fill Phone Number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (phoneInput.getText().length() != 10) {
            Toast.makeText(page, "Invalid Phone Number", Toast.LENGTH_SHORT).show();
            return;
        }
        api apiService = ApiClient.getClient().create(api.class);
        String token = com.google.android.gms.internal.measurement.SavedValues.get(page, "TOKEN");
        String username = com.google.android.gms.internal.measurement.SavedValues.get(page, "USERNAME");
        Call call = null;
        String key = null;

        // The number fills exactly one slot after usertype: the third for "1", the second for "2"
        // and the first for "3". All other slots are empty strings.
        if (paymentType.equals("1")) {
            call = apiService.UPDATE(new BankUpdateRequest(
                    username,
                    token,
                    page.getString(R.string.usertype),
                    "", "",
                    phoneInput.getText().toString(),
                    "", "", "", "", "", ""
            ));
            key = "PAYTM";

        } else if (paymentType.equals("2")) {
            call = apiService.UPDATE(new BankUpdateRequest(
                    username,
                    token,
                    page.getString(R.string.usertype),
                    "",
                    phoneInput.getText().toString(),
                    "", "", "", "", "", "", ""
            ));
            key = "PHONEPE";

        } else if (paymentType.equals("3")) {
            call = apiService.UPDATE(new BankUpdateRequest(
                    username,
                    token,
                    page.getString(R.string.usertype),
                    phoneInput.getText().toString(),
                    "", "", "", "", "", "", "", ""
            ));
            key = "GPAY";
        }

        // Any paymentType other than "1", "2" or "3" leaves call null, so no request is sent and
        // only a toast appears.
        if (call != null) {
            // The key passed here is set in the same branch as the request, so it always matches
            // the slot the number went into.
            call.enqueue(new com.google.android.gms.internal.vision.ScreenRequestCallback(this, key, 22, false));

        } else {
            Toast.makeText(page, "Payment type not selected properly", Toast.LENGTH_SHORT).show();
        }
    }
}
