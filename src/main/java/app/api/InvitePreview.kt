package app.api

// ── Group Invite Links ────────────────────────────────────────────────────────

data class InvitePreview(
    val name: String,
    val emoji: String,
    val description: String,
    val photoUrl: String,
    val memberCount: Int
)
