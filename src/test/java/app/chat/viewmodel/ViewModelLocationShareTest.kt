/*
 * Checks that ChatViewModel writes the caller's position into a call document. A call is seeded
 * with the signed-in user as caller, and Robolectric's LocationManager shadow is fed a fix. After
 * startLocationSharing and an idle of the main looper, callerLocation must hold that fix's lat and
 * lng. A second simulated fix must overwrite the map, so sharing keeps listening after the first
 * write.
 */
package app.chat.viewmodel

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.CallInfo
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelLocationShareTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Builds a GPS-provider fix at the given coordinates, timestamped with the current time.
     */
    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis()
    }

    /**
     * Reads callerLocation as a map, or null when the call has none yet.
     */
    private fun location(callId: String) = runBlocking {
        FirebaseFirestore.getInstance().collection("calls").document(callId).get().await().get("callerLocation") as Map<*, *>?
    }

    @Test
    fun sharingWritesTheDevicePositionThenEachNewFixToTheCall() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("loc${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        FirebaseFirestore.getInstance().collection("calls").document("call-loc").set(mapOf("callerUid" to uid, "calleeUid" to "peer")).await()
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        // The fix is simulated before sharing starts, and the first assertion expects exactly this
        // position.
        locationManager.simulateLocation(fix(6.5244, 3.3792))

        ChatViewModel(app).startLocationSharing(CallInfo(id = "call-loc", callerUid = uid, calleeUid = "peer"), app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6.5244 to 3.3792, location("call-loc")!!.let { it["lat"] to it["lng"] })

        locationManager.simulateLocation(fix(9.0765, 7.3986))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9.0765 to 7.3986, location("call-loc")!!.let { it["lat"] to it["lng"] })
    }
}
