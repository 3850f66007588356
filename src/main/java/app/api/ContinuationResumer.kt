/*
 * Callbacks that each resume a waiting cancellable coroutine with the value they receive: the
 * token text from a GetTokenResult, a Location, or a conversation id string.
 */
package app.api

import android.location.Location
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ContinuationResumer(private val continuation: CancellableContinuation<String?>) : (com.google.firebase.auth.GetTokenResult) -> Unit {
    override fun invoke(it: com.google.firebase.auth.GetTokenResult) {
        // Resuming only while active skips a continuation that was already cancelled or resumed; a
        // second resume would throw.
        if (continuation.isActive) continuation.resume(it.token)
    }
}

internal class LocationResumer(private val continuation: CancellableContinuation<Location?>) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // With a null cancellation handler, a location that arrives as the coroutine is cancelled
        // is just dropped.
        if (continuation.isActive) continuation.resume(location, null)
    }
}

internal class ConversationIdResumer(private val continuation: CancellableContinuation<String?>) : (String) -> Unit {
    override fun invoke(convId: String) {
        if (continuation.isActive) continuation.resume(convId)
    }
}
