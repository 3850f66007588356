package app.chat.viewmodel

/**
 * Runs a single suspending call on the view model's status object.
 */
class CollectStateJob(private val repository: ChatViewModel) {
    /**
     * Suspends until status.h() returns, and its exceptions propagate to the caller.
     */
    suspend fun run() {
        repository.status.h()
    }
}
