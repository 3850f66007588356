/*
 * Immutable holder for an account number, bank name and order reference, with value equality over
 * all three strings.
 */
package app.chat.firebase;

import app.chat.flow.StringFormatter;
import app.chat.ui2.MiscHelpers;

public final class FlwVirtualAccountResult {
    public final String accountNumber;
    public final String bankName;
    public final String orderRef;

    public FlwVirtualAccountResult(String accountNumber, String bankName, String orderRef) {
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.orderRef = orderRef;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FlwVirtualAccountResult) {
            FlwVirtualAccountResult result = (FlwVirtualAccountResult) obj;
            // Each field is compared with String.equals on this object's value, so a null field
            // here throws NullPointerException instead of returning false.
            if (this.accountNumber.equals(result.accountNumber) && this.bankName.equals(result.bankName) && this.orderRef.equals(result.orderRef)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) adds the constant 1231 to every hash, and accountNumber's hash
        // times 31 seeds the fold of the other two fields.
        return Boolean.hashCode(true) + MiscHelpers.combineHash(MiscHelpers.combineHash(this.accountNumber.hashCode() * 31, 31, this.bankName), 31, this.orderRef);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlwVirtualAccountResult(accountNumber=");
        sb.append(this.accountNumber);
        sb.append(", bankName=");
        sb.append(this.bankName);
        sb.append(", orderRef=");
        // The fixed text handed to StringFormatter.finish says alreadyExists=true, which no field
        // stores.
        return StringFormatter.finish(sb, this.orderRef, ", alreadyExists=true)");
    }
}
