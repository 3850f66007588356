/*
 * Holds seven figures as one immutable value: a count and a total for each of three pending groups
 * (withdrawals, sends, escrows), plus a count of flagged transactions. Every field is public and
 * final and is set once in the constructor. equals, hashCode and toString each read all seven
 * fields, so two instances built from the same numbers act as the same value.
 */
package app.chat.ui2;

import app.chat.ui.EncoderHelpers;

public final class FinancialSummaryData {
    public final int flaggedTransactionsCount;
    public final int pendingEscrowsCount;
    public final long pendingEscrowsTotalKobo;
    public final int pendingSendsCount;
    public final long pendingSendsTotalKobo;
    public final int pendingWithdrawalsCount;
    public final long pendingWithdrawalsTotalKobo;

    /**
     * Parameter order differs from field order. The three longs come first and are the
     * withdrawals, sends and escrows totals; then four ints give the withdrawals, sends and
     * escrows counts and the flagged count. For example, new FinancialSummaryData(500L, 0L, 0L, 2,
     * 0, 0, 1) means two withdrawals totalling 500 and one flagged transaction.
     */
    public FinancialSummaryData(long j, long j2, long j3, int i, int i2, int i3, int i4) {
        this.pendingWithdrawalsCount = i;
        this.pendingWithdrawalsTotalKobo = j;
        this.pendingSendsCount = i2;
        this.pendingSendsTotalKobo = j2;
        this.pendingEscrowsCount = i3;
        this.pendingEscrowsTotalKobo = j3;
        this.flaggedTransactionsCount = i4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinancialSummaryData)) {
            return false;
        }
        FinancialSummaryData financialSummaryData = (FinancialSummaryData) obj;
        // A difference in any one of the seven fields makes the objects unequal; there is no
        // tolerance or rounding.
        if (this.pendingWithdrawalsCount != financialSummaryData.pendingWithdrawalsCount || this.pendingWithdrawalsTotalKobo != financialSummaryData.pendingWithdrawalsTotalKobo || this.pendingSendsCount != financialSummaryData.pendingSendsCount || this.pendingSendsTotalKobo != financialSummaryData.pendingSendsTotalKobo || this.pendingEscrowsCount != financialSummaryData.pendingEscrowsCount || this.pendingEscrowsTotalKobo != financialSummaryData.pendingEscrowsTotalKobo || this.flaggedTransactionsCount != financialSummaryData.flaggedTransactionsCount) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in toString order and adds the flagged count's hash
        // last, so objects that are equal under equals give equal hashes.
        return Integer.hashCode(this.flaggedTransactionsCount) + EncoderHelpers.hashCombineLong(EncoderHelpers.hashCombineInt(this.pendingEscrowsCount, EncoderHelpers.hashCombineLong(EncoderHelpers.hashCombineInt(this.pendingSendsCount, EncoderHelpers.hashCombineLong(Integer.hashCode(this.pendingWithdrawalsCount) * 31, 31, this.pendingWithdrawalsTotalKobo), 31), 31, this.pendingSendsTotalKobo), 31), 31, this.pendingEscrowsTotalKobo);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FinancialSummaryData(pendingWithdrawalsCount=");
        sb.append(this.pendingWithdrawalsCount);
        sb.append(", pendingWithdrawalsTotalKobo=");
        sb.append(this.pendingWithdrawalsTotalKobo);
        sb.append(", pendingSendsCount=");
        sb.append(this.pendingSendsCount);
        sb.append(", pendingSendsTotalKobo=");
        sb.append(this.pendingSendsTotalKobo);
        sb.append(", pendingEscrowsCount=");
        sb.append(this.pendingEscrowsCount);
        sb.append(", pendingEscrowsTotalKobo=");
        sb.append(this.pendingEscrowsTotalKobo);
        sb.append(", flaggedTransactionsCount=");
        sb.append(this.flaggedTransactionsCount);
        sb.append(")");
        return sb.toString();
    }
}
