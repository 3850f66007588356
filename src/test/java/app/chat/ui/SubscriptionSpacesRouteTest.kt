/*
 * Runs the telemedicine subscription and spaces screens of MainActivity under Robolectric on a
 * 1200dp-tall screen. Before the route opens, each test either funds the local backend wallet or
 * seeds a Firestore space document. Each test then waits on on-screen text and checks the wallet
 * balance or the view model's call status.
 */
package app.chat.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.AppSettings
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The telemedicine_subscription and spaces routes, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SubscriptionSpacesRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()


    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /**
     * Polls for up to 5 seconds until any node's text equals the given text.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theSubscriptionIsRenewedOnlyFromAFundedWalletThenCancelled() {
        val (uid, scenario) = openRoute("telemedicine_subscription")
        // The renew matcher also requires the button to be enabled, so each tap first waits until
        // the button accepts input.
        val renew = hasText("Renew — ₦3,000/month") and isEnabled()
        scenario.use {
            waitFor("Plan none")
            compose.waitUntil(5000) { compose.onAllNodes(renew).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(renew).performClick()
            // With an empty wallet, the backend's error code is shown as it is.
            waitFor("insufficient_funds")
            // 300,000 kobo is exactly ₦3,000, so the renewal leaves the balance at 300,000 −
            // 300,000 = 0.
            LocalBackend.credit(uid, 300_000)
            compose.waitUntil(5000) { compose.onAllNodes(renew).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(renew).performClick()
            waitFor("Subscription Active")
            assertEquals(0L, LocalBackend.balance(uid))
            compose.onNodeWithText("Cancel subscription").performClick()
            // Cancelling asks for a confirmation first.
            compose.onNodeWithText("Cancel it").performClick()
            waitFor("Plan cancelled")
        }
    }

    @Test
    fun aLiveSpaceIsListedJoinedAndLeft() {
        runBlocking {
            // A live space with a host other than the signed-in user, so it appears in the list
            // with a Join button.
            FirebaseFirestore.getInstance().collection("spaces").document("s1").set(mapOf("id" to "s1", "hostUid" to "host", "hostName" to "Bola",
                "title" to "Morning talk", "channelName" to "space_s1", "status" to "live", "createdAtMillis" to 1L)).await()
        }
        val (_, scenario, vm) = openRoute("spaces")
        scenario.use {
            waitFor("Morning talk")
            compose.onNodeWithText("Join").performClick()
            waitFor("You're listener")
            // The room count reads 2 once the user has joined.
            waitFor("2 in the room")
            compose.onNodeWithText("Leave").performClick()
            waitFor("Join")
            // Leaving sets the view model's call status back to null.
            assertEquals(null, vm.callStatus.value)
        }
    }
}
