/*
 * Turns the fused provider's last-known-location task into a suspending call: it resumes with the
 * location, which can be null, or rethrows the task's failure to the caller.
 */
package app.chat.viewmodel

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LastLocation(
    val fusedClient: FusedLocationProviderClient,
) {

    suspend operator fun invoke(): Location? = suspendCancellableCoroutine { cont ->
        fusedClient.lastLocation
            .addOnSuccessListener { location -> cont.resume(location) }
            .addOnFailureListener { e -> cont.resumeWithException(e) }
    }
}
