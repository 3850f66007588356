/*
 * Reads the wallet PIN status and copies has_pin into pinState and is_merchant into blockedUsers2.
 * A missing key reads as false.
 */
package app.chat.viewmodel

class FetchPinStatusJob(private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        try {
            val r = viewModel.callRepo.requestJson("/wallet/pin/status")
            viewModel.pinState.value = r.optBoolean("has_pin", false)
            viewModel.blockedUsers2.value = r.optBoolean("is_merchant", false)
        } catch (e: Exception) {
            // Keep the current values when the request fails.
        }
    }
}
