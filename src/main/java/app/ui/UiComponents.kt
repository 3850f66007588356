package app.ui

import androidx.compose.ui.graphics.vector.ImageVector
import app.chat.icons.JavaIcons
import com.drarito.chat.data.model.Message

/** Helpers shared by the screens and the view model; each member is here because a built file calls it. */
object UiComponents {
    /**
     * The text of [msg] as [uid] reads it. Nothing in this program encrypts a message end to end,
     * so the stored text is the text.
     */
    @JvmStatic
    fun decryptMessageText(msg: Message, uid: String): String = msg.text

    /** The icon of a call this user received. */
    @JvmStatic
    fun getCallReceivedIcon(): ImageVector = JavaIcons.callReceivedIcon()
}
