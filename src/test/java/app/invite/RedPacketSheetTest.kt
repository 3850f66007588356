/*
 * Drives RedPacketSheetContent through the stages of one packet by replacing the packet and
 * claimed states in place and checking the text after each recomposition.
 */
package app.invite

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.RedPacketClaimEntry
import app.api.RedPacketInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class RedPacketSheetTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theSheetOpensAPacketThenShowsTheClaimAndItsLuck() {
        val lucky = RedPacketClaimEntry("ben", "Ben", 70_000L, true, 0L)
        val packet = mutableStateOf(RedPacketInfo("active", 100_000L, 0L, 2, 0, 0L, "", "Ada", arrayListOf<Any>()))
        val claimed = mutableStateOf(false)
        val trigger = mutableStateOf(false)
        var opens = 0
        compose.setContent {
            // The two float states start at 1f and trigger starts false; tapping OPEN is expected
            // to set trigger to true as well as calling the open callback.
            RedPacketSheetContent(packet.value, false, claimed.value, { opens++ }, null, {}, 70_000L,
                mutableFloatStateOf(1f), mutableFloatStateOf(1f), trigger)
        }
        compose.onNodeWithText("Best wishes!").assertExists()
        // With an empty greeting, "Best wishes!" is expected; with an empty claim list, its own
        // message is expected.
        compose.onNodeWithText("No claims yet").assertExists()
        compose.onNodeWithText("OPEN").performClick()
        assertEquals(1, opens)
        assertTrue(trigger.value)

        // One claim of 70_000 against 100_000 gives Claims (1/2) and ₦700 / ₦1,000, and the entry
        // flagged true shows the lucky star.
        packet.value = RedPacketInfo("active", 100_000L, 70_000L, 2, 1, 0L, "", "Ada", arrayListOf<Any>(lucky))
        claimed.value = true
        compose.onNodeWithText("\u2B50 Lucky!").assertExists()
        compose.onNodeWithText("Claims (1/2)").assertExists()
        compose.onNodeWithText("\u20a6700 / \u20a61,000").assertExists()

        claimed.value = false
        // With claimed set back to false, the expired packet shows its expiry message.
        packet.value = RedPacketInfo("expired", 100_000L, 70_000L, 2, 1, 0L, "", "Ada", arrayListOf<Any>(lucky))
        compose.onNodeWithText("This red packet has expired.").assertExists()

        // Two members of an equal split may share a name and an amount.
        val twin = RedPacketClaimEntry("ben2", "Ben", 70_000L, false, 0L)
        packet.value = RedPacketInfo("expired", 140_000L, 140_000L, 2, 2, 0L, "", "Ada", arrayListOf<Any>(lucky, twin))
        compose.onNodeWithText("Claims (2/2)").assertExists()
    }
}
