/*
 * Reloads the beneficiaries list from the call repository, with a loading flag raised during the
 * fetch.
 */
package app.chat.viewmodel

class LoadBeneficiariesJob(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        viewModel.beneficiariesLoading.value = true
        try {
            // Clearing happens before the fetch, so a failed fetch leaves the list empty.
            viewModel.beneficiariesList.clear()
            viewModel.beneficiariesList.addAll(viewModel.callRepo.fetchBeneficiaries())
        } catch (e: Exception) {
            viewModel.showError("Couldn't load beneficiaries: " + e.message)
        } finally {
            viewModel.beneficiariesLoading.value = false
        }
    }
}
