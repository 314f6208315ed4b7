// Stand-in for the EasyUpiPayment library: the session that holds who hears the payment's outcome.
package app.upisession;

import callbacks.ResultCallback;

public final class PaymentSession {
    /** Set before the payment screen starts; PaymentUiActivity reports to it. */
    public static ResultCallback listener;
}
