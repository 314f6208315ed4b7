/*
 * TransactionDetails holds the fixed outcome of one transaction in six final fields, set once by
 * the constructor. Only transactionStatus is required to be non-null. toString, hashCode and
 * equals each cover all six fields in the same order, so two instances are equal exactly when
 * every field matches, nulls included.
 */
package payment;

import kotlin.jvm.internal.Intrinsics;
import util.AnimationStarter;

public final class TransactionDetails {
    public final String transactionId;
    public final String responseCode;
    public final String approvalRefNo;
    public final TransactionStatus transactionStatus;
    public final String transactionRefId;
    public final String amount;

    public TransactionDetails(String transactionId, String responseCode, String approvalRefNo, TransactionStatus transactionStatus, String transactionRefId, String amount) {
        // A null status fails here with Kotlin's null-parameter exception naming
        // transactionStatus, before any field is assigned.
        Intrinsics.checkNotNullParameter(transactionStatus, "transactionStatus");
        this.transactionId = transactionId;
        this.responseCode = responseCode;
        this.approvalRefNo = approvalRefNo;
        this.transactionStatus = transactionStatus;
        this.transactionRefId = transactionRefId;
        this.amount = amount;
    }

    public String toString() {
        return AnimationStarter.appendAndBuild(new StringBuilder("TransactionDetails(transactionId=").append(this.transactionId).append(", responseCode=").append(this.responseCode).append(", approvalRefNo=").append(this.approvalRefNo).append(", transactionStatus=").append(this.transactionStatus).append(", transactionRefId=").append(this.transactionRefId).append(", amount="), this.amount, ")");
    }

    public int hashCode() {
        // The hash starts from transactionId's hash, or 0 when it is null, and folds in each later
        // field as result*31 plus its hash. For example, transactionId "a" (97) and responseCode
        // "b" (98) give 97*31+98 = 3105 after the second step.
        int result = this.transactionId == null ? 0 : this.transactionId.hashCode();
        result = result * 31 + (this.responseCode == null ? 0 : this.responseCode.hashCode());
        result = result * 31 + (this.approvalRefNo == null ? 0 : this.approvalRefNo.hashCode());
        result = result * 31 + (this.transactionStatus == null ? 0 : this.transactionStatus.hashCode());
        result = result * 31 + (this.transactionRefId == null ? 0 : this.transactionRefId.hashCode());
        return result * 31 + (this.amount == null ? 0 : this.amount.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionDetails)) {
            return false;
        }
        TransactionDetails transactionDetails = (TransactionDetails)other;
        // Fields are compared with Intrinsics.areEqual, so null equals only null, and the status
        // is compared by its own equals.
        return Intrinsics.areEqual(this.transactionId, transactionDetails.transactionId) && Intrinsics.areEqual(this.responseCode, transactionDetails.responseCode) && Intrinsics.areEqual(this.approvalRefNo, transactionDetails.approvalRefNo) && Intrinsics.areEqual(this.transactionStatus, transactionDetails.transactionStatus) && Intrinsics.areEqual(this.transactionRefId, transactionDetails.transactionRefId) && Intrinsics.areEqual(this.amount, transactionDetails.amount);
    }
}
