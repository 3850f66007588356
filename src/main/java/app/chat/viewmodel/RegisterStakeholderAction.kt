/*
 * Raises the SOS-sent flag for the call and lowers it in finally. On success it reloads wallet
 * data before calling back true. On failure it shows the exception message and calls back false.
 */
package app.chat.viewmodel

/** Registers a stakeholder and reports the outcome to [callback]. */
class RegisterStakeholderAction(
    private val viewModel: ChatViewModel,
    private val accountId: String,
    private val name: String,
    private val email: String,
    private val percent: Long,
    private val tier: Int,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun run() {
        viewModel.setSosSent(true)
        try {
            // percent is scaled by 100 before sending, so 25 goes out as 2500.
            viewModel.callRepo.registerStakeholder(accountId, name, email, percent * 100, tier)
            viewModel.showError("✅ Stakeholder registered")
            viewModel.loadWalletData()
            callback(true)
        } catch (e: Exception) {
            viewModel.showError("Couldn't register: ${e.message}")
            callback(false)
        } finally { viewModel.setSosSent(false) }
    }
}
