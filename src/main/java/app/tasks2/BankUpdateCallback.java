package app.tasks2;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.Bank;
import com.zenvetec.bbazjannnat777sss.model.UpdateResponse;

import app.ui.BankDetailsClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to a bank-details update. The values are saved on this device only when the server accepts
 * them, so Bank and the withdraw checks then read what the server holds. The holder and branch
 * names are saved from here because the request does not carry them.
 */
public final class BankUpdateCallback implements Callback {
    public BankDetailsClickListener listener;
    public String holderName;
    public String bankName;
    public String accountNumber;
    public String ifsc;
    public String branchName;

    @Override
    public final void onResponse(Call call, Response response) {
        Bank bank = listener.bank;
        Bank.setPanelVisible(bank, false);
        UpdateResponse reply = (UpdateResponse) response.body();
        if (!response.isSuccessful() || reply == null) {
            Toast.makeText(bank, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
            return;
        }
        if (reply.isStatus()) {
            SavedValues.put(bank, "BANKHOLDER", holderName);
            SavedValues.put(bank, "ACCOUNT", accountNumber);
            SavedValues.put(bank, "BANKNAME", bankName);
            SavedValues.put(bank, "IFSC", ifsc);
            SavedValues.put(bank, "BRANCH", branchName);
        }
        Toast.makeText(bank, TextUtils.isEmpty(reply.getMessage()) ? (reply.isStatus() ? "Bank details saved" : "Update failed") : reply.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Bank.setPanelVisible(listener.bank, false);
        Toast.makeText(listener.bank, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
