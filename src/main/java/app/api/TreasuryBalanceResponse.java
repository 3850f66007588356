/*
 * Wraps a single balanceKobo long as a value. Equality and hashing depend only on that number, and
 * toString builds text such as TreasuryBalanceResponse(balanceKobo=500) through
 * Logger2.appendLongAndBuild.
 */
package app.api;

import app.util.Logger2;

public final class TreasuryBalanceResponse {
    public final long balanceKobo;

    public TreasuryBalanceResponse(long j) {
        this.balanceKobo = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TreasuryBalanceResponse)) {
            return false;
        }
        return this.balanceKobo == ((TreasuryBalanceResponse) obj).balanceKobo;
    }

    public final int hashCode() {
        return Long.hashCode(this.balanceKobo);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TreasuryBalanceResponse(balanceKobo=");
        return Logger2.appendLongAndBuild(this.balanceKobo, ")", sb);
    }
}
