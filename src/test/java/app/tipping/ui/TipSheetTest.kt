/*
 * Checks two TipComposables pieces on their own. The first is the tip sheet, driven by loading,
 * amount and message states that the test holds, with a send callback that records each amount and
 * message. The second is the buy dialog when it is given no product.
 */
package app.tipping.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TipSheetTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aPresetAmountIsSentWithTheMessageAndATipIsBlockedWhileLoading() {
        val tips = mutableListOf<Pair<Long, String>>()
        val loading = mutableStateOf(false)
        val amount = mutableStateOf("")
        val message = mutableStateOf("great reel")
        compose.setContent {
            TipComposables.sheetContent("Ada", loading.value, { a, m -> tips += a to m }, listOf(50L, 500L), amount, message)
        }
        // With no amount chosen, pressing send records nothing.
        compose.onNodeWithText("Send tip \uD83D\uDC9C").performClick()
        assertEquals(emptyList<Pair<Long, String>>(), tips)

        // Tapping the 500 preset fills the amount, so send passes 500 together with the message
        // already held in its state.
        compose.onNodeWithText("500").performClick()
        compose.onNodeWithText("Send tip \uD83D\uDC9C").performClick()
        assertEquals(listOf(500L to "great reel"), tips)

        // Setting loading recomposes the sheet with its send button disabled.
        loading.value = true
        compose.onNodeWithText("Send tip \uD83D\uDC9C").assertIsNotEnabled()
    }

    @Test
    fun theBuySheetWithNoProductSaysSo() {
        compose.setContent { TipComposables.buyDialog(false, {}, {}) }
        compose.onNodeWithText("No product tagged").assertExists()
    }
}
