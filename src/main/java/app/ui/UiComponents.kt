package app.ui

import androidx.compose.runtime.MutableState
import app.chat.ui2.HelpChatMessage
import app.chat.ui2.SupportCategory
import app.chat.ui2.SupportChatSendCoroutine
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Helpers shared by the screens and the view model; each member is here because a built file calls it. */
object UiComponents {
    /**
     * The text of [msg] as [uid] reads it. Nothing in this program encrypts a message end to end,
     * so the stored text is the text.
     */
    @JvmStatic
    fun decryptMessageText(msg: Message, uid: String): String = msg.text

    /**
     * Sends [text] in the support chat through SupportChatSendCoroutine, as its Send button does,
     * unless it is blank or a message is still on its way (TransferToAgentAction).
     */
    @JvmStatic
    fun submitMessageIfValid(
        scope: CoroutineScope, inputState: MutableState<String>, messagesState: MutableState<List<HelpChatMessage>>, viewModel: ChatViewModel,
        sendingState: MutableState<Boolean>, conversationIdState: MutableState<Int?>, faqMatchState: MutableState<SupportCategory?>, text: String
    ) {
        if (text.isBlank() || sendingState.value) return
        scope.launch { SupportChatSendCoroutine(text.trim(), viewModel, sendingState, messagesState, inputState, conversationIdState, faqMatchState).send() }
    }
}
