/*
 * Receives location updates and writes the latest fix into the named field of the call's document,
 * as a map of lat, lng and the device clock's time in milliseconds.
 */
package app.chat.viewmodel

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.drarito.chat.data.model.CallInfo

/**
 * Encapsulates a LocationCallback used by [ChatViewModel].
 */
class LocationUpdateCallback(
    private val repository: ChatViewModel,
    private val callInfo: CallInfo,
    private val locationField: String
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // A result without a last location writes nothing.
        val location = result.lastLocation ?: return
        repository.callDocument(callInfo.id).update(locationField, mapOf(
            "lat" to location.latitude,
            "lng" to location.longitude,
            "updatedAtMillis" to System.currentTimeMillis()
        ))
    }
}
