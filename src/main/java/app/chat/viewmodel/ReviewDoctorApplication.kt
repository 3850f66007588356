/*
 * Submits an approve or reject decision for a doctor application and shows matching confirmation
 * text; failures go to MiscHelpers.sendMessage with a prefix.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result
import kotlinx.coroutines.launch

fun ChatViewModel.reviewDoctorApplication(appId: String, approve: Boolean) {
    viewModelScope.launch {
        // Any result other than Success or Error is ignored.
        when (val result = chatRepository.updateDoctorStatus(appId, approve)) {
            is Result.Success -> showError(if (approve) "✅ Doctor approved" else "Application rejected")
            is Result.Error -> MiscHelpers.sendMessage("Couldn't review: ", result.message, this@reviewDoctorApplication)
            else -> {}
        }
    }
}
