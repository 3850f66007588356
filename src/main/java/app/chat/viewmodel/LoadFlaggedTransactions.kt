/*
 * Reloads flaggedItems from callRepo while isLoadingFlagged is true, and the finally block resets
 * the flag whether the fetch succeeds or fails.
 */
package app.chat.viewmodel

class LoadFlaggedTransactions(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        viewModel.isLoadingFlagged.value = true
        val list = viewModel.flaggedItems
        try {
            try {
                // Clearing first means a failed fetch leaves the list empty.
                list.clear()
                list.addAll(viewModel.callRepo.fetchFlaggedTransactions())
            } catch (e: Exception) {
                viewModel.showError("Couldn't load flagged transactions: ${e.message}")
            }
        } finally {
            viewModel.isLoadingFlagged.value = false
        }
    }
}
