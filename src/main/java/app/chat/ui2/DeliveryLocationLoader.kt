/*
 * Runs as a suspend block: when orderTypeState reads "delivery", it fetches coordinates from
 * LocationUtils and writes the pair's first and second values to the latitude and longitude
 * states; other order types change nothing.
 */
package app.chat.ui2

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class DeliveryLocationLoader(
    val context: Context,
    val orderTypeState: D0.f0_2,
    val latitudeState: D0.f0_2,
    val longitudeState: D0.f0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (orderTypeState.getValue() == "delivery") {
            val location = LocationUtils.currentCoordinates(context)
            val latitude = location.first
            val longitude = location.second
            latitudeState.setValue(latitude)
            longitudeState.setValue(longitude)
        }
    }
}
