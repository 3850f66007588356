/*
 * Holds one user's subscription to a single feature, with the price in kobo and times in epoch
 * milliseconds, and derives access from the status alone.
 */
package com.drarito.chat.data.model

// ── Billing / Subscriptions ───────────────────────────────────────────────────

data class FeatureSubscription(
    val uid: String                 = "",
    val feature: String             = "",
    val status: String              = "trial",   // "trial" and "active" grant access
    val priceKobo: Long             = 0L,
    val trialEndsAtMillis: Long     = 0L,
    val currentPeriodEndMillis: Long = 0L,
    val createdAtMillis: Long       = 0L,
    val lastChargeAtMillis: Long    = 0L,
    val lastChargeStatus: String    = ""
) {
    /**
     * Matching is exact and case-sensitive, and the end times are never checked, so a record built
     * with defaults already grants access.
     */
    val isAccessAllowed: Boolean get() = status == "trial" || status == "active"
}
