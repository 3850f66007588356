/*
 * Renders PayBillsSection under Robolectric on a tall h1200dp screen, clicks two rows by their
 * visible labels, and checks that the click callback received each row's key in click order.
 */
package app.backup2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pay bills list of BackupSettingsContent (no built screen shows it): each row hands on its category's key. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PayBillsSectionTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aRowHandsOnItsBillCategory() {
        // Set before composing, because the rows are then found by the labels they show.
        app.chat.StringResources.appContext = ApplicationProvider.getApplicationContext()
        // Each click appends its key here. The list keeps order and repeats, so the final
        // comparison also shows that each click fired exactly once.
        val chosen = mutableListOf<String>()
        compose.setContent { PayBillsSection { chosen += it } }
        compose.onNodeWithText("Cable TV").performClick()
        compose.onNodeWithText("Hospital bills").performClick()
        assertEquals(listOf("cable_tv", "hospital_bills"), chosen)
    }
}
