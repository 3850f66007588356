package app.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Coroutine scope that cancels the Job of its context when closed.
internal class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        // A context without a Job has nothing to cancel, so closing does nothing.
        coroutineContext[Job]?.cancel(null)
    }
}
