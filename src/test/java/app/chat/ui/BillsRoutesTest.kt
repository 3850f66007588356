/*
 * Drives bill payments, the FX desk and the USD swap desk through the UI after openRoute starts
 * MainActivity on a given route. The wallet is funded with LocalBackend.credit and checked
 * afterwards with LocalBackend.balance. Each flow is first fed refused input, such as a bad
 * customer id, no plan, no amount or no rate feed. Where the flow can pay, it then expects a
 * success message and a balance lowered by the paid amount.
 */
package app.chat.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.chat.AppSettings
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bills/{category}, fx and usd_swap routes, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class BillsRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // reset follows start, so each test begins from cleared backend state;
        // AppSettings.preferences is also set back to null.
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /**
     * Finds the field by the label text on the same editable node and clears it first. Typing
     * therefore replaces an earlier value, such as the rejected 12345, instead of appending to it.
     */
    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).run { performTextClearance(); performTextInput(text) }

    /**
     * Requiring a click action picks the button, not a plain label that happens to carry the same
     * words.
     */
    private fun tap(label: String) = compose.onNode(hasText(label) and hasClickAction()).performClick()

    @Test
    fun airtimeIsValidatedThenPaidFromTheWalletAndBadInputIsRefused() {
        val (uid, scenario, _) = openRoute("main")
        // Balances count 100 units per naira: 100,000 funds the wallet, and paying ₦500 takes
        // 50,000, leaving the 50,000 asserted below.
        LocalBackend.credit(uid, 100_000)
        scenario.use {
            compose.waitForText("Profile")
            compose.onNodeWithText("Profile").performClick()
            compose.waitForText("Pay bills")
            compose.onNodeWithText("Pay bills").performClick()
            type("Phone number", "12345")
            tap("Validate")
            compose.waitForText("Invalid customer ID")
            type("Phone number", "08031234567")
            tap("Validate")
            compose.waitForText("Customer ID verified")
            tap("Pay")
            compose.waitForText("Please enter a valid amount")
            type("Amount (₦)", "500")
            tap("Pay")
            compose.waitForText("Payment of ₦500 successful!")
            compose.waitForText("MTN • 08031234567")
            assertEquals(50_000L, LocalBackend.balance(uid))
        }
    }

    @Test
    fun cableTvIsRefusedWithoutAPlanAndPaysThePlansAmount() {
        val (uid, scenario, _) = openRoute("bills/{category}", "category" to "cable_tv")
        // The ₦2,950 plan costs 295,000 units, so 500,000 leaves 205,000.
        LocalBackend.credit(uid, 500_000)
        scenario.use {
            compose.waitForText("Select Plan")
            type("Smartcard number", "1234567890")
            tap("Validate")
            compose.waitForText("Please select a plan first")
            tap("Select Plan")
            compose.onNodeWithText("DStv Padi").performClick()
            tap("Validate")
            compose.waitForText("Customer ID verified")
            tap("Pay")
            compose.waitForText("Payment of ₦2,950 successful!")
            assertEquals(205_000L, LocalBackend.balance(uid))
        }
    }

    @Test
    fun schoolFeesArePaidToABankOfTheListAndABadAmountIsRefused() {
        val (uid, scenario, _) = openRoute("bills/{category}", "category" to "school_fees")
        // The ₦20,000 payment costs 2,000,000 units, so 3,000,000 leaves 1,000,000.
        LocalBackend.credit(uid, 3_000_000)
        scenario.use {
            tap("Select Bank")
            compose.waitForText("Zenith Bank")
            compose.onNodeWithText("GTBank").performClick()
            type("Account number", "0123456789")
            tap("Pay")
            compose.waitForText("Please enter a valid amount")
            type("Amount (₦)", "20000")
            tap("Pay")
            compose.waitForText("Payment of ₦20,000 sent successfully!")
            compose.waitForText("School fees • GTBank")
            assertEquals(1_000_000L, LocalBackend.balance(uid))
        }
    }

    @Test
    fun fxDeskQuotesFromTheRateTableAndTheConversionIsRefusedWithoutARateFeed() {
        val (_, scenario, _) = openRoute("fx")
        scenario.use {
            compose.waitForText("1 USD = ₦1,600.00")
            type("Amount (₦)", "16000")
            tap("Get quote")
            // At 1 USD = ₦1,600, the ₦16,000 entered quotes 16,000 / 1,600 = 10.00 USD.
            compose.waitForText("You will receive: 10.00 USD")
            tap("Convert")
            // A quote is shown, yet the conversion itself must fail with the no-rates message.
            compose.waitForText("Failed: no exchange rates are available")
        }
    }

    @Test
    fun anOperatorOpensTheUsdDeskFromTheProfileTabAndGetsNoQuoteWithoutARateFeed() {
        val (uid, scenario, _) = openRoute("main")
        // Marks this user as an operator before the Profile tab is opened, so the USD swap entry
        // is reachable.
        LocalBackend.operators += uid
        scenario.use {
            compose.waitForText("Profile")
            compose.onNodeWithText("Profile").performClick()
            compose.waitForText("USD swap")
            compose.onNodeWithText("USD swap").performClick()
            compose.waitForText("Recent swaps (0)")
            type("Amount (USD)", "25")
            compose.waitForIdle()
            // The substring match means no node may contain "Live rate" anywhere in its text.
            compose.onAllNodes(hasText("Live rate", substring = true)).assertCountEquals(0)
        }
    }
}
