/*
 * Checks the group treasury sheet by recording every callback into one list in call order, then
 * comparing that list with the amounts in kobo the sheet should send. Naira picked or typed in the
 * UI are multiplied by 100. The last part checks that a fractional amount is rounded rather than
 * truncated.
 */
package app.invite

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.api.TreasuryInfo
import app.api.TreasuryTxn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GivingSheetTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun membersContributeAndTheOwnerSetsAGoalAndSpendsInKobo() {
        val calls = mutableListOf<Any>()
        // 50_000 contributed toward a 100_000 goal is what the sheet shows as 50%.
        val info = TreasuryInfo(50_000L, 100_000L, "Party fund", true, arrayListOf<Any>(TreasuryTxn("Ada", 50_000L, "contribute", null, 0L)))
        compose.setContent {
            GivingSheet(info, true, "Verify your identity to spend", true, { a, n -> calls.addAll(listOf("give", a, n)) },
                { t, g -> calls.addAll(listOf("goal", t, g)) }, { a, r -> calls.addAll(listOf("spend", a, r)) }, { calls += "kyc" }, {})
        }
        compose.onNodeWithText("50%").assertExists()
        compose.onNodeWithText("Group Contribution").assertExists()
        // The ₦5,000 preset is sent as 500_000 kobo with an empty note, as the first entries of
        // the expected list show.
        compose.onNodeWithText("\u20a65,000").performClick()
        compose.onNodeWithText("Contribute").performClick()
        // The identity prompt's button fires the kyc callback, so "kyc" lands in the list between
        // the contribution and the goal.
        compose.onNodeWithText("Verify Identity Now").performClick()

        compose.onNodeWithText("Manage treasury").performClick()
        compose.onNodeWithText("Goal Title (e.g., Event Fund)").performTextInput("Trip")
        // 2000 typed here is sent as 200_000 kobo, and the 300 spend below as 30_000.
        compose.onNodeWithText("Target Goal (\u20a6)").performTextInput("2000")
        compose.onNodeWithText("Save Goal").performClick()
        compose.onNodeWithText("Spend Amount (\u20a6)").performTextInput("300")
        compose.onNodeWithText("Reason (required)").performTextInput("Cake")
        compose.onNodeWithText("Spend Funds").performClick()

        assertEquals(listOf("give", 500_000L, "", "kyc", "goal", "Trip", 200_000L, "spend", 30_000L, "Cake"), calls)

        // 19.99 * 100 is 1998.999… as a double; the kobo sent is still 1999.
        calls.clear()
        compose.onNodeWithText("Custom amount").performTextInput("19.99")
        compose.onNodeWithText("Contribute").performClick()
        // performTextInput appends, so the target field is cleared before 19.99 is typed. The
        // title field is left alone and still holds Trip, which the goal callback reports again.
        compose.onNodeWithText("Target Goal (\u20a6)").performTextClearance()
        compose.onNodeWithText("Target Goal (\u20a6)").performTextInput("19.99")
        compose.onNodeWithText("Save Goal").performClick()
        assertEquals(listOf("give", 1_999L, "", "goal", "Trip", 1_999L), calls)
    }
}
