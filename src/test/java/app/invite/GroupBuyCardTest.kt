/*
 * Renders GroupBuyCard with its status held in mutable state, so the same card is checked while
 * open and then again after recomposing as settled.
 */
package app.invite

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.GroupBuyTier
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupBuyCardTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aMemberJoinsTheOwnerSettlesAndASettledBuyShowsItsPrice() {
        val status = mutableStateOf("OPEN")
        val calls = mutableListOf<String>()
        val tiers = listOf(GroupBuyTier(2, 9_000L), GroupBuyTier(5, 7_000L))
        compose.setContent {
            // The end time is 5_400_000 ms ahead, which is 90 minutes, so an "Ends in" countdown
            // is expected.
            GroupBuyCard("Rice 50kg", 7_000L, 2, tiers, 3, status.value, System.currentTimeMillis() + 5_400_000L,
                false, true, { calls += "join" }, { calls += "settle" })
        }
        compose.onNodeWithText("3 of min 2 joined").assertExists()
        // With 3 joined, the tier for 2 members applies rather than the one for 5, so its 9_000
        // kobo shows as ₦90 each.
        compose.onNodeWithText("\u20a690 each").assertExists()
        compose.onNodeWithText("Ends in", substring = true).assertExists()
        compose.onNodeWithText("Join Group Buy").performClick()
        compose.onNodeWithText("Settle").performClick()
        assertEquals(listOf("join", "settle"), calls)

        // Changing the state recomposes the card; a settled buy shows the 7_000 kobo price passed
        // in as ₦70, with the joined count.
        status.value = "SETTLED"
        compose.onNodeWithText("Final price \u20a670 \u2014 3 joined").assertExists()
    }
}
