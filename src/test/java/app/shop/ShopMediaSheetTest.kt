/*
 * Renders ShopMediaSheet on its own in a plain ComponentActivity and fills it in the way a user
 * would, except for the media pick. The launcher's result callback is empty, so the pick is
 * written straight into the media state. The test creates the states it hands to the sheet, so it
 * can both set them and read them back. The save callback records its five arguments in saved.
 */
package app.shop

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The 1000dp height gives the sheet room, since the test clicks its fields without scrolling to
 * them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ShopMediaSheetTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theShopIsSavedWithItsTextsPriceChosenCurrencyAndPickedMedia() {
        val saved = mutableListOf<List<Any?>>()
        val media = mutableStateOf<ShopMediaPick?>(null)
        val title = mutableStateOf("")
        val price = mutableStateOf("")
        val currency = mutableStateOf("NGN")
        val menu = mutableStateOf(false)
        compose.setContent {
            // The same launcher is passed for both launcher parameters; because its callback is
            // empty, no pick ever arrives through it.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {}
            ShopMediaSheet(false, null, media, {}, { t, d, c, p, m -> saved += listOf(t, d, c, p, m) }, title, launcher,
                mutableStateOf(""), launcher, mutableStateOf(""), menu, true, price, currency, false)
        }
        compose.onNodeWithText("required — shops are displayed", substring = true).assertExists()

        compose.onNodeWithText("Shop overview (required)").performTextInput("Fresh bread")
        compose.onNodeWithText("Price (required)").performTextInput("1500")
        compose.onNodeWithText("Currency (as you write)").performClick()
        // Choosing GHS in the opened currency menu sets currency and closes the menu, which the
        // menu.value check below confirms.
        compose.onNodeWithText("GHS").performClick()
        val pick = ShopMediaPick(Uri.parse("content://media/1"), true, 9_000L, null)
        media.value = pick
        compose.onNodeWithText("Save Shop").performClick()

        // Arguments in callback order: the overview text, an empty second text, the chosen
        // currency, the price as typed, and the pick.
        assertEquals(listOf(listOf("Fresh bread", "", "GHS", "1500", pick)), saved)
        assertEquals(false, menu.value)
        // The required notice is present at the start and gone once the shop is saved.
        compose.onNodeWithText("required — shops are displayed", substring = true).assertDoesNotExist()
    }
}
