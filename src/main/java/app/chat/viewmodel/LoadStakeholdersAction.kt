/*
 * Sets loadingState while replacing stakeholders with the fetched list; a failure shows an error,
 * and loadingState is reset either way.
 */
package app.chat.viewmodel

class LoadStakeholdersAction(private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = true
        // The list is cleared before the fetch, so a failed fetch leaves it empty.
        try { viewModel.stakeholders.clear(); viewModel.stakeholders.addAll(viewModel.callRepo.fetchStakeholders()) }
        catch (e: Exception) { viewModel.showError("Couldn't load stakeholders: ${e.message}") }
        finally { viewModel.loadingState.value = false }
    }
}
