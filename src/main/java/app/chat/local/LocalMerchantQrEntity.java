/*
 * Holds one immutable merchant QR record with value-based equality: equals and hashCode cover all
 * seven fields, and toString prints them in a fixed labelled form.
 */
package app.chat.local;

import app.chat.ui.EncoderHelpers;
import app.chat.ui2.MiscHelpers;
import app.core.ValueHelpers;

public final class LocalMerchantQrEntity {
    public final long amountKobo;
    public final long expiresAt;
    public final boolean isDynamic;
    public final String merchantId;
    public final String merchantName;
    public final String qrId;
    public final long timestampMillis;

    public LocalMerchantQrEntity(String qrId, String merchantId, String merchantName, long amountKobo, long timestampMillis, long expiresAt, boolean isDynamic) {
        this.qrId = qrId;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.amountKobo = amountKobo;
        this.timestampMillis = timestampMillis;
        this.expiresAt = expiresAt;
        this.isDynamic = isDynamic;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references skip straight to true; otherwise every field must match, with
        // strings compared by equals and numbers and the flag by ==.
        if(this != obj) {
            if(!(obj instanceof LocalMerchantQrEntity)) {
                return false;
            }
            LocalMerchantQrEntity other = (LocalMerchantQrEntity) obj;
            if(!this.qrId.equals(other.qrId) || !this.merchantId.equals(other.merchantId) || !this.merchantName.equals(other.merchantName) || this.amountKobo != other.amountKobo || this.timestampMillis != other.timestampMillis || this.expiresAt != other.expiresAt || this.isDynamic != other.isDynamic) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields left to right with multiplier 0x1F (31), except 0x3C1 (961, that is 31
        // squared) at amountKobo, then adds Boolean.hashCode(isDynamic), which is 1231 for true
        // and 1237 for false.
        return Boolean.hashCode(this.isDynamic) + EncoderHelpers.hashCombineLong(EncoderHelpers.hashCombineLong(EncoderHelpers.hashCombineLong(MiscHelpers.hashCombineString(MiscHelpers.hashCombineString(this.qrId.hashCode() * 0x1F, 0x1F, this.merchantId), 0x1F, this.merchantName), 0x3C1, this.amountKobo), 0x1F, this.timestampMillis), 0x1F, this.expiresAt);
    }

    @Override
    public final String toString() {
        // qrId is printed under the label id and timestampMillis under timestamp, with an empty
        // qrData entry before timestamp, so a record with qrId Q1 begins
        // LocalMerchantQrEntity(id=Q1, merchantId=.
        StringBuilder builder = new StringBuilder("LocalMerchantQrEntity(id=");
        builder.append(this.qrId);
        builder.append(", merchantId=");
        builder.append(this.merchantId);
        builder.append(", merchantName=");
        builder.append(this.merchantName);
        builder.append(", amountKobo=");
        builder.append(this.amountKobo);
        builder.append(", qrData=, timestamp=");
        builder.append(this.timestampMillis);
        builder.append(", expiresAt=");
        builder.append(this.expiresAt);
        builder.append(", isDynamic=");
        // The last call receives isDynamic and the closing parenthesis.
        return ValueHelpers.appendBooleanAndString(builder, this.isDynamic, ")");
    }
}
