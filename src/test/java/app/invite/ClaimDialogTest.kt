/*
 * Renders showClaimDialog with fixed RedPacketInfo values, then checks the text it shows and that
 * its claim callback fires once per tap.
 */
package app.invite

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.RedPacketInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClaimDialogTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theClaimSheetShowsTheSenderTheirGreetingAndTheAmount() {
        val packet = RedPacketInfo("active", 150_000L, 0L, 5, 0, 0L, "Happy Sallah!", "Ada", arrayListOf<Any>())
        compose.setContent { showClaimDialog(packet, 0L, false, true, "Packet expired", {}, {}, {}) }

        // 150_000 kobo is expected as ₦1,500.00, with two decimals and a thousands separator.
        compose.onNodeWithText("\u20a61,500.00").assertExists()
        compose.onNodeWithText("from Ada", substring = true).assertExists()
        compose.onNodeWithText("\"Happy Sallah!\"").assertExists()
        // The message string passed to the dialog is expected to appear as given.
        compose.onNodeWithText("Packet expired").assertExists()
    }

    @Test
    fun tappingClaimClaims() {
        val packet = RedPacketInfo("active", 50_000L, 0L, 2, 0, 0L, "", "Bola", arrayListOf<Any>())
        var claims = 0
        // Only the first of the three callbacks counts claims, so a single CLAIM! tap has to raise
        // the count to exactly 1.
        compose.setContent { showClaimDialog(packet, 0L, false, false, null, { claims++ }, {}, {}) }
        compose.onNodeWithText("CLAIM!").performClick()
        compose.waitForIdle()
        assertEquals(1, claims)
    }
}
