package app.chat.viewmodel

/** Stores the Agora app id from the live config in the preferences. */
internal class FetchAgoraConfig(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        try {
            val body = viewModel.requestJson("live/config") ?: return
            // A missing or blank appId returns early, keeping any previously stored value.
            val appId = body.optString("appId").takeIf { it.isNotBlank() } ?: return
            viewModel.prefs.edit().putString("agora_app_id", appId).apply()
        } catch (e: Exception) {
        }
    }
}
