/*
 * Asks the call repository whether the user is an admin, then stores and caches that flag on the
 * chat view model.
 */
package app.chat.viewmodel

class RefreshBalanceRoutine(
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        val admin = try {
            viewModel.callRepo.fetchIsAdmin()
        } catch (_: Exception) {
            return // on error, keep the current value
        }
        // Errors while setting or caching the flag are ignored.
        runCatching {
            viewModel.isAdmin.value = admin
            ChatViewModel.cacheAdminFlag(viewModel, admin)
        }
    }
}
