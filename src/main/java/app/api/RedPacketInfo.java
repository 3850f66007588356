/*
 * Holds one red packet's state in final fields: status, total and claimed amounts, claim limit and
 * count, expiry time, greeting, sender name and the list of claims. equals, hashCode and toString
 * each use all nine fields. Two instances are therefore equal only when every field matches,
 * including the claims compared element by element through ArrayList.equals. The list is stored by
 * reference, so later changes to it through another reference show up here and change the hash.
 */
package app.api;

import java.util.ArrayList;

import app.chat.ui2.MiscHelpers;

import app.chat.ui.EncoderHelpers;

public final class RedPacketInfo {
    public final String status;
    public final long totalKobo;
    public final long claimedKobo;
    public final int maxClaims;
    public final int claimsCount;
    public final long expiresAtMs;
    public final String greeting;
    public final String senderName;
    public final ArrayList claims;

    public RedPacketInfo(String str, long j, long j2, int i, int i2, long j3, String str2, String str3, ArrayList arrayList) {
        this.status = str;
        this.totalKobo = j;
        this.claimedKobo = j2;
        this.maxClaims = i;
        this.claimsCount = i2;
        this.expiresAtMs = j3;
        this.greeting = str2;
        this.senderName = str3;
        this.claims = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RedPacketInfo)) {
                return false;
            }
            RedPacketInfo redPacketInfo = (RedPacketInfo) obj;
            // The String and list fields are dereferenced directly, so they are expected to be
            // non-null. A null would throw a NullPointerException rather than give false.
            if (!this.status.equals(redPacketInfo.status) || this.totalKobo != redPacketInfo.totalKobo || this.claimedKobo != redPacketInfo.claimedKobo || this.maxClaims != redPacketInfo.maxClaims || this.claimsCount != redPacketInfo.claimsCount || this.expiresAtMs != redPacketInfo.expiresAtMs || !this.greeting.equals(redPacketInfo.greeting) || !this.senderName.equals(redPacketInfo.senderName) || !this.claims.equals(redPacketInfo.claims)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Starts from status.hashCode() * 31 and folds in each further field in declaration order,
        // passing 31 to every helper step, then adds claims.hashCode() last. Equal instances get
        // equal hashes because the same nine fields feed both equals and this.
        return this.claims.hashCode() + MiscHelpers.combineHash(MiscHelpers.combineHash(EncoderHelpers.hashCombineLong(EncoderHelpers.hashCombineInt(this.claimsCount, EncoderHelpers.hashCombineInt(this.maxClaims, EncoderHelpers.hashCombineLong(EncoderHelpers.hashCombineLong(this.status.hashCode() * 31, 31, this.totalKobo), 31, this.claimedKobo), 31), 31), 31, this.expiresAtMs), 31, this.greeting), 31, this.senderName);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RedPacketInfo(status=");
        sb.append(this.status);
        sb.append(", totalKobo=");
        sb.append(this.totalKobo);
        sb.append(", claimedKobo=");
        sb.append(this.claimedKobo);
        sb.append(", maxClaims=");
        sb.append(this.maxClaims);
        sb.append(", claimsCount=");
        sb.append(this.claimsCount);
        sb.append(", expiresAtMs=");
        sb.append(this.expiresAtMs);
        sb.append(", greeting=");
        sb.append(this.greeting);
        sb.append(", senderName=");
        sb.append(this.senderName);
        sb.append(", claims=");
        sb.append(this.claims);
        sb.append(")");
        return sb.toString();
    }
}
