/*
 * Fetches the account from callRepo and stores it in profileLoaded, then reports success or the
 * failure message through showError. isSpeakerLive stays true while the call runs.
 */
package app.chat.viewmodel

class CreateAccountJob(private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        viewModel.isSpeakerLive.value = true
        try {
            val account = viewModel.callRepo.fetchPsaAccount()
            viewModel.profileLoaded.value = account
            viewModel.showError("✅ Your dedicated account is ready")
        } catch (e: Exception) {
            viewModel.showError("Couldn't create account: ${e.message}")
        }
        viewModel.isSpeakerLive.value = false
    }
}
