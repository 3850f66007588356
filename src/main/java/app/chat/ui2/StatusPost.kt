/*
 * Holds one status post: author, input type, text, optional media and time, music, a background
 * colour that defaults to the theme primary, an optional note and reshare details.
 */
package app.chat.ui2

import androidx.compose.ui.graphics.Color
import app.chat.ChatTheme
import com.drarito.chat.data.model.User

data class StatusPost(
    val id: String,
    val user: User,
    val type: InputType,
    val text: String,
    val mediaUri: String?,
    val bgColor: Color = ChatTheme.primaryColor,
    val time: String?,
    val musicTitle: String,
    val musicUrl: String,
    val note: String = "",
    val isReshare: Boolean = false,
    val resharedFromName: String = ""
)
