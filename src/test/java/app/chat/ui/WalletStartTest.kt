/*
 * Exercises the wallet through MainActivity under Robolectric: the Profile tab's balance and
 * top-up, sending money to a contact, a bank withdrawal with account and PIN checks, and a
 * delivery purchase that a rider then accepts. Each test resets the local backend, opens a route
 * through openRoute, and credits the wallet in kobo. It then drives the screens and checks
 * balances with LocalBackend.balance and records in Firestore. type and click are the shared input
 * helpers, and withdrawalTo fills the withdrawal form up to, but not including, submitting it.
 */
package app.chat.ui

import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import com.drarito.chat.data.model.User
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.WalletAccounts
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The wallet from MainActivity: the Profile tab's balance, Add money and withdrawal, a contact's send, and deliveries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class WalletStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val db = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        // Reset right after start, so every test begins from a freshly reset backend.
        LocalBackend.reset()
        // Cleared before every test, so no preferences object from an earlier test stays set.
        AppSettings.preferences = null
    }

    /**
     * Clears first because performTextInput inserts at the cursor rather than replacing. Without
     * it, typing 5000 and then 300 would give 5000300.
     */
    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).run { performTextClearance(); performTextInput(text) }

    /**
     * Takes the last clickable node with exactly this text. When a dialog's button shares a label
     * with one behind it, the one later in the tree is pressed.
     */
    private fun click(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performClick()

    /** Opens Withdraw to bank with Flutterwave MFB, [account] and [amount] typed. */
    private fun withdrawalTo(account: String, amount: String) {
        // Scrolls first so the click still lands when the entry is below the visible area.
        compose.onNodeWithText("Withdraw to bank").performScrollTo().performClick()
        // Clicking the Bank field opens the bank list; the test waits for a known entry to appear
        // before filtering the list by typing.
        compose.onNode(hasSetTextAction() and hasText("Bank")).performClick()
        compose.waitForText("Access Bank")
        compose.onNode(hasSetTextAction() and hasText("Bank")).performTextInput("Flutter")
        compose.onNodeWithText("Flutterwave MFB").performClick()
        type("Account number", account)
        type("Amount", amount)
    }

    /** Bola, with his profile's name. */
    private fun bola(name: String): String = "bola-${System.nanoTime()}".also { runBlocking { db.collection("users").document(it).set(mapOf("uid" to it, "name" to name)).await() } }

    @Test
    fun theProfileTabShowsTheBalanceAndItsCardLeadsToAddMoney() {
        val (uid, scenario, _) = openRoute("main")
        // 150_000 kobo is ₦1,500, which the Profile tab shows as NGN 1,500.00.
        LocalBackend.credit(uid, 150_000)
        scenario.use {
            compose.waitForText("Profile")
            compose.onNodeWithText("Profile").performClick()
            compose.waitForText("NGN 1,500.00")
            compose.onNodeWithText("Your Wallet Balance").performScrollTo().performClick()
            click("Add money")
            type("Amount (₦)", "500")
            click("Add")
            // The funding instruction must name the account that WalletAccounts gives for this
            // uid.
            compose.waitForText("Transfer ₦500 to ${WalletAccounts.accountOf(uid)} (Flutterwave MFB)")
        }
    }

    @Test
    fun aContactIsSentMoneyWithTheNoteTypedButNotMoreThanTheBalance() {
        val bola = bola("Bola")
        val (uid, scenario, vm) = openRoute("contact_profile")
        // 100_000 kobo is ₦1,000, so the ₦5,000 tried first is more than the balance.
        LocalBackend.credit(uid, 100_000)
        scenario.use {
            // setSelectedUser runs inside onActivity, on the main thread.
            scenario.onActivity { vm.setSelectedUser(User(uid = bola)) }
            compose.waitForText("Send money")
            compose.onNodeWithText("\uD83D\uDCB8 Send money").performClick()
            type("Amount (₦)", "5000")
            type("Note", "Rent for May")
            click("Send")
            compose.waitForText("Payment failed")
            // A refused send must leave the kobo balance untouched.
            assertEquals(100_000L, LocalBackend.balance(uid))
            type("Amount (₦)", "300")
            click("Send")
            compose.waitForText("₦300 sent to Bola — awaiting acceptance")
            // ₦300 is 30_000 kobo, so 100_000 − 30_000 leaves 70_000.
            assertEquals(70_000L, LocalBackend.balance(uid))
            val chat = listOf(uid, bola).sorted().joinToString("_")
            // Reads every message text in the direct chat, using an empty string where a text is
            // missing.
            val texts = runBlocking { db.collection("conversations").document(chat).collection("messages").get().await().documents.map { it.getString("text").orEmpty() } }
            // The whole list is the failure message, so a mismatch shows what was posted. The note
            // comes first, then a line with the amount and recipient.
            assertTrue(texts.toString(), texts.any { it.startsWith("💸 Rent for May\n₦300 to Bola") })
        }
    }

    @Test
    fun aWithdrawalGoesOnlyToAnAccountTheBankNamesAndTheHistoryListsItBesideASend() {
        val bola = bola("Bola Ade")
        val (uid, scenario, vm) = openRoute("main")
        // 200_000 kobo is credited; the ₦300 send below takes 30_000, leaving NGN 1,700.00.
        LocalBackend.credit(uid, 200_000)
        scenario.use {
            // The send goes through the view model directly, so the history later lists a transfer
            // beside the withdrawal.
            vm.sendMoney(User(uid = bola, name = "Bola Ade"), 300, "Lunch")
            compose.waitForText("awaiting acceptance")
            compose.onNodeWithText("Profile").performClick()
            compose.waitForText("NGN 1,700.00")
            // The wallet PIN changed first, the withdrawal carries the new one that this phone holds.
            compose.onNodeWithText("Change Wallet PIN").performScrollTo().performClick()
            type("Current PIN", "1234")
            type("New PIN", "4826")
            type("Confirm New PIN", "4826")
            click("Change PIN")
            compose.waitForText("PIN changed successfully")
            // Polls the backend's PIN status through the view model for up to ten seconds before
            // moving on to the withdrawal.
            compose.waitUntil(10_000) { runBlocking { vm.requestJson("wallet/pin/status") }.optBoolean("has_pin") }
            click("Done")
            // An account number the lookup cannot name must block the form: the error shows and
            // Withdraw stays disabled.
            withdrawalTo("1234567890", "1000")
            compose.waitForText("Couldn't verify account")
            compose.onNode(hasText("Withdraw") and hasClickAction()).assertIsNotEnabled()
            // WalletAccounts gives the account that must resolve to bola's profile name.
            type("Account number", WalletAccounts.accountOf(bola))
            compose.waitForText("✓ Bola Ade")
            // An amount whose kobo with the fee passes the Long range is still more than the wallet holds.
            type("Amount", "99999999999999999")
            // In kobo that is 9,999,999,999,999,999,900, beyond Long.MAX_VALUE of
            // 9,223,372,036,854,775,807, and Withdraw must stay disabled.
            compose.onNode(hasText("Withdraw") and hasClickAction()).assertIsNotEnabled()
            type("Amount", "1000")
            click("Withdraw")
            compose.waitForText("Withdrawal submitted — NGN 1,000 to Bola Ade")
            // The ₦50 fee that the form states is taken too.
            compose.waitForText("NGN 650.00")
            compose.waitForText("withdrawal ₦1,000.00 · pending · Bola Ade")
            compose.waitForText("transfer_out ₦300.00 · awaiting acceptance")
            // A PIN held here that the wallet no longer takes is refused.
            ApplicationProvider.getApplicationContext<android.app.Application>().getSharedPreferences("drarito_prefs", 0).edit().putString("wallet_pin", "1111").commit()
            withdrawalTo(WalletAccounts.accountOf(bola), "100")
            compose.waitForText("✓ Bola Ade")
            click("Withdraw")
            compose.waitForText("Withdrawal failed: incorrect PIN")
            // The refused withdrawal must leave the 65_000 kobo from before.
            assertEquals(65_000L, LocalBackend.balance(uid))
        }
    }

    @Test
    fun aProductBoughtForDeliveryIsOfferedToAnOnlineRiderWhoTakesIt() {
        val bola = bola("Bola")
        // The token is registered for bola's uid and sent as a Bearer header, so the mini-shop
        // POST is made as him. Its response is closed without being read.
        val token = "t-$bola".also { localbackend.Tokens.register(it, bola) }
        Request.Builder().url(LocalBackend.baseUrl + "/shop2/mini-shop").header("Authorization", "Bearer $token")
            .post(JSONObject().put("name", "Bola's Bakes").toString().toRequestBody("application/json".toMediaType())).build()
            .let { OkHttpClient().newCall(it).execute().close() }
        val bread = db.collection("products").document("bread-$bola")
        // Bola sells from his pickup point in Yaba; the buyer is in Ikeja.
        runBlocking {
            // The price of 250_000 kobo is ₦2,500, and the pickup coordinates are the point the
            // distance below is measured from.
            bread.set(mapOf("sellerUid" to bola, "title" to "Sourdough", "priceKobo" to 250_000L, "createdAtMillis" to System.currentTimeMillis(),
                "pickupLat" to 6.5095, "pickupLng" to 3.3711)).await()
        }
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 6.6018; longitude = 3.3515; time = System.currentTimeMillis() }
        // The shadow LocationManager hands this fix to the app as the device's GPS location.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(LocationManager::class.java)).simulateLocation(here)
        // distanceBetween writes metres into the array's first slot. Dividing by 1000 and keeping
        // one decimal turns 10,234 m into "10.2", the text both the delivery option and the job
        // list must show.
        val km = "%.1f".format(FloatArray(1).also { Location.distanceBetween(6.5095, 3.3711, here.latitude, here.longitude, it) }[0] / 1000.0)
        val (uid, scenario, _) = openRoute("home")
        // 1_000_000 kobo, which is ₦10,000, covers the price and the delivery fee.
        LocalBackend.credit(uid, 1_000_000)
        scenario.use {
            compose.onNodeWithText("Disc").performClick()
            compose.waitForText("Bola's Bakes")
            compose.onNodeWithText("Bola's Bakes", useUnmergedTree = true).performClick()
            compose.waitForText("1 item")
            compose.onNodeWithText("Sourdough").performClick()
            compose.onNodeWithText("🏍️ Delivery").performClick()
            compose.waitForText("Delivery ($km km)")
            // Collects the text of every node containing "NGN " before buying, because the prices
            // on screen may change after the purchase.
            val shown = compose.onAllNodes(hasText("NGN ", substring = true)).fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }
            click("Buy now")
            compose.waitForText("✅ Bought Sourdough!")
            // The delivery fee shown, kept with the product's delivery details, is taken with the price.
            val fee = runBlocking { bread.get().await().getLong("deliveryFeeKobo")!! }
            // The fee is stored in kobo and must appear in whole naira: 150_000 kobo must show as
            // "NGN 1,500". fee / 100 drops any kobo remainder.
            assertTrue(shown.toString(), "NGN ${"%,d".format(fee / 100)}" in shown)
            // The buyer pays both price and fee: 1_000_000 − 250_000 − fee.
            assertEquals(1_000_000L - 250_000L - fee, LocalBackend.balance(uid))
            // An admin approved the rider and the registers verified the identity.
            runBlocking { db.collection("users").document(uid).set(mapOf("riderStatus" to "approved", "riderIdentityVerified" to true), SetOptions.merge()).await() }
            // Back is dispatched on the main thread to leave the product screen.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForText("Market")
            compose.onNodeWithText("Market").performClick()
            compose.onNodeWithText("Deliveries").performClick()
            // The job must list the same distance computed above.
            compose.waitForText("$km km · ₦")
            compose.onNode(hasText("🏍️ Register as a Rider") and hasClickAction()).performClick()
            compose.waitForText("Looking for deliveries")
            // onNode requires exactly one toggleable node here, and the test switches it on to go
            // online.
            compose.onNode(isToggleable()).performClick()
            compose.onNode(hasText("Close") and hasClickAction()).performClick()
            compose.waitForText("You're online — new jobs show up here")
            compose.onNode(hasText("Accept Delivery") and hasClickAction()).performClick()
            compose.waitForText("✅ Delivery accepted")
            val taken = runBlocking { bread.get().await() }
            // The three fields are compared as one list, so a single failure reports all three.
            assertEquals(listOf("delivery", uid, "rider_assigned"), listOf(taken.getString("fulfillmentMode"), taken.getString("riderUid"), taken.getString("deliveryStatus")))
        }
    }
}
