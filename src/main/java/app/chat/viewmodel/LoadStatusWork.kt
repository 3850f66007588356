/*
 * Loads the dedicated account from callRepo into profileLoaded and drops any exception from either
 * the fetch or the assignment.
 */
package app.chat.viewmodel

internal class LoadStatusWork(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        try {
            val psa = viewModel.callRepo.fetchDedicatedAccount()
            try { viewModel.profileLoaded.value = psa } catch (_: Exception) {}
        } catch (_: Exception) {}
    }
}
