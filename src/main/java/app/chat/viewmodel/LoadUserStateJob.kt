/*
 * Fetches the virtual account from the call repo into onlineState; any exception leaves it
 * unchanged.
 */
package app.chat.viewmodel

/**
 * Encapsulates loading user state.
 */
class LoadUserStateJob(
    private val repository: ChatViewModel
) {
    suspend fun run() {
        try {
            repository.onlineState.value = repository.callRepo.fetchVirtualAccount()
        } catch (_: Exception) {}
    }
}
