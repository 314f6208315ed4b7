/*
 * Payment holds one payment request as mutable public string fields, with the currency fixed to
 * INR rather than stored. toString, hashCode and equals all cover the same eight fields in
 * declaration order. Two payments are therefore equal, and hash alike, exactly when every field
 * matches, with null matching only null. It implements Serializable, so instances can be written
 * with standard Java serialization.
 */
package payment;

import kotlin.jvm.internal.Intrinsics;
import util.AnimationStarter;

import java.io.Serializable;

public final class Payment
implements Serializable {
    public String vpa;
    public String name;
    public String payeeMerchantCode;
    public String txnId;
    public String txnRefId;
    public String description;
    public String amount;
    public String defaultPackage;

    public String toString() {
        return AnimationStarter.appendAndBuild(new StringBuilder("Payment(currency=INR, vpa=").append(this.vpa).append(", name=").append(this.name).append(", payeeMerchantCode=").append(this.payeeMerchantCode).append(", txnId=").append(this.txnId).append(", txnRefId=").append(this.txnRefId).append(", description=").append(this.description).append(", amount=").append(this.amount).append(", defaultPackage="), this.defaultPackage, ")");
    }

    public int hashCode() {
        // 72653 is the hash of the fixed currency "INR"
        int result = 72653;
        // Each field is folded in as result*31 plus its hash, with 0 for null. For example, with
        // only vpa set to "a" (hash 97), this step gives 72653*31+97 = 2252340.
        result = result * 31 + (this.vpa == null ? 0 : this.vpa.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.payeeMerchantCode == null ? 0 : this.payeeMerchantCode.hashCode());
        result = result * 31 + (this.txnId == null ? 0 : this.txnId.hashCode());
        result = result * 31 + (this.txnRefId == null ? 0 : this.txnRefId.hashCode());
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + (this.amount == null ? 0 : this.amount.hashCode());
        return result * 31 + (this.defaultPackage == null ? 0 : this.defaultPackage.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Payment) {
            Payment payment = (Payment)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // field matches only another null.
            return Intrinsics.areEqual(this.vpa, payment.vpa) && Intrinsics.areEqual(this.name, payment.name) && Intrinsics.areEqual(this.payeeMerchantCode, payment.payeeMerchantCode) && Intrinsics.areEqual(this.txnId, payment.txnId) && Intrinsics.areEqual(this.txnRefId, payment.txnRefId) && Intrinsics.areEqual(this.description, payment.description) && Intrinsics.areEqual(this.amount, payment.amount) && Intrinsics.areEqual(this.defaultPackage, payment.defaultPackage);
        }
        return false;
    }
}
