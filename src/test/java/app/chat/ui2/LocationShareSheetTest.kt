/*
 * Two tests: the location sheet composed on its own with a fresh ChatViewModel, and the view
 * model's kept SOS positions resent. The first test sends to a conversation that doesn't exist,
 * expects the failed message to be taken out, then sends live location to a real conversation and
 * checks the stored message. The second test saves two positions, resends them, and checks that
 * the backend kept only the valid one while the refused one is recorded in analytics. idleUntil
 * lets main-looper work run between the checks.
 */
package app.chat.ui2

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.TestUsers
import app.chat.viewmodel.ChatViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.Health
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat's location sheet (ShareLocationContent) as its caller shows it, and the kept SOS positions sent again. */
@RunWith(RobolectricTestRunner::class)
class LocationShareSheetTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Up to 250 rounds; each runs queued main-looper work, returns as soon as done() is true, and
     * otherwise sleeps 20 ms. It gives up silently, so the next assertion reports any timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun aLiveLocationIsSentForTheChosenTimeAndAFailedSendIsTakenOut() {
        val me = TestUsers().signUp("locator")
        val chat = FirebaseFirestore.getInstance().collection("conversations").document("loc-$me")
        runBlocking { chat.set(mapOf("participantIds" to listOf(me, "peer"))).await() }
        val vm = ChatViewModel(app)
        val sheet = mutableStateOf(true)
        val picker = mutableStateOf(false)
        compose.setContent {
            // This overload shows the sheet itself; tapping live location switches the picker
            // state on.
            if (sheet.value) ShareLocationContent(sheet, vm, "Yaba, Lagos", 6.5, 3.37, picker)()
            // The picker overload lists durations and is shown while picker is true.
            if (picker.value) ShareLocationContent(sheet, picker, vm, "Yaba, Lagos", 6.5, 3.37)()
        }
        // A conversation that does not exist takes no message: the pending one goes again.
        vm.activeConversationId = "missing-$me"
        compose.onNodeWithText("Send your current location").performClick()
        // Waits for the failure toast; the empty list then shows the pending message was removed,
        // not left behind.
        idleUntil { vm.toastMessage.value?.startsWith("Couldn't send location") == true }
        assertEquals(emptyList<Any>(), vm.messages.value)

        vm.activeConversationId = chat.id
        // The sheet is shown again for the live-location path.
        sheet.value = true
        compose.onNodeWithText("Share live location").performClick()
        compose.onNodeWithText("1 hour").performClick()
        // Picking a duration closes both the sheet and the picker.
        assertEquals(false to false, sheet.value to picker.value)
        val text = "📍 LIVE LOCATION\nYaba, Lagos\nLat: 6.5, Lng: 3.37\nSharing for 1 hour"
        // The expected text is built from the address, latitude, longitude and chosen duration
        // given to the sheet.
        idleUntil { runBlocking { chat.collection("messages").get().await() }.documents.any { it.getString("text") == text } }
        // single also shows that nothing from the failed send reached this conversation.
        assertEquals("LOCATION", runBlocking { chat.collection("messages").get().await() }.documents.single().getString("type"))
    }

    @Test
    fun keptSosPositionsAreSentAgainAndOnlyThoseTheBackendTakesAreDropped() {
        LocalBackend.start()
        LocalBackend.reset()
        TestUsers().signUp("sos")
        val token = runBlocking { FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!! }
        // The user's ID token is stored as the backend session, so the resend authenticates as
        // this user.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", token).commit()
        val vm = ChatViewModel(app)
        vm.saveSosLocation(6.5, 3.37, "help")
        // Keeps the two saves at different times.
        Thread.sleep(2)
        // A latitude of 200 is outside the valid range of -90 to 90.
        vm.saveSosLocation(200.0, 3.37, "no fix")
        vm.resendPendingSosLocations()
        // Waits for exactly one analytics entry, which the refused position produces.
        idleUntil { vm.analyticsTracker.all.size == 1 }
        // Only the 6.5 position reached the backend's SOS alerts.
        assertEquals(listOf(6.5), Health.sosAlerts.map { it.getDouble("lat") })
        // The single analytics entry carries the refused latitude of 200.
        assertEquals(true, vm.analyticsTracker.all.values.single().toString().contains("\"lat\":200"))
    }
}
