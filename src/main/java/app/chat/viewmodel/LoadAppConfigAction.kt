package app.chat.viewmodel

/**
 * Fetches `live/config` and hands its `appId` to [callback]; a blank id or a
 * failed fetch gives null.
 */
class LoadAppConfigAction(
    private val viewModel: ChatViewModel,
    private val callback: (String?) -> Unit,
) {
    suspend fun invoke() {
        try {
            val j = viewModel.requestJson("live/config")
            val app = j.optString("appId")
            // An empty or whitespace-only appId is passed on as null, the same as a failed fetch.
            callback(if (app.isBlank()) null else app)
        } catch (e: Exception) {
            // Any exception ends here as null and is not rethrown.
            callback(null)
        }
    }
}
