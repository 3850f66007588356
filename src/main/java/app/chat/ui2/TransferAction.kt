/*
 * A no-argument action with three modes. Modes 0 and 1 parse the amount text as a Long, reset the
 * form state and launch a payment coroutine on the view model scope. Any other mode, which the
 * secondary constructor selects with 2, saves a changed display name and a status text on
 * Dispatchers.IO. The five state objects are typed Any? and cast to String or Boolean depending on
 * mode, so the caller must fill them to match.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.PaymentSender
import app.chat.viewmodel.SendPaymentJob
import app.chat.viewmodel.StatusUpdateContinuation
import app.chat.viewmodel.UpdateDisplayName
import com.drarito.chat.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransferAction(
    private val repository: ChatViewModel,
    private val user: User?,
    private val amountState: MutableState<Any?>,
    private val recipientState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val mode: Int
) : () -> Unit
{
    constructor(
        amountState: MutableState<Any?>,
        recipientState: MutableState<Any?>,
        user: User?,
        repository: ChatViewModel,
        messageState: MutableState<Any?>
    ) : this(repository, user, amountState, recipientState, messageState, 2)

    override fun invoke() {
        when (this.mode) {
            0 -> {
                val value = amountState.value
                // A non-numeric or empty amount is rejected here, before any field is cleared.
                val j = (value as String).toLongOrNull() ?: return
                // Fields are cleared before the payment coroutine starts, so the form resets
                // whatever the payment's outcome.
                recipientState.value = java.lang.Boolean.FALSE
                amountState.value = ""
                messageState.value = ""
                val callback = IdKeySelector(29)
                repository.viewModelScope.launch(block = SendPaymentJob(repository, this.user, j, callback, null))
            }
            1 -> {
                val value2 = amountState.value
                // Same rule as mode 0: an amount such as "12a" or "" returns before any state
                // changes.
                val j2 = (value2 as String).toLongOrNull() ?: return
                recipientState.value = null
                messageState.value = null
                amountState.value = ""
                repository.clearEditState()
                val v2 = SelectorLambda(0)
                // This mode needs a non-null user; by this point the fields and edit state are
                // already cleared.
                val target = this.user!!
                repository.viewModelScope.launch(block = PaymentSender(repository, target, j2, v2, null))
            }
            else -> {
                // Saves the edited display name and status text
                amountState.value = java.lang.Boolean.FALSE
                val s = recipientState.value as String
                // The name is sent only when it is non-blank, differs from the user's current name
                // and the uid is non-blank. The comparison uses the untrimmed text, but "  x  " is
                // sent as "x".
                if (!s.isBlank()) {
                    val value3 = recipientState.value as String
                    if (value3 != this.user?.getName()) {
                        val v = recipientState.value as String
                        val str = repository.getCurrentUid2()
                        val trim = v.trim().toString()
                        if (!(str.isBlank() || trim.isBlank())) {
                            repository.viewModelScope.launch(Dispatchers.IO, block = UpdateDisplayName(null, str, trim, repository))
                        }
                    }
                }
                // The status step runs regardless of the name step, whenever both uid and status
                // are non-blank, and the text is sent untrimmed.
                val value4 = messageState.value as String
                val value5 = repository.getCurrentUid2()
                if (!value5.isBlank() && !value4.isBlank()) {
                    repository.viewModelScope.launch(Dispatchers.IO, block = StatusUpdateContinuation(null, value5, value4, repository))
                }
            }
        }
    }
}
