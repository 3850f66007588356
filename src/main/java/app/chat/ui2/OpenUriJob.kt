package app.chat.ui2

import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Clears [visibleState] and passes [uri], which must not be null, to [onUri].
 */
class OpenUriJob(
    private val onUri: (Uri) -> Unit,
    private val uri: Uri?,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        visibleState.value = false
        // Throws when uri is null, after visibleState is already cleared.
        onUri(uri!!)
    }
}
