/*
 * Tests the buyer's purchases screen and the rider deliveries screen, each opened on its route
 * through openRoute. buyKettle lists a product in Shop, gives the buyer funds and buys it through
 * the view model, then waits for the order to show as held in escrow. Purchase tests then confirm
 * receipt or raise a dispute. Rider tests go through registration and identity checks, or seed an
 * approved rider and a delivery job directly in Firestore. Outcomes are checked in Firestore
 * documents or LocalBackend balances.
 */
package app.chat.ui

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Product
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.Shop
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The my_purchases and available_deliveries routes, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OrdersRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The Firestore instance used both to seed documents and to read the results.
     */
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /** The signed-in buyer pays for a seller's kettle, which then shows among the purchases as held. */
    private fun buyKettle(uid: String, vm: ChatViewModel): String {
        // The product id and seller id both carry the buyer's uid, so each test's seller wallet is
        // its own.
        val id = "kettle-$uid"
        // The product costs 250_000, and LocalBackend.pay is called with the same 250_000 for the
        // buyer before buying.
        Shop.products[id] = Shop.Product(id, "seller-$uid", "Blue kettle", 250_000, "")
        LocalBackend.pay(uid, 250_000)
        // An AtomicBoolean, because the purchase callback may run on another thread than the
        // polling one.
        val bought = java.util.concurrent.atomic.AtomicBoolean()
        vm.buyProduct(Product(id = id, title = "Blue kettle")) { bought.set(it) }
        // Either the success message or a true callback ends the wait, which can take up to 30 s.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("✅ Bought Blue kettle!")).fetchSemanticsNodes().isNotEmpty() || bought.get() }
        vm.backupChats(false)
        // The order must show as paid with escrow held before the caller acts on it.
        compose.waitForText("paid · escrow held")
        return id
    }

    @Test
    fun theBuyerConfirmsReceiptAndTheSellerIsPaid() {
        val (uid, scenario, vm) = openRoute("my_purchases")
        scenario.use {
            compose.waitForText("No orders yet")
            buyKettle(uid, vm)
            compose.onNodeWithText("Confirm Receipt").performClick()
            compose.waitForText("✅ Receipt confirmed — seller has been paid")
            compose.waitForText("completed · escrow released")
            // Confirming receipt releases the escrow, so the seller's wallet holds the full
            // 250_000 price.
            assertEquals(250_000L, LocalBackend.balance("seller-$uid"))
        }
    }

    @Test
    fun theBuyerRaisesADisputeOnAHeldOrder() {
        val (uid, scenario, vm) = openRoute("my_purchases")
        scenario.use {
            val id = buyKettle(uid, vm)
            compose.onNodeWithText("Raise Dispute").performClick()
            compose.onNodeWithText("Item damaged/defective").performClick()
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            compose.waitForText("✅ Dispute raised — an admin will review it")
            // single() fails the test unless exactly one dispute refers to this product's id.
            val dispute = runBlocking { db.collection("disputes").whereEqualTo("relatedId", id).get().await().documents.single() }
            // The dispute must name a purchase, the picked reason, and the buyer as the one who
            // raised it.
            assertEquals(listOf("purchase", "Item damaged/defective", uid), listOf(dispute.getString("relatedType"), dispute.getString("reason"), dispute.getString("raisedByUid")))
        }
    }

    @Test
    fun aRiderAppliesWithAVehicleOnlyAndStartsTheIdentityCheck() {
        val (uid, scenario, _) = openRoute("available_deliveries")
        scenario.use {
            compose.waitForText("You're offline — turn availability on to accept jobs")
            // The clickable node is picked, because the same text may also show elsewhere without
            // a click action.
            compose.onNode(hasText("🏍️ Register as a Rider") and hasClickAction()).performClick()
            // No vehicle chosen yet: Register is refused.
            compose.onNode(hasText("Register") and hasClickAction()).assertIsNotEnabled()
            compose.onNodeWithText("🚗 Car").performClick()
            compose.onNode(hasText("Register") and hasClickAction()).performClick()
            // After registering, the app asks for identity verification.
            compose.waitForText("✅ Application submitted — verify your identity next to start getting delivery jobs")
            compose.waitForText("Verify your identity")
            compose.onNode(hasSetTextAction() and hasText("vNIN")).performTextInput("AB12CD34EF56GH78")
            // Eleven characters pass the form, but a BVN with a letter is refused.
            compose.onNode(hasSetTextAction() and hasText("BVN")).performTextInput("2221234567X")
            compose.onNodeWithText("Continue").performClick()
            compose.waitForText("Couldn't start verification: BVN must be 11 digits")
            // Clears the rejected value, then types 11 digits, which the check accepts.
            compose.onNode(hasSetTextAction() and hasText("BVN")).run { performTextClearance(); performTextInput("22212345678") }
            compose.onNodeWithText("Continue").performClick()
            compose.waitForText("✅ Verification started — this can take a minute")
            compose.waitForText("Verifying your vNIN and BVN")
            val user = runBlocking { db.collection("users").document(uid).get().await() }
            // Registration leaves the rider pending with a car as vehicle, and verification
            // pending as well.
            assertEquals(listOf("pending", "car", "pending"), listOf("riderStatus", "riderVehicleType", "riderVerificationStatus").map { user.getString(it) })
        }
    }

    @Test
    fun anApprovedRiderGoesOnlineAndTakesADeliveryThatThenLeavesTheList() {
        val (uid, scenario, _) = openRoute("available_deliveries")
        // The delivery job is a product document with an id tied to this user.
        val lamp = db.collection("products").document("lamp-$uid")
        runBlocking {
            // An admin approved the rider and the registers verified the identity.
            db.collection("users").document(uid).set(mapOf("riderStatus" to "approved", "riderIdentityVerified" to true), SetOptions.merge()).await()
            // The job awaits a rider; its deliveryFeeKobo of 120_000 shows as ₦1200, next to the
            // address and 4.5 km.
            lamp.set(mapOf("title" to "Lamp", "sellerUid" to "seller", "fulfillmentMode" to "delivery", "deliveryStatus" to "awaiting_rider",
                "createdAtMillis" to System.currentTimeMillis(), "deliveryAddressLabel" to "12 Allen Avenue", "deliveryDistanceKm" to 4.5, "deliveryFeeKobo" to 120_000L)).await()
        }
        // The same id is listed in Shop with a price of 150_000.
        Shop.products[lamp.id] = Shop.Product(lamp.id, "seller", "Lamp", 150_000, "")
        scenario.use {
            compose.waitForText("12 Allen Avenue · 4.5 km · ₦1200")
            // Before the rider goes online, Accept Delivery stays disabled.
            compose.onNode(hasText("Accept Delivery") and hasClickAction()).assertIsNotEnabled()
            // For an approved rider, the same button opens a sheet where availability can be
            // switched on.
            compose.onNode(hasText("🏍️ Register as a Rider") and hasClickAction()).performClick()
            compose.waitForText("Looking for deliveries")
            // The sheet's only toggleable node is taken as the availability switch.
            compose.onNode(isToggleable()).performClick()
            compose.onNode(hasText("Close") and hasClickAction()).performClick()
            compose.waitForText("You're online — new jobs show up here")
            compose.onNode(hasText("Accept Delivery") and hasClickAction()).performClick()
            compose.waitForText("✅ Delivery accepted")
            // Once accepted, the job leaves the list, so no node with its address remains.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("12 Allen Avenue", substring = true)).fetchSemanticsNodes().isEmpty() }
            val taken = runBlocking { lamp.get().await() }
            // The product document now names this user as rider, with status rider_assigned.
            assertEquals(listOf(uid, "rider_assigned"), listOf(taken.getString("riderUid"), taken.getString("deliveryStatus")))
        }
    }
}
