/*
 * Immutable record of one role assigned to an account, including whether that assignment is
 * active.
 */
package app.chat.ui2

data class RoleAssignment(
    val id: String,
    val accountId: Int,
    val phone: String,
    val firebaseUid: String,
    val roleType: String,
    val isActive: Boolean,
    val assignedAt: String,
)
