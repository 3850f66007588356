package app.chat.viewmodel

internal class AccountVerifier(
    private val email: String,
    private val password: String,
    private val viewModel: ChatViewModel
) {
    suspend fun verify() {
        try {
            val name = viewModel.callRepo.resolveAccountName(email, password)
            viewModel.resolvedAccountName.value = name
        } catch (e: Exception) {
            // Failures are reported through accountLookupError, so resolvedAccountName keeps its previous value.
            viewModel.accountLookupError.value = "Couldn't verify account: ${e.message}"
        }
    }
}
