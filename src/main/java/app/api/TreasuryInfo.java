/*
 * Holds a treasury's balance, goal amount, goal title, admin flag and transaction list in final
 * fields. equals and hashCode both use all five fields, with the transactions compared element by
 * element through ArrayList.equals. The list is stored by reference, so changes made to it
 * elsewhere alter equality and the hash.
 */
package app.api;

import java.util.ArrayList;

import app.chat.ui2.MiscHelpers;

import app.chat.ui.EncoderHelpers;

public final class TreasuryInfo {
    public final long balanceKobo;
    public final long goalKobo;
    public final String goalTitle;
    public final boolean isAdmin;
    public final ArrayList transactions;

    public TreasuryInfo(long j, long j2, String str, boolean z, ArrayList arrayList) {
        this.balanceKobo = j;
        this.goalKobo = j2;
        this.goalTitle = str;
        this.isAdmin = z;
        this.transactions = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TreasuryInfo)) {
                return false;
            }
            TreasuryInfo treasuryInfo = (TreasuryInfo) obj;
            // goalTitle and transactions are dereferenced directly, so a null in either throws
            // instead of comparing.
            if (this.balanceKobo != treasuryInfo.balanceKobo || this.goalKobo != treasuryInfo.goalKobo || !this.goalTitle.equals(treasuryInfo.goalTitle) || this.isAdmin != treasuryInfo.isAdmin || !this.transactions.equals(treasuryInfo.transactions)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Starts from Long.hashCode(balanceKobo) * 31, folds in goalKobo, goalTitle and isAdmin
        // with 31 at each step, then adds the transactions hash.
        return this.transactions.hashCode() + EncoderHelpers.hashCombineBoolean(MiscHelpers.combineHash(EncoderHelpers.hashCombineLong(Long.hashCode(this.balanceKobo) * 31, 31, this.goalKobo), 31, this.goalTitle), 31, this.isAdmin);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TreasuryInfo(balanceKobo=");
        sb.append(this.balanceKobo);
        sb.append(", goalKobo=");
        sb.append(this.goalKobo);
        sb.append(", goalTitle=");
        sb.append(this.goalTitle);
        sb.append(", isAdmin=");
        sb.append(this.isAdmin);
        // The label is txns, so log text differs from the field name transactions.
        sb.append(", txns=");
        sb.append(this.transactions);
        sb.append(")");
        return sb.toString();
    }
}
