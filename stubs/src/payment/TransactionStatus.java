// Stand-in for the EasyUpiPayment library: the outcome a UPI app reports for a transaction.
package payment;

public enum TransactionStatus {
    FAILURE,
    SUCCESS,
    SUBMITTED
}
