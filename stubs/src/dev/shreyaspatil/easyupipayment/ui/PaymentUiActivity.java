// Stand-in for the EasyUpiPayment library's payment screen. It opens no UPI app, so no money moves:
// it reports a cancelled payment to PaymentSession.listener and closes. Only a test's own call to
// setNextResult can make it report another outcome, once.
package dev.shreyaspatil.easyupipayment.ui;

import android.app.Activity;
import android.os.Bundle;

import app.upisession.PaymentSession;
import payment.Payment;
import payment.TransactionDetails;
import payment.TransactionStatus;

public final class PaymentUiActivity extends Activity {
    private static TransactionStatus nextResult;

    /** For tests: the status the next payment reports, as a UPI app would. */
    public static void setNextResult(TransactionStatus status) {
        nextResult = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Payment payment = (Payment) getIntent().getSerializableExtra("payment");
        TransactionStatus status = nextResult;
        nextResult = null;
        if (PaymentSession.listener != null) {
            if (status == null || payment == null) {
                PaymentSession.listener.onTransactionCancelled();
            } else {
                PaymentSession.listener.onTransactionCompleted(new TransactionDetails(payment.txnId, "00", null, status, payment.txnRefId, payment.amount));
            }
        }
        finish();
    }
}
