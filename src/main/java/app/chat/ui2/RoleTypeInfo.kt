package app.chat.ui2

/**
 * Groups a role's key with its display label and description.
 */
data class RoleTypeInfo(val key: String, val label: String, val description: String)
