/*
 * Checks six bank-detail text fields when a view is clicked. If they pass and a saved login token
 * and username exist, it sends an update request through a Retrofit call. The fields are checked
 * in a fixed order. The first failure shows a toast, in most cases moves focus to that field, and
 * stops the click. The entered values and this listener are handed to a BankUpdateCallback, so the
 * response handler can use them after the request returns.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.Bank;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.google.android.gms.internal.measurement.SavedValues;

import app.tasks2.BankUpdateCallback;
import network.ApiClient;
import network.BankUpdateRequest;
import util.AnimationStarter;

import retrofit2.Call;
import com.zenvetec.bbazjannnat777sss.R;

public final class BankDetailsClickListener implements View.OnClickListener {

    /**
     * The Bank screen is the Context for every toast, saved-value lookup and string resource in
     * onClick.
     */
    public final Bank bank;
    public final EditText holderNameField;
    public final EditText accountNumberField;
    public final EditText confirmAccountNumberField;
    public final EditText ifscField;
    public final EditText bankNameField;
    public final EditText branchNameField;

    public BankDetailsClickListener(Bank bank, EditText holderNameField, EditText accountNumberField, EditText confirmAccountNumberField, EditText ifscField, EditText bankNameField, EditText branchNameField) {
        this.bank = bank;
        this.holderNameField = holderNameField;
        this.accountNumberField = accountNumberField;
        this.confirmAccountNumberField = confirmAccountNumberField;
        this.ifscField = ifscField;
        this.bankNameField = bankNameField;
        this.branchNameField = branchNameField;
    }

    @Override
    public final void onClick(View v) {
        String holderName = AnimationStarter.textOf(this.holderNameField);
        String accountNumber = AnimationStarter.textOf(this.accountNumberField);
        String confirmAccountNumber = AnimationStarter.textOf(this.confirmAccountNumberField);
        // The IFSC text is trimmed and upper-cased before the empty check, so " ab12 " is both
        // checked and sent as "AB12".
        String ifsc = this.ifscField.getText().toString().trim().toUpperCase();
        String bankName = AnimationStarter.textOf(this.bankNameField);
        String branchName = AnimationStarter.textOf(this.branchNameField);

        if (holderName.isEmpty()) {
            Toast.makeText(bank, "Fill Account Holder Name", 0).show();
            holderNameField.requestFocus();
            return;
        }
        if (accountNumber.isEmpty()) {
            Toast.makeText(bank, "Fill Account Number", 0).show();
            accountNumberField.requestFocus();
            return;
        }
        // A blank confirmation field is filled from the account number, so leaving it empty counts
        // as a match. Only a differing non-empty value fails the check below, and that failure
        // requests no focus.
        if (confirmAccountNumber.isEmpty()) {
            confirmAccountNumberField.setText(accountNumber);
            confirmAccountNumber = accountNumber;
        }
        if (!accountNumber.equals(confirmAccountNumber)) {
            Toast.makeText(bank, "Account Number & Confirm Account Number Not Match", 0).show();
            return;
        }
        if (ifsc.isEmpty()) {
            Toast.makeText(bank, "Fill IFSC Code", 0).show();
            ifscField.requestFocus();
            return;
        }
        if (bankName.isEmpty()) {
            Toast.makeText(bank, "Fill Bank Name", 0).show();
            bankNameField.requestFocus();
            return;
        }
        if (branchName.isEmpty()) {
            Toast.makeText(bank, "Fill Branch Name", 0).show();
            branchNameField.requestFocus();
            return;
        }

        // Both values are read only after every field has passed. If either is null or empty, the
        // panel is not shown and nothing is sent.
        String token = SavedValues.get(bank, "TOKEN");
        String playerUsername = SavedValues.get(bank, "USERNAME");

        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(playerUsername)) {
            Toast.makeText(bank, "Login data not available. Please login again.", 0).show();
            return;
        }

        // The panel is made visible before the call is built and queued, so it is already showing
        // when the response arrives.
        Bank.setPanelVisible(bank, true);

        // Only the username, token, package string resource, bank name, account number and IFSC
        // are filled in; the other six string arguments are empty. The holder name and branch name
        // are not in the request and reach only the callback.
        BankUpdateRequest bankUpdateRequest = new BankUpdateRequest(
                playerUsername,
                token,
                // string resource
                bank.getString(R.string.package_value),
                "",
                "",
                "",
                bankName,
                accountNumber,
                ifsc,
                "",
                "",
                ""
        );

        Call call = ApiClient.getClient().create(api.class).UPDATE(bankUpdateRequest);
        // The callback's fields are all set before enqueue, so they are in place when the response
        // handler runs.
        BankUpdateCallback callback = new BankUpdateCallback();
        callback.listener = this;
        callback.holderName = holderName;
        callback.bankName = bankName;
        callback.accountNumber = accountNumber;
        callback.ifsc = ifsc;
        callback.branchName = branchName;
        call.enqueue(callback);
    }
}
