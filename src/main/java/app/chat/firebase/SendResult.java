/*
 * Immutable value type wrapping one long balance; its equality, hashing and text form all depend
 * on that field alone.
 */
package app.chat.firebase;

import logging.Logger2;

/**
 * Result of a send: the wallet balance left afterwards, in kobo.
 */
public final class SendResult {
    public final long walletBalanceKobo;

    public SendResult(long walletBalanceKobo) {
        this.walletBalanceKobo = walletBalanceKobo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendResult)) {
            return false;
        }
        SendResult sendResult = (SendResult) other;
        return this.walletBalanceKobo == sendResult.walletBalanceKobo;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so a balance of 150000 hashes to
        // 150000.
        return Long.hashCode(this.walletBalanceKobo);
    }

    @Override
    public final String toString() {
        // Logger2.appendValueAndSuffix builds the text from this prefix, the balance and a closing
        // parenthesis.
        StringBuilder builder = new StringBuilder("SendResult(walletBalanceKobo=");
        return Logger2.appendValueAndSuffix(this.walletBalanceKobo, ")", builder);
    }
}
