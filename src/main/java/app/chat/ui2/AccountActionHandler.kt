/*
 * Runs one account action chosen by `kind` whenever it is invoked with two strings. Kinds 0 and 1
 * build a `GroupActionJob` that deactivates or activates the account, and any other kind builds a
 * `CreateAccountTask` for a currency. Both paths receive the same shared refresh, loading,
 * message, error and result states, so the job or task reports its progress through them.
 * `adminKey` and `adminTag` are typed `Any` because their real types depend on the kind, and they
 * are cast at the moment of use.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.ChatRepository
import app.chat.ui2.GroupActionJob
import app.chat.ui2.CreateAccountTask
import app.firebase.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles account actions invoked with two string arguments:
 *   kind 0: deactivates the account (id, name)
 *   kind 1: activates the account (id, name)
 *   kind 2: creates an account for the given currency
 *
 * For kinds 0 and 1 [adminKey] and [adminTag] are strings; for kind 2 [adminKey]
 * holds the [ApiClient] and [adminTag] an extra state holder.
 */
internal class AccountActionHandler(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val adminKey: Any,
    private val adminTag: Any,
    private val repository: ChatRepository,
    private val refreshState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val resultState: MutableState<Any?>
) {
    /**
     * Fixes `kind` to 2 and places `apiClient` in `adminKey` and `accountState` in `adminTag`, so
     * the create-account casts in `invoke` always match. Note that `accountState` comes last here
     * but sits fourth in the primary constructor.
     */
    constructor(
        scope: CoroutineScope,
        apiClient: ApiClient,
        repository: ChatRepository,
        refreshState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        messageState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        resultState: MutableState<Any?>,
        accountState: MutableState<Any?>
    ) : this(
        2, scope, apiClient, accountState, repository,
        refreshState, loadingState, messageState, errorState, resultState
    )

    /**
     * Kinds 0 and 1 need `adminKey` and `adminTag` to be Strings, otherwise the cast throws
     * `ClassCastException` in the caller before anything is launched. Every kind other than 0 or
     * 1, including negative ones, goes to the create-account branch.
     */
    operator fun invoke(id: String, name: String) {
        when (kind) {
            // The job is built synchronously on the calling thread, and only `getResult` runs in
            // the launched coroutine.
            0 -> { val job = GroupActionJob(
                accountId = id,
                action = "deactivate",
                adminKey = adminKey as String,
                adminTag = adminTag as String,
                repository = repository,
                name = name,
                refreshState = refreshState,
                loadingState = loadingState,
                scope = scope,
                messageState = messageState,
                errorState = errorState,
                resultState = resultState
            ); scope.launch { job.getResult() } }
            1 -> { val job = GroupActionJob(
                accountId = id,
                action = "activate",
                adminKey = adminKey as String,
                adminTag = adminTag as String,
                repository = repository,
                name = name,
                refreshState = refreshState,
                loadingState = loadingState,
                scope = scope,
                messageState = messageState,
                errorState = errorState,
                resultState = resultState
            ); scope.launch { job.getResult() } }
            else -> {
                // The first argument is the currency; the account name is not used
                scope.launch {
                    // Only the `MutableState` part of this cast is checked at runtime, so a wrong
                    // type argument goes unreported here. Because the task is built inside
                    // `launch`, a failed cast surfaces in the coroutine rather than at the call
                    // site.
                    @Suppress("UNCHECKED_CAST")
                    val task = CreateAccountTask(
                        apiClient = adminKey as ApiClient,
                        adminUserId = adminTag as MutableState<Any?>,
                        repository = repository,
                        currency = id,
                        messageState = messageState,
                        errorState = errorState,
                        loadingState = loadingState,
                        refreshState = refreshState,
                        resultState = resultState,
                        scope = scope
                    )
                    // The result is not returned to the caller, so any outcome must reach the UI
                    // through the states passed in.
                    task.getResult()
                }
            }
        }
    }
}
