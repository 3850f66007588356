/*
 * Exercises ChatViewModel's wallet, shop, dispute and review actions, and AuthViewModel's username
 * check, against the local backend and Firestore. signUp starts the backend, creates a Firebase
 * user, opens its backend session and credits the wallet in kobo. Most actions report through
 * toastMessage. awaitToast waits for that message and then clears it, so the next call's toast is
 * never mistaken for the last one. Amounts given to the actions are in naira, while
 * LocalBackend.balance reads kobo.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.Shop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallet and shop actions against the local backend, each by a user with a backend session. */
@RunWith(RobolectricTestRunner::class)
class ViewModelWalletTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun signUp(kobo: Long): String {
        LocalBackend.start()
        val email = "w${System.nanoTime()}@example.com"
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").await().user!!.uid }
        runBlocking { AuthViewModel(app).createSessionFromFirebase(null) }
        LocalBackend.credit(uid, kobo)
        return uid
    }

    /** Lets the view model's requests finish until [done] holds. */
    private fun awaitUntil(done: () -> Boolean) {
        // Up to 200 rounds of 20 ms, about four seconds, each first draining the main looper so
        // posted results reach the view model's state; it returns without failing on timeout.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun ChatViewModel.awaitToast(): String? {
        awaitUntil { toastMessage.value != null }
        return toastMessage.value.also { toastMessage.value = null }
    }

    @Test
    fun walletPinIsSetThenChangedOnlyWithTheCurrentOne() {
        signUp(0)
        val vm = ChatViewModel(app)
        vm.fetchPinStatus()
        awaitUntil { vm.pinState.value != null }
        assertEquals(false, vm.pinState.value)
        // An empty current PIN is accepted while no PIN exists yet.
        vm.setWalletPin("", "1234")
        assertEquals("✅ Wallet PIN updated", vm.awaitToast())
        assertEquals(true, vm.pinState.value)
        vm.setWalletPin("9999", "5678")
        // With a wrong current PIN the server refuses the change, and the toast says the PIN was
        // kept on the phone only.
        assertTrue(vm.awaitToast()!!.startsWith("PIN saved on this phone, but the server didn't accept it"))
    }

    @Test
    fun moneySentInChatWaitsForThePeerAndOverdraftFails() {
        val uid = signUp(100_000)
        val vm = ChatViewModel(app)
        val chats = mutableListOf<String?>()
        // The callback gets the chat the transfer is posted into, and it fires once here.
        vm.sendMoney(User(uid = "peer-$uid", name = "Bola"), 300, "Rent") { chats += it }
        assertEquals("₦300 sent to Bola — awaiting acceptance", vm.awaitToast())
        assertEquals(1, chats.size)
        // ₦300 is 30,000 kobo, so 100,000 − 30,000 = 70,000 remain.
        assertEquals(70_000L, LocalBackend.balance(uid))
        vm.sendMoney(User(uid = "peer-$uid", name = "Bola"), 5_000, "Rent")
        // ₦5,000 is 500,000 kobo, far more than the 70,000 left, so the send fails.
        assertTrue(vm.awaitToast()!!.startsWith("Payment failed"))
        assertEquals(false, vm.videoActive.value)
    }

    @Test
    fun withdrawalToBankLeavesTheWallet() {
        val uid = signUp(100_000)
        val vm = ChatViewModel(app)
        // ₦250 plus the ₦50 fee is ₦300, or 30,000 kobo, taken from the 100,000.
        vm.withdrawToBank(250, "0123456789", "058", "Ada Obi")
        assertEquals("Withdrawal submitted — NGN 250 to Ada Obi", vm.awaitToast())
        // The ₦50 fee is taken with the amount.
        assertEquals(70_000L, LocalBackend.balance(uid))
        // An account number of only three digits is refused.
        vm.withdrawToBank(250, "123", "058", "Ada Obi")
        assertTrue(vm.awaitToast()!!.startsWith("Withdrawal failed"))
    }

    @Test
    fun boughtProductIsPaidToTheSellerOnReceipt() {
        val uid = signUp(5_000)
        // The product costs 2,000 in the same units as the balance, within the buyer's 5,000; its
        // ids carry this run's uid so runs don't collide.
        Shop.products["mug-$uid"] = Shop.Product("mug-$uid", "seller-$uid", "Mug", 2_000, "")
        val vm = ChatViewModel(app)
        val bought = mutableListOf<Boolean>()
        vm.buyProduct(Product(id = "mug-$uid", title = "Mug")) { bought += it }
        assertEquals("✅ Bought Mug!", vm.awaitToast())
        assertEquals(listOf(true), bought)
        // Confirming receipt releases the price to the seller, whose balance then equals the full
        // 2,000.
        vm.confirmReceipt("mug-$uid")
        assertEquals("✅ Receipt confirmed — seller has been paid", vm.awaitToast())
        assertEquals(2_000L, LocalBackend.balance("seller-$uid"))
        // An unknown product id fails the purchase and reports false to the callback.
        vm.buyProduct(Product(id = "missing", title = "Mug")) { bought += it }
        assertTrue(vm.awaitToast()!!.startsWith("Purchase failed"))
        assertEquals(listOf(true, false), bought)
    }

    @Test
    fun productIsListedAndOneWithoutPriceRefused() = runBlocking {
        val uid = signUp(0)
        val vm = ChatViewModel(app)
        vm.createListing("Lamp", "", "💡", 1_500, "Home", 6.5, 3.4)
        assertEquals("✅ Listed on iShop!", vm.toastMessage.value)
        val product = FirebaseFirestore.getInstance().collection("products").whereEqualTo("sellerUid", uid).get().await().documents.single()
        // ₦1,500 is stored as 1,500 × 100 = 150,000 kobo.
        assertEquals(150_000L, product.getLong("priceKobo"))
        vm.createListing("Lamp", "", "💡", 0, "Home", 6.5, 3.4)
        assertEquals("Couldn't list item: A title and a price are required", vm.toastMessage.value)
        assertEquals(false, vm.typingActive.value)
    }

    @Test
    fun purchaseDisputeIsResolvedByAnotherUser() {
        signUp(0)
        // The dispute is raised by a uid other than the signed-in user, and the nanoTime id keeps
        // runs apart.
        val dispute = FirebaseFirestore.getInstance().collection("disputes").document("d${System.nanoTime()}")
        runBlocking { dispute.set(mapOf("relatedType" to "purchase", "status" to "open", "raisedByUid" to "buyer")).await() }
        val vm = ChatViewModel(app)
        vm.resolvePurchaseDispute(dispute.id, "approve", 500)
        assertEquals("✅ Dispute resolved", vm.awaitToast())
        assertEquals("resolved", runBlocking { dispute.get().await().getString("status") })
        // Once resolved, the same dispute can't be resolved a second time.
        vm.resolvePurchaseDispute(dispute.id, "approve", 500)
        assertTrue(vm.awaitToast()!!.startsWith("Couldn't resolve: "))
        assertEquals(false, vm.isRecording.value)
    }

    @Test
    fun sellerReviewIsStoredForTheSellerWithItsRatingClamped() = runBlocking {
        signUp(0)
        val vm = ChatViewModel(app)
        // A rating of 9 is stored as 5, the top of the allowed range.
        vm.submitReview(sellerUid = "seller-r", rating = 9, text = "Fast delivery")
        awaitUntil { vm.toastMessage.value != null }
        assertEquals("🙏 Thanks for rating this seller!", vm.toastMessage.value)
        val review = FirebaseFirestore.getInstance().collection("reviews").whereEqualTo("targetSellerUid", "seller-r").get().await().documents.single()
        assertEquals("Fast delivery" to 5L, review.getString("text") to review.getLong("rating"))
        assertTrue(vm.reviewSubmitted.value)
    }

    @Test
    fun usernameCheckShowsWhetherTheNameIsFree() {
        signUp(0)
        val vm = AuthViewModel(app)
        fun check(name: String) {
            // Clearing the result first makes awaitUntil wait for the new check and not see the
            // previous one.
            vm.usernameAvailable.value = null
            @Suppress("UNCHECKED_CAST")
            vm.viewModelScope.launch(Dispatchers.IO, block = UsernameAvailabilityJob(null, name, vm) as suspend CoroutineScope.() -> Unit)
            awaitUntil { vm.usernameAvailable.value != null }
        }
        // The nanoTime suffix keeps the name from clashing with earlier runs.
        check("ada_${System.nanoTime() % 100000}")
        assertEquals(true, vm.usernameAvailable.value)
        check("no spaces allowed")
        assertEquals(false, vm.usernameAvailable.value)
    }
}
