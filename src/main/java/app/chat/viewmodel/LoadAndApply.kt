package app.chat.viewmodel

import app.chat.firebase.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the state on the IO dispatcher and publishes it; failures are ignored. */
internal class LoadAndApply(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        try {
            val api = ApiClient(viewModel.appContext())
            val flatten = withContext(Dispatchers.IO) { identityVerificationState(api) }
            viewModel.verificationState.g(flatten)
            // Set only after the state is published; any failure leaves the state and this flag
            // unchanged.
            viewModel.verificationLoaded = true
        } catch (e: Exception) {
        }
    }
}
