/*
 * Drives the shop routes of MainActivity end to end under Robolectric on a 1200dp-tall screen.
 * Each test seeds Firestore and the local backend, then opens a screen and checks both what the UI
 * shows and what got stored. openRoute gives each test a signed-in user's uid, an activity
 * scenario closed by use, and the ChatViewModel, and waitForText waits on on-screen text. The type
 * helper replaces a field's text, and the click helper taps the last matching clickable node.
 * Prices and wallet amounts are in kobo, so 250,000 is a ₦2,500 price.
 */
package app.chat.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.chat.AppSettings
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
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

/** The storefront, merchant_dashboard, verified_sellers_list and merchants_list routes, from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ShopRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The users collection reference is shared by userDoc and by the assertions that read
     * sellerStatus and isMerchant back.
     */
    private val users = FirebaseFirestore.getInstance().collection("users")

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /**
     * Clears before typing so a field is replaced, not appended to: after "abc" in the price
     * field, typing "1500" leaves "1500" rather than "abc1500". The field is found by its label
     * text.
     */
    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).run { performTextClearance(); performTextInput(text) }

    /**
     * Taps the last clickable node with this text, because some labels are on screen twice at
     * once; "List a product" both opens the listing form and submits it.
     */
    private fun click(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performClick()

    /**
     * Firestore set replaces the whole user document, and the await inside runBlocking makes the
     * write finish before the test goes on.
     */
    private fun userDoc(uid: String, fields: Map<String, Any>) = runBlocking { users.document(uid).set(fields).await() }

    @Test
    fun aDiscoveredShopOpensItsStorefrontWhereAProductIsBoughtOnlyWithTheMoneyForIt() {
        // The nanoTime suffix gives this run its own seller uid and product id.
        val bola = "bola-${System.nanoTime()}"
        // Registers the token for Bola's uid, so the bearer header below acts as Bola.
        val token = "t-$bola".also { localbackend.Tokens.register(it, bola) }
        // Creates Bola's mini-shop through the backend; the response is closed without its status
        // being checked.
        Request.Builder().url(LocalBackend.baseUrl + "/shop2/mini-shop").header("Authorization", "Bearer $token")
            .post(JSONObject().put("name", "Bola's Bakes").toString().toRequestBody("application/json".toMediaType())).build()
            .let { OkHttpClient().newCall(it).execute().close() }
        // Bola's profile carries the same store name, and the discovery list shows that name.
        userDoc(bola, mapOf("name" to "Bola", "storeName" to "Bola's Bakes", "sellerStatus" to "approved"))
        runBlocking {
            // One product is tied to Bola by sellerUid and priced at 250,000 kobo, so the
            // storefront reads "1 item".
            FirebaseFirestore.getInstance().collection("products").document("bread-$bola")
                .set(mapOf("sellerUid" to bola, "title" to "Sourdough", "priceKobo" to 250_000L, "createdAtMillis" to System.currentTimeMillis())).await()
        }
        val (uid, scenario, _) = openRoute("home")
        scenario.use {
            compose.onNodeWithText("Disc").performClick()
            compose.waitForText("Bola's Bakes")
            // Searches the unmerged tree, so the shop name's own text node is found even when it
            // sits inside a merged clickable parent.
            compose.onNodeWithText("Bola's Bakes", useUnmergedTree = true).performClick()
            compose.waitForText("1 item")
            compose.onNodeWithText("Sourdough").performClick()
            // Nothing has been credited to the buyer yet, and this first purchase is expected to
            // fail.
            click("Buy now")
            compose.waitForText("Purchase failed")
            // Credits 300,000 kobo. After the 250,000 kobo loaf, the balance is 300,000 − 250,000
            // = 50,000, which is checked below.
            LocalBackend.credit(uid, 300_000)
            click("Buy now")
            compose.waitForText("✅ Bought Sourdough!")
            assertEquals(50_000L, LocalBackend.balance(uid))
        }
    }

    @Test
    fun anApplicationWithoutAStoreNameIsRefusedThenSentAndWithdrawnFromTheMerchantDashboard() {
        // A fresh user with no store opens the dashboard in its apply state.
        val (uid, scenario, _) = openRoute("merchant_dashboard")
        scenario.use {
            compose.waitForText("Open a store to sell on the market.")
            click("Apply")
            compose.waitForText("Couldn't submit: Store name is required")
            type("Store name", "Ada's Crafts")
            click("Apply")
            compose.waitForText("Your application is being reviewed.")
            // A valid application sets sellerStatus to "pending" in the user document, read back
            // straight from Firestore.
            assertEquals("pending", runBlocking { users.document(uid).get().await().getString("sellerStatus") })
            click("Withdraw application")
            compose.waitForText("Open a store to sell on the market.")
            // Withdrawing writes sellerStatus back as "none"; the field is not removed, since
            // getString returns that value.
            assertEquals("none", runBlocking { users.document(uid).get().await().getString("sellerStatus") })
        }
    }

    @Test
    fun aMerchantAccountIsSetUpFromTheMerchantDashboard() {
        val (uid, scenario, _) = openRoute("merchant_dashboard")
        scenario.use {
            type("Business name", "Ada Foods")
            type("Business category", "Food")
            click("Activate merchant account")
            // The activated account shows the business name and the category joined by " · ".
            compose.waitForText("Ada Foods · Food")
            assertEquals(true, runBlocking { users.document(uid).get().await().getBoolean("isMerchant") })
        }
    }

    @Test
    fun anApprovedSellerListsAProductOnTheirStorefrontAndAPricelessOneIsRefused() {
        val (uid, scenario, _) = openRoute("home")
        // This is written after the route opens, and set replaces the whole document, so the
        // approval reaches the dashboard only through the later navigation from Market.
        userDoc(uid, mapOf("name" to "Ada", "storeName" to "Ada's Crafts", "sellerStatus" to "approved"))
        scenario.use {
            compose.onNodeWithText("Market").performClick()
            compose.onNodeWithText("Merchant dashboard").performClick()
            compose.waitForText("You are a verified seller.")
            click("Storefront")
            compose.waitForText("0 items")
            click("List a product")
            type("Title", "Lamp")
            // A non-numeric price is refused even though the title is set.
            type("Price (₦)", "abc")
            click("List a product")
            compose.waitForText("Couldn't list item: A title and a price are required")
            type("Price (₦)", "1500")
            click("List a product")
            compose.waitForText("✅ Listed on iShop!")
            compose.waitForText("1 item")
            // The form closes once the product is listed, so no second tap lists it again.
            compose.onAllNodes(hasSetTextAction() and hasText("Price (₦)")).assertCountEquals(0)
        }
    }

    @Test
    fun aVerifiedSellerOpensTheirStorefront() {
        val tola = "tola-${System.nanoTime()}"
        userDoc(tola, mapOf("name" to "Tola", "storeName" to "Tola's Textiles", "sellerStatus" to "approved"))
        // The view model is kept to check which seller the storefront was opened for.
        val (_, scenario, vm) = openRoute("verified_sellers_list")
        scenario.use {
            compose.waitForText("Tola's Textiles")
            compose.onNodeWithText("Tola's Textiles").performClick()
            compose.waitForText("0 items")
            // The view model's target holds the seller whose storefront opened, here Tola's uid.
            assertEquals(tola, vm.target.value?.uid)
        }
    }

    @Test
    fun aProductIsNotBoughtForDeliveryBeforeTheBuyerIsLocated() {
        val yemi = "yemi-${System.nanoTime()}"
        userDoc(yemi, mapOf("name" to "Yemi", "storeName" to "Yemi's Adire", "sellerStatus" to "approved"))
        runBlocking {
            // The product carries pickup coordinates, and for such a product the delivery option
            // can be chosen.
            FirebaseFirestore.getInstance().collection("products").document("adire-$yemi").set(mapOf("sellerUid" to yemi, "title" to "Adire",
                "priceKobo" to 250_000L, "createdAtMillis" to System.currentTimeMillis(), "pickupLat" to 6.5095, "pickupLng" to 3.3711)).await()
        }
        val (_, scenario, _) = openRoute("verified_sellers_list")
        scenario.use {
            compose.waitForText("Yemi's Adire")
            compose.onNodeWithText("Yemi's Adire").performClick()
            compose.waitForText("1 item")
            compose.onNodeWithText("Adire").performClick()
            compose.onNodeWithText("🏍️ Delivery").performClick()
            // With delivery chosen and no buyer location known, Buy now stays disabled;
            // assertIsNotEnabled fails the test if the button can be tapped.
            compose.onNode(hasText("Buy now") and hasClickAction()).assertIsNotEnabled()
        }
    }

    @Test
    fun aMerchantOfTheListOpensTheChatWithIt() {
        val kemi = "kemi-${System.nanoTime()}"
        // The user is marked isMerchant with a business name, and the merchants list shows that
        // business name.
        userDoc(kemi, mapOf("name" to "Kemi", "isMerchant" to true, "merchantBusinessName" to "Kemi Foods"))
        val (_, scenario, vm) = openRoute("merchants_list")
        scenario.use {
            compose.waitForText("Kemi Foods")
            compose.onNodeWithText("Kemi Foods").performClick()
            // activeConversationId is polled for up to 10 seconds; any non-empty id means the tap
            // opened a chat.
            compose.waitUntil(10_000) { vm.activeConversationId.isNotEmpty() }
        }
    }
}
