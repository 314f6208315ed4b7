// Stand-in for the EasyUpiPayment library: its payment status listener, which AddPoint implements.
package callbacks;

import payment.TransactionDetails;

public interface ResultCallback {
    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onTransactionCancelled();
}
