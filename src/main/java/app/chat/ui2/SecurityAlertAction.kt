/*
 * Click callback that starts a security alert review in the view model's coroutine scope, passing
 * true for mode 0 and false for any other mode.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SecurityAlertReviewAction
import com.drarito.chat.data.model.SecurityAlert
import kotlinx.coroutines.launch

class SecurityAlertAction(
    private val viewModel: ChatViewModel,
    private val alert: SecurityAlert,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The id is read before launch, so the coroutine captures only the id.
                val alertId = alert.id
                viewModel.viewModelScope.launch { SecurityAlertReviewAction(viewModel, alertId, true).run() }
            }
            else -> {
                val alertId = alert.id
                viewModel.viewModelScope.launch { SecurityAlertReviewAction(viewModel, alertId, false).run() }
            }
        }
    }
}
