/*
 * Creates an account on the IO dispatcher while the loading flag is raised, then reports the
 * outcome in a snackbar. On failure it stops there. On success it clears statusState and passes
 * the scope, repository, messenger and the four string states on to a follow-up call.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.chat.firebase.ApiClient as FirebaseApiClient
import app.chat.firebase.CreateDomiciliaryAccount
import app.chat.firebase.CreateDomiciliaryAccount2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateAccountTask(
    private val repository: FirebaseApiClient, private val name: String?, private val messenger: SnackbarHostState, private val isLoading: MutableState<Boolean>, private val statusState: MutableState<Boolean>, private val scope: CoroutineScope, private val stateY: MutableState<String>, private val stateZ: MutableState<String>, private val stateF0: MutableState<String>, private val stateG0: MutableState<String>
) {
    suspend fun run() {
        isLoading.value = true
        // withContext suspends run() until CreateDomiciliaryAccount returns, so the result is
        // ready before the flag is lowered.
        val n: CreateDomiciliaryAccount2 = withContext(Dispatchers.IO) { CreateDomiciliaryAccount(name, repository) }
        isLoading.value = false
        if (!n.success) {
            // A null error falls back to the generic text.
            messenger.showSnackbar(n.error ?: "Failed to create account")
            return
        }
        // showSnackbar suspends until the snackbar is dismissed or times out, so the state change
        // and follow-up call wait for that.
        messenger.showSnackbar(n.message)
        statusState.value = false
        android.support.v4.media.session.b_2.C(scope, repository, messenger, stateY, stateZ, stateF0, stateG0)
    }
}
