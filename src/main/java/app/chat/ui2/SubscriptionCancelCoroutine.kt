package app.chat.ui2

import kotlinx.coroutines.CoroutineScope

/**
 * Passes a fixed cancel-failure text along with snackbarHostState, and does nothing else.
 */
class SubscriptionCancelCoroutine(
    private val snackbarHostState: z0.r3_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        z0.r3_2.b(snackbarHostState, "Couldn't cancel subscription.")
    }
}
