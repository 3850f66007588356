/*
 * Validates a stakeholder registration form and, if every check passes, starts the registration in
 * the view model's scope. Because the class is a () -> Unit, an instance can be passed directly as
 * a click handler. Text fields are read from their states on each invoke, while amount and
 * duration are fixed at construction.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.RegisterStakeholderAction
import kotlinx.coroutines.launch

class StakeSubmitAction(
    private val viewModel: ChatViewModel,
    private val stakeAmount: Long,
    private val durationYears: Int,
    private val nameState: androidx.compose.runtime.MutableState<String>,
    private val userIdState: androidx.compose.runtime.MutableState<String>,
    private val phoneState: androidx.compose.runtime.MutableState<String>,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val name = nameState.value
        val userId = userIdState.value
        val phone = phoneState.value
        val func = onSuccess
        // Checks run in order and stop at the first failure, so only one message appears; e.g. a
        // blank name with a zero amount reports only "Fill in all fields".
        if (name.isBlank() || userId.isBlank() || phone.isBlank()) {
            viewModel.showMessage("Fill in all fields")
            return
        }
        if (stakeAmount <= 0L) {
            viewModel.showMessage("Enter a stake amount")
            return
        }
        if (durationYears <= 0) {
            viewModel.showMessage("Enter a duration in years")
            return
        }
        viewModel.viewModelScope.launch {
            // onSuccess runs only when the registration callback reports true; on false nothing
            // further happens here.
            RegisterStakeholderAction(viewModel, name, userId, phone, stakeAmount, durationYears) { if (it) func() }.run()
        }
    }
}
