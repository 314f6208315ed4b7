// Stand-in for the EasyUpiPayment library: the builder that checks a UPI payment request and pairs
// it with the activity that starts the payment screen.
package app.upi;

import android.app.Activity;
import android.util.Pair;

import payment.Payment;

public final class PaymentBuilder {
    public final Activity activity;
    public String payeeVpa;
    public String payeeName;
    public String merchantCode;
    public String transactionId;
    public String transactionRefId;
    public String description;
    public String amount;

    public PaymentBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Throws IllegalStateException naming the first field that a UPI app would refuse: a payee
     * address without "@", a blank name or id, or an amount not written as rupees and paise.
     */
    public final Pair<Activity, Payment> build() {
        if (payeeVpa == null || !payeeVpa.matches("[\\w.-]+@[\\w-]+")) {
            throw new IllegalStateException("Payee VPA address should be valid (For e.g. example@vpa)");
        }
        if (isBlank(payeeName) || isBlank(transactionId) || isBlank(transactionRefId) || isBlank(description)) {
            throw new IllegalStateException("Payee name, transaction ids and description must not be blank");
        }
        if (amount == null || !amount.matches("\\d+\\.\\d\\d")) {
            throw new IllegalStateException("Amount should be valid positive number and in decimal format (For e.g. 100.00)");
        }
        Payment payment = new Payment();
        payment.vpa = payeeVpa;
        payment.name = payeeName;
        payment.payeeMerchantCode = merchantCode;
        payment.txnId = transactionId;
        payment.txnRefId = transactionRefId;
        payment.description = description;
        payment.amount = amount;
        return new Pair<>(activity, payment);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
