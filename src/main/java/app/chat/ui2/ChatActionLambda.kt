/*
 * Packs a UI event handler into one no-argument function object: each instance stores up to four
 * captured values and an action code, and invoke picks the branch for that code and casts the
 * stored values to the types that branch expects. The branches start a call, select a message
 * after a gesture, hand a conversation to a callback directly or through a view-model job, forward
 * selected messages, or mark a user for sending. Because the values are stored untyped, arguments
 * that don't match their code's branch only fail, with a ClassCastException, when invoke runs.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.viewModelScope
import app.chat.actions.ForwardCallback
import app.chat.local.AppHelpers
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ConversationUpdateJob
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.User
import kotlinx.coroutines.launch

internal class ChatActionLambda : (() -> Unit) {
    val action: Int
    val primary: Any?
    val item: Any?
    val context: Any?

    val state: MutableState<Any?>
    /**
     * General form: the caller chooses the code, and primary must be a function for branches 0 and
     * 3, which call it.
     */
    constructor(primary: Function<*>, item: Any?, context: Any?, state: MutableState<Any?>, action: Int) {
        this.action = action
        this.primary = primary
        this.item = item
        this.context = context
        this.state = state
    }

    /**
     * Fixes the code to 4, which no branch matches, so these instances run the else branch with a
     * User and three states.
     */
    constructor(item: User, state: MutableState<Any?>, primary: MutableState<Any?>, context: MutableState<Any?>) {
        this.action = 4
        this.primary = primary
        this.item = item
        this.context = context
        this.state = state
    }

    /**
     * Same fields as the first constructor, but here state comes before context, so check the
     * argument order when adding a call site.
     */
    constructor(primary: Any?, item: Any?, state: MutableState<Any?>, context: MutableState<Any?>, action: Int) {
        this.action = action
        this.primary = primary
        this.item = item
        this.context = context
        this.state = state
    }

    override fun invoke() {
        when(this.action) {
            // Clears the state before starting the call, then passes the user and the call kind
            // taken from the CallInfo.
            0 -> {
                this.state.value = null
                val type: CallKind = (this.context as CallInfo).type
                (this.primary as (User, CallKind) -> Unit).invoke(this.item as User, type)
            }
            1 -> {
                // Selection needs a magnitude above 120 in either direction: a stored -130f
                // selects the message and vibrates, while exactly 120f only gets the reset.
                if (kotlin.math.abs((this.state.value as kotlin.Number).toFloat()) > 120.0f) {
                    (this.context as MutableState<Any?>).value = this.primary as Message
                    (this.item as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                }

                // The reset runs in both cases, so the next gesture starts from zero.
                this.state.value = 0.0f
            }
            3 -> {
                val originalSwipeable: Int = (this.state.value as Number).toInt()
                val existingMap0: (Conversation) -> Unit = (this.primary as Function1<Conversation, Unit>)
                val conversation0: Conversation = (this.item as Conversation)
                // A zero in state hands the conversation straight to the callback; any other value
                // first launches ConversationUpdateJob in the view-model scope with the
                // conversation id and a wrapped callback.
                if (originalSwipeable == 0) {
                    existingMap0.invoke(conversation0)
                }
                else {
                    val conversationId = conversation0.id
                    val callback = ConversationCallback(existingMap0, conversation0, 3)
                    val viewModel = this.context as ChatViewModel
                    viewModel.viewModelScope.launch(
                        block = ConversationUpdateJob(viewModel, conversationId, callback, null)
                    )
                }
            }
            2 -> {
                val groups: List<String> = (this.state.value as List<String>)
                val context2: ChatViewModel = (this.primary as ChatViewModel)
                val user3: User = (this.item as User)
                context2.forwardMessages(user3, ForwardCallback(2, context2, groups))
                (this.context as MutableState<Any?>).value = false
                this.state.value = emptyList<String>()
                // Three selected entries give "3 messages forwarded to <name>"; one entry or an
                // empty list gives the singular text, both shown through showError.
                if (groups.size > 1) {
                    context2.showError(groups.size.toString() + " messages forwarded to " + user3.name)
                }
                else {
                    context2.showError("Message forwarded to " + user3.name)
                }
            }
            else -> {
                // Stores the user, sets primary to the "send" marker and switches the context flag
                // on.
                this.state.value = (this.item as User)
                (this.primary as MutableState<Any?>).value = "send"
                AppHelpers.setBooleanState((this.context as MutableState<Any?>), true)
            }
        }
    }
}
