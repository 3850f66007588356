/*
 * Tests the savings-circle, NQR and exchange-desk screens, each opened on its own route through
 * openRoute. Circle tests mix UI steps with direct backend calls made as a second user, Bola.
 * bolaToken registers a bearer token for him, and asBola posts JSON with it to LocalBackend and
 * parses the reply. Money checks read LocalBackend balances after the UI reports success. The type
 * helper clears a field before typing but does not scroll.
 */
package app.chat.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.chat.AppSettings
import localbackend.LocalBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The savings_circles, nqr and bdc routes, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MoneyRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /** Bola's bearer token for his own backend calls. */
    private fun bolaToken(): String = "bola-${System.nanoTime()}".also { localbackend.Tokens.register(it, "bola") }

    /** Bola's call to the backend, as his own app would make it. */
    private fun asBola(token: String, path: String, body: JSONObject): JSONObject {
        // Builds a POST to the local backend's path with a JSON body and the bearer header.
        val request = Request.Builder().url(LocalBackend.baseUrl + path).header("Authorization", "Bearer $token")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // The response is closed by use after its body is read; body!! throws if the reply has
        // none, and JSONObject throws if the body is not a JSON object.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).run { performTextClearance(); performTextInput(text) }

    @Test
    fun aCircleIsRefusedWithoutAContributionThenCreatedStartedAndPaidFromTheWallet() {
        val bola = bolaToken()
        // The view model is needed later to read the created circle's invite code and to refresh
        // the lists.
        val (uid, scenario, vm) = openRoute("savings_circles")
        scenario.use {
            compose.waitForText("My circles (0)")
            compose.onNode(hasContentDescription("Create circle")).performClick()
            type("Circle name", "Lagos Ajo")
            // "abc" is no number, so the create request is refused; the message names the
            // contribution and the two-member minimum.
            type("Contribution (₦)", "abc")
            compose.onNode(hasText("Create circle") and hasClickAction()).performClick()
            compose.waitForText("Couldn't create circle: a circle needs a contribution and at least 2 members")
            // The dialog is opened again for the second attempt, and both fields are retyped.
            compose.onNode(hasContentDescription("Create circle")).performClick()
            type("Circle name", "Lagos Ajo")
            type("Contribution (₦)", "500")
            compose.onNode(hasText("Create circle") and hasClickAction()).performClick()
            compose.waitForText("Circle created")
            compose.waitForText("My circles (1)")
            // single() throws unless exactly one circle is loaded; Bola joins through the backend
            // with that circle's invite code, making a second member.
            asBola(bola, "/ajo/join", JSONObject().put("code", vm.circles.value.single().inviteCode))
            // Refreshing makes the view model load the new membership, so the circle can be
            // started.
            vm.refreshChats2()
            compose.onNodeWithText("Lagos Ajo").performClick()
            // Waits up to 5 s for Start circle to become enabled once two members are known.
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Start circle") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Start circle").performClick()
            compose.waitForText("Circle started!")
            // The wallet is credited only after the start, so the contribution is paid from these
            // 100_000.
            LocalBackend.credit(uid, 100_000)
            compose.waitForText("Contribution ₦500.00")
            compose.onNodeWithText("Contribution ₦500.00").performClick()
            compose.waitForText("Contribution recorded")
            // A ₦500.00 contribution is 50_000 in the wallet's units, leaving 100_000 − 50_000 =
            // 50_000.
            assertEquals(50_000L, LocalBackend.balance(uid))
        }
    }

    @Test
    fun aCircleIsJoinedByItsInviteCodeAndLeftWhileForming() {
        val bola = bolaToken()
        // Bola creates a circle for up to 3 members, and the reply's inviteCode is what the user
        // types in.
        val code = asBola(bola, "/ajo/create", JSONObject().put("name", "Abuja Ajo").put("contributionNaira", 1000).put("intervalDays", 7).put("maxMembers", 3))
            .getString("inviteCode")
        val (_, scenario, _) = openRoute("savings_circles")
        scenario.use {
            compose.waitForText("My circles (0)")
            compose.onNodeWithText("Join").performClick()
            // Typing the code in lower case checks that the join still finds the circle.
            type("Invite code", code.lowercase())
            // onLast picks the dialog's Join button, drawn after the screen's own Join.
            compose.onAllNodes(hasText("Join")).onLast().performClick()
            compose.waitForText("You've joined the circle")
            compose.waitForText("Abuja Ajo")
            compose.onNodeWithText("Abuja Ajo").performClick()
            // Leave is offered here while the circle is still forming, and afterwards the count
            // returns to 0.
            compose.onNodeWithText("Leave").performClick()
            compose.waitForText("You've left the circle")
            compose.waitForText("My circles (0)")
        }
    }

    @Test
    fun nqrRefusesABadAmountThenGivesAPaymentToCheckBesideTheVirtualAccount() {
        // This route only needs the uid and the scenario from openRoute's result.
        val (_, scenario) = openRoute("nqr")
        scenario.use {
            // The virtual account's bank name shows once the screen has loaded.
            compose.waitForText("Flutterwave MFB")
            type("Amount (NGN)", "abc")
            compose.onNodeWithText("Generate QR Code").performClick()
            // "abc" is rejected as an amount before any QR code is made.
            compose.waitForText("Failed: amount must be positive")
            type("Amount (NGN)", "1000")
            compose.onNodeWithText("Generate QR Code").performClick()
            // A valid amount gives a formatted total and a reference starting with "nqr-".
            compose.waitForText("₦1,000.00 · Ref nqr-")
            compose.onNodeWithText("Check Payment Status").performClick()
            // No payment has been made, so the status check reports it as not yet confirmed.
            compose.waitForText("Payment not yet confirmed")
        }
    }

    @Test
    fun bdcOpensADomiciliaryAccountAndAPurchaseGetsTheDesksAnswer() {
        val (uid, scenario) = openRoute("bdc")
        scenario.use {
            // The first load reports that no exchange rates are available.
            compose.waitForText("no exchange rates are available")
            // ExchangeServicesContent shows its spinner until the first load ends.
            compose.waitForText("New Account")
            compose.onNodeWithText("New Account").performClick()
            compose.onNodeWithText("Create").performClick()
            // Creating an account with the dialog's defaults gives a USD account, which the list
            // then shows as "USD · 90".
            compose.waitForText("USD domiciliary account ready")
            compose.waitForText("USD · 90")
            type("Amount (NGN)", "1000")
            // The desk answers the purchase itself once the loading's message has gone.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("no exchange rates are available")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Buy FX").performClick()
            // The purchase's answer is the same no-rates message as the load.
            compose.waitForText("no exchange rates are available")
            // No credit was ever given and the failed purchase takes nothing, so the balance stays
            // 0.
            assertEquals(0L, LocalBackend.balance(uid))
            compose.onNodeWithText("History").performClick()
            // The History view has no Buy FX button.
            compose.onNodeWithText("Buy FX").assertDoesNotExist()
        }
    }
}
