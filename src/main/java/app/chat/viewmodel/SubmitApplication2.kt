/*
 * Submits a registration with the fields trimmed and the amount scaled, reports the result through
 * showError, and then clears the busy flag.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.ApiHelpers
import app.api.ApiSuccess
import kotlinx.coroutines.launch

class SubmitApplication2(
    private val amount: Long,
    private val applicantName: String,
    private val phone: String,
    private val address: String,
    private val category: String,
    private val details: String,
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        when (val result = ApiHelpers.submitDoctorRegistration(
            applicantName, phone.trim(), address.trim(),
            amount * 100, category.trim(), details.trim(),
        )) {
            is ApiSuccess -> {
                viewModel.showError("Application sent ✅ — you'll be reviewed shortly")
                // On success, a conversation load starts in viewModelScope only when xmppToken
                // returns a token, and it runs on its own rather than inside this call.
                viewModel.xmppToken()?.let { token ->
                    viewModel.viewModelScope.launch { ConversationLoader(token, viewModel).load() }
                }
            }
            is ApiError -> viewModel.showError(result.message.let { if (it.contains("pending", ignoreCase = true)) "You already have a pending application" else it })
        }
        viewModel.setBusy(false)
    }
}
