package app.chat.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoadCircles(
    val viewModel: ChatViewModel,
) {

    /**
     * Restores `circles` from the locally cached entries; entries that fail to parse are skipped.
     */
    suspend operator fun invoke() {
        val cached = withContext(Dispatchers.IO) {
            // Only the database read runs on IO; parsing and publishing happen on the caller's
            // context.
            chatDb().localCircleDao().listAll()
        }
        val restored = cached.mapNotNull { e ->
            try {
                viewModel.callRepo.parseCircle(JSONObject(e.detailJson))
            } catch (ex: Exception) {
                null
            }
        }
        viewModel.circles.value = restored
        // Runs after circles is set, even when nothing was restored.
        viewModel.onCirclesLoaded()
    }
}
