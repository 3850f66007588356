/*
 * Loads wallet stats from callRepo into adminStats, keeps isLoadingAdminStats raised while the
 * call runs, and reports any failure through showError.
 */
package app.chat.viewmodel

class AdminStatsLoader(private val viewModel: ChatViewModel) {
    suspend fun run() {
        viewModel.isLoadingAdminStats.value = true
        try {
            val stats = viewModel.callRepo.fetchWalletStats()
            viewModel.adminStats.value = stats
        } catch (e: Exception) {
            viewModel.showError("Couldn't load admin stats: ${e.message}")
        } finally {
            // Runs after success or failure, so the flag clears either way.
            viewModel.isLoadingAdminStats.value = false
        }
    }
}
