/*
 * Checks an account number and a bank code held in Compose state and, when both pass, launches an
 * account lookup in the view model's scope.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.AccountVerifier
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VerifyBankAccountAction(
    private val viewModel: ChatViewModel,
    private val accountNumberState: MutableState<String>,
    private val bankCodeState: MutableState<String>,
) {
    fun verify(scope: CoroutineScope) {
        val account = accountNumberState.value
        val bank = bankCodeState.value
        // clearAccountLookup runs before the check, so it is called even for input that is then
        // rejected, e.g. a 9-digit number.
        viewModel.clearAccountLookup()
        // Only a complete 10-digit account number with a chosen bank is looked up.
        if (account.length != 10 || bank.isBlank()) return
        viewModel.viewModelScope.launch { AccountVerifier(account, bank, viewModel).verify() }
    }
}
