/*
 * Adds a beneficiary through callRepo. On success it refreshes chats and passes true to callback;
 * any exception shows the message and passes false. setNotificationsEnabled is set to true first
 * and reset to false in finally.
 */
package app.chat.viewmodel


internal suspend fun addBeneficiaryCoroutine(
    viewModel: ChatViewModel,
    targetUid: String,
    accountType: Int,
    callback: (Boolean) -> Unit,
) {
    viewModel.setNotificationsEnabled(true)
    try {
        try {
            viewModel.callRepo.addBeneficiary(targetUid, accountType)
            viewModel.showError("✅ Beneficiary added")
            viewModel.refreshChats()
            callback(true)
        } catch (e: Exception) {
            viewModel.showError("Couldn't add: ${e.message}")
            callback(false)
        }
    } finally {
        viewModel.setNotificationsEnabled(false)
    }
}
