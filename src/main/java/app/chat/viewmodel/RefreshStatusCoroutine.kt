/*
 * Fetches the admin flag, publishes it to isAdmin and caches it; a failed fetch leaves both
 * unchanged.
 */
package app.chat.viewmodel

suspend fun RefreshStatusCoroutine(viewModel: ChatViewModel) {
        try {
            val isAdmin = viewModel.callRepo.fetchIsAdmin()
            viewModel.isAdmin.value = isAdmin
            viewModel.cacheAdminFlag(isAdmin)
        } catch (_: Exception) { /* failures are ignored */ }
    }
