/*
 * Failure listeners that pair with the success resumers. On any exception they resume the waiting
 * coroutine with null, so the caller sees a missing token or location instead of an exception.
 */
package app.api

import android.location.Location
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FailureResumer(private val continuation: CancellableContinuation<String?>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (continuation.isActive) continuation.resume(null)
    }
}

internal class LocationFailureResumer(private val continuation: CancellableContinuation<Location?>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (continuation.isActive) continuation.resume(null, null)
    }
}
