/*
 * Renders the text of a button inside a row. Kind 0 gives a toggle label. Any other kind gives a
 * localized prefix followed by the user's name.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import app.chat.StringResources
import com.drarito.chat.data.model.User

/**
 * Content of the enable/disable user button (kind 0) and the new chat message button.
 */
class ChatButtonContent(
    private val user: User,
    private val kind: Int,
) : @Composable (RowScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The label offers the opposite of the current state, so a disabled user reads
                // "Enable".
                val t = if (user.disabled) "Enable" else "Disable"
                Text(t, fontSize = 12.sp)
            }
            else -> Text("${StringResources.get("new_chat_message_button")} ${user.name}")
        }
    }
}
