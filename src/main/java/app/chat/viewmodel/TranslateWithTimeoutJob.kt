/*
 * Translates one message within 15 seconds and stores the result in the messageTranslations map
 * under key, with setSpeakerOn true for the whole attempt.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Message
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun translateWithTimeoutJob(
    viewModel: ChatViewModel,
    key: String,
    message: Message
) {
    viewModel.setSpeakerOn(true)
    try {
        val translated = withTimeout(15_000L) {                // ← hard cap
            viewModel.translateMessage(message)
        }
        // A fresh copy of the map is assigned instead of changing the old one in place, so the
        // holder gets a new map value.
        val updatedCache = viewModel.messageTranslations.value.toMutableMap()
        updatedCache[key] = translated
        viewModel.messageTranslations.value = updatedCache
    } catch (_: TimeoutCancellationException) {
        viewModel.showError("Translation timed out — check your connection and try again")
    } catch (_: Exception) {
        viewModel.showError("Translation failed — check your connection and try again")
    } finally {
        viewModel.setSpeakerOn(false)
    }
}
