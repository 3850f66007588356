/*
 * Holds a list of admin user items and a total count, both defaulting to empty.
 */
package app.chat.ui2

data class AdminUsersResponse(val totalCount: Int = 0, val users: List<AdminUserItem> = emptyList())
