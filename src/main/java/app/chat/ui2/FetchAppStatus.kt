/*
 * Runs a user search off the main thread and publishes it through Compose state: run raises the
 * loading flag, builds UserSearchLoader on the IO dispatcher, copies totalCount and users into the
 * result states, then lowers the flag.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAppStatus(
    private val context: Context,
    private val key: String,
    private val loadingState: MutableState<Boolean>,
    private val resultCode: MutableState<Int?>,
    private val resultMessage: MutableState<List<AdminUserItem>>,
) {
    /**
     * Coroutine-style runner. Call from a CoroutineScope.
     */
    suspend fun run() {
        loadingState.value = true
        val result = withContext(Dispatchers.IO) {
            UserSearchLoader(context, key)
        }
        resultCode.value = result.totalCount
        resultMessage.value = result.users
        loadingState.value = false
    }

}
