/*
 * Sends a group's member limit and approval flag to the backend off the main thread, and mirrors
 * them into view model state only on success.
 */
package app.chat.viewmodel

import app.api.ErrorResponse
import app.api.HttpHelpers
import app.api.RedPacketSuccess
import app.api.updateGroupSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateGroupSettings(
    vm: ChatViewModel,
    callerId: String,
    chatId: String,
    maxMembers: Int,
    approvalRequired: Boolean
) {
    when (val r = withContext(Dispatchers.IO) {
        HttpHelpers.updateGroupSettings(chatId, callerId, maxMembers, approvalRequired)
    }) {
        is RedPacketSuccess -> {
            // A failed or unrecognised result leaves the previous local values untouched.
            vm.slowModeSeconds.value = maxMembers
            vm.announcementOnly.value = approvalRequired
            vm.showError("✅ Group settings updated")
        }
        is ErrorResponse -> vm.showError("Couldn't update settings: ${r.message}")
        else -> {}
    }

}
