/*
 * Pairs a count with a price in kobo. equals, hashCode and toString all use both fields.
 */
package app.api;

public final class GroupBuyTier {
    public final int count;
    public final long priceKobo;

    public GroupBuyTier(int count, long priceKobo) {
        this.count = count;
        this.priceKobo = priceKobo;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupBuyTier)) {
            return false;
        }
        GroupBuyTier groupBuyTier = (GroupBuyTier) other;
        return this.count == groupBuyTier.count && this.priceKobo == groupBuyTier.priceKobo;
    }

    public final int hashCode() {
        // For example, count 5 and priceKobo 100 give Long.hashCode(100) + 5 * 31 = 100 + 155 =
        // 255.
        return Long.hashCode(this.priceKobo) + (Integer.hashCode(this.count) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupBuyTier(count=");
        sb.append(this.count);
        sb.append(", priceKobo=");
        sb.append(this.priceKobo);
        sb.append(")");
        return sb.toString();
    }
}
