/*
 * Handles one callback value; kind picks the branch and how the untyped fields are cast. Kind 0
 * builds a ToggleChangeTask from context, host, owner and chatState and passes it to G_2.x along
 * with payload. Other kinds look up the value as a message id in payload. If found, a
 * ScrollToMessageTask goes to G_2.x with context as a CoroutineScope; if not, host shows a
 * not-found message.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.CoroutineScope
import app.chat.viewmodel.ChatViewModel
import z8.G_2

class ChatActionHandler(
    val payload: Any?,
    val context: Any?,
    val host: Any?,
    val owner: Any?,
    val chatState: MutableState<*>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // kind 0 handles a toggle; any other kind jumps to the message a reply points at
        when (this.kind) {
            0 -> {
                val imageUri = value as Boolean
                ToggleChangeTask(
                    this.context as Context,
                    this.host as ScreenModel,
                    this.owner as z0.r3_2,
                    this.chatState,
                    imageUri,
                    null
                ).also { block ->
                    G_2.x(this.payload as E8.e_2, null, block, 3)
                }
            }

            else -> {
                val originalMessageId = value as String
                // Finds the first Pair whose second element is a Message with this id; a null
                // second element never matches. For example, "y" in [(a, id "x"), (b, null), (c,
                // id "y")] gives 2, and no match gives -1.
                val originalIndex = (this.payload as List<*>).indexOfFirst {
                    ((it as Pair<*, *>).second as Message?)?.id == originalMessageId
                }
                if (originalIndex >= 0) {
                    ScrollToMessageTask(
                        this.owner as l0.u_2,
                        originalIndex,
                        originalMessageId,
                        this.chatState,
                        null
                    ).also { block ->
                        G_2.x(this.context as CoroutineScope, null, block, 3)
                    }
                } else {
                    (this.host as ChatViewModel).showMessage("Original message not found — it may be too old to load")
                }
            }
        }
    }
}
