/*
 * Holds one balanceKobo value. equals and hashCode use only that long, and toString appends it
 * through Logger2.appendLongAndBuild, giving text such as TipResult(balanceKobo=500).
 */
package app.api;

import app.util.Logger2;

public final class TipResult {
    public final long balanceKobo;

    public TipResult(long j) {
        this.balanceKobo = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipResult)) {
            return false;
        }
        return this.balanceKobo == ((TipResult) obj).balanceKobo;
    }

    public final int hashCode() {
        return Long.hashCode(this.balanceKobo);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TipResult(balanceKobo=");
        return Logger2.appendLongAndBuild(this.balanceKobo, ")", sb);
    }
}
