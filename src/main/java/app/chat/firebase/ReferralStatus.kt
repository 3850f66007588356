package app.chat.firebase

/** Snapshot of the current user's referral code, share link, invite count and free-amount figures. */
data class ReferralStatus(
    val code: String,
    val shareUrl: String,
    val invitedCount: Int,
    val remainingFreeKobo: Long,
    val thresholdKobo: Long
)
