package app.chat.ui2

import androidx.compose.ui.graphics.vector.ImageVector

/** Permission item data class. */
data class PermissionItem(
    val icon: ImageVector,
    val title: String,
    val description: String,
    val manifestPermission: String?
)
