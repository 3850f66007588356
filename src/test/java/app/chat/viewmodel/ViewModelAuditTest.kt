/*
 * Exercises view-model actions against the local backend in three steps: sign users up, seed
 * Firestore documents directly, then call the action. Each test asserts both the toast the action
 * ends with and the stored documents. Most go through toastOf, which clears the toast, runs the
 * action and pumps the main looper until a new toast appears, so each assertion sees only the
 * message of its own action. Signing up also changes the current Firebase user, which several
 * tests use to act as a second party. Busy flags such as isSubmitting and creditBusy must be false
 * once an action has finished.
 */
package app.chat.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.AuthState
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.NigerianLanguage
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import app.chat.ui2.putOnRoster
import app.chat.ui2.subscribeToTelemedicine
import localbackend.LocalBackend
import localbackend.Shop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** View-model jobs that the screens call and no other test drives: consultations, disputes, top up, applications, deliveries, storefront, translation, profile photo. */
@RunWith(RobolectricTestRunner::class)
class ViewModelAuditTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Getters, so each use asks for the current instance and sees whichever user signed up or
     * signed in last.
     */
    private val auth get() = FirebaseAuth.getInstance()
    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun backend() { LocalBackend.start() }

    /**
     * The nanoTime suffix keeps each address unique across tests and runs; the session is then
     * built from the newly signed-in Firebase user, and the email and uid are returned.
     */
    private fun signUp(prefix: String): Pair<String, String> = runBlocking {
        val email = "$prefix${System.nanoTime()}@example.com"
        val uid = auth.createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
        AuthViewModel(app).createSessionFromFirebase(null)
        email to uid
    }

    /**
     * Idles the main looper and polls up to 250 times, 20 ms apart, about five seconds in all; on
     * timeout it returns silently and leaves the next assertion to fail.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    /** Runs [action] and returns the toast it ends with. */
    private fun ChatViewModel.toastOf(action: ChatViewModel.() -> Unit): String? {
        // Cleared first so a toast left by an earlier action cannot satisfy the wait.
        toastMessage.value = null
        action()
        awaitUntil { toastMessage.value != null }
        return toastMessage.value
    }

    @Test
    fun patientCancelsARequestAndTheDoctorAcceptsOneAndDeclinesAnother() {
        val (doctorEmail, doctor) = signUp("doc")
        val specialty = "Skin ${System.nanoTime()}"
        // The doctor is written as approved and available with a specialty unique to this run, so
        // requests for that specialty can only reach this doctor.
        runBlocking {
            db.collection("users").document(doctor).set(mapOf("doctorStatus" to "approved", "isDoctorAvailable" to true, "doctorSpecialty" to specialty)).await()
        }
        putOnRoster(doctor, "Dr Ade", specialty)
        subscribeToTelemedicine(signUp("patient").second)
        val vm = ChatViewModel(app)
        val ids = mutableListOf<String>()
        // Each request waits for its id before the next starts, so ids holds them in request
        // order: ids[0] is later accepted, ids[1] declined and ids[2] cancelled by the patient.
        repeat(3) { n -> vm.requestConsultation("Rash", specialty) { ids += it }; awaitUntil { ids.size > n } }
        assertEquals("Cancelled — refunded to your wallet", vm.toastOf { cancelConsultation(ids[2]) })
        // The patient cancels first; signing in as the doctor afterwards makes the accept and
        // decline run as that user.
        runBlocking { auth.signInWithEmailAndPassword(doctorEmail, "secret1").await() }
        assertEquals("Consultation accepted", vm.toastOf { acceptConsultation(ids[0]) })
        assertEquals("Consultation declined", vm.toastOf { declineConsultation(ids[1]) })
        val status = { id: String -> runBlocking { db.collection("consultations").document(id).get().await().getString("status") } }
        assertEquals(listOf("accepted", "declined", "cancelled"), ids.map(status))
        // Accepting the already declined consultation fails with a fixed error prefix, and the
        // progress flag must still be cleared.
        assertTrue(vm.toastOf { acceptConsultation(ids[1]) }!!.startsWith("Couldn't update the consultation: "))
        assertEquals(false, vm.consultationActionInProgress.value)
    }

    @Test
    fun disputeIsRaisedFromTheConsultationDialogAndTheOrderScreen() {
        val (_, uid) = signUp("buyer")
        val vm = ChatViewModel(app)
        var closed = false
        // The consultation form passes a close callback, which must have run by the time the toast
        // shows.
        assertEquals("✅ Dispute raised — an admin will review it", vm.toastOf { raiseDispute("consultation", "c1", "No show", "The doctor never joined") { closed = true } })
        assertTrue(closed)
        // The order form takes five strings; the item title Lamp ends up as the stored
        // description, as checked below.
        assertEquals("✅ Dispute raised — an admin will review it", vm.toastOf { raiseDispute("o1", "Lamp", "Not received", "", "") })
        val disputes = runBlocking { db.collection("disputes").whereEqualTo("raisedByUid", uid).get().await().documents }
        assertEquals(setOf("consultation:c1", "purchase:o1"), disputes.map { "${it.getString("relatedType")}:${it.getString("relatedId")}" }.toSet())
        assertEquals("Lamp", disputes.single { it.getString("relatedId") == "o1" }.getString("description"))
        // An empty reason makes the raise fail, and isSubmitting must still end false.
        assertTrue(vm.toastOf { raiseDispute("o2", "Lamp", "", "", "") }!!.startsWith("Couldn't raise dispute: "))
        assertEquals(false, vm.isSubmitting.value)
    }

    @Test
    fun topUpNamesTheUsersOwnAccountAndClosesTheDialog() {
        signUp("topup")
        val vm = ChatViewModel(app)
        vm.showAddMoney.value = true
        // The toast must name the exact amount, a ten-digit account number and a non-empty name in
        // brackets; showAddMoney, set true beforehand, must be false afterwards.
        assertTrue(vm.toastOf { addMoney("2500", "transfer") }!!.matches(Regex("Transfer ₦2500 to \\d{10} \\(.+\\)")))
        assertEquals(false, vm.showAddMoney.value)
        assertEquals(false, vm.creditBusy.value)
    }

    @Test
    fun sellerApplicationIsSubmittedApprovedThenWithdrawn() {
        val (_, uid) = signUp("seller")
        val user = db.collection("users").document(uid)
        val vm = ChatViewModel(app)
        // SubmitReview is run blocking inside toastOf; a blank store name is rejected with a
        // message instead of being written.
        val submit = { name: String -> vm.toastOf { runBlocking { SubmitReview(this@toastOf, name, "Lagos", null).run() } } }
        assertEquals("Couldn't submit: Store name is required", submit(" "))
        assertEquals("✅ Application submitted — you'll be notified once reviewed", submit("Ada's Crafts"))
        // Submission stores a pending status and the given store name on the user's own document.
        assertEquals("pending" to "Ada's Crafts", runBlocking { user.get().await().let { it.getString("sellerStatus") to it.getString("storeName") } })
        assertEquals(false, vm.sellerSubmitting.value)
        // Approval by the same signed-in user moves the status to approved; withdrawing then
        // resets it to none.
        assertEquals("✅ Seller approved", vm.toastOf { runBlocking { ReviewSellerCoroutine(this@toastOf, uid, true) } })
        assertEquals("approved", runBlocking { user.get().await().getString("sellerStatus") })
        assertEquals("Application withdrawn", vm.toastOf { withdrawSellerApplication() })
        assertEquals("none", runBlocking { user.get().await().getString("sellerStatus") })
    }

    @Test
    fun messageIsTranslatedIntoEachLanguageUnderItsKey() {
        val vm = ChatViewModel(app)
        // Launched in the view model's own scope; the test waits for the m1 entry, not for the
        // job.
        vm.viewModelScope.launch { translateWithTimeoutJob(vm, "m1", Message(id = "m1", text = "Good morning")) }
        awaitUntil { "m1" in vm.messageTranslations.value }
        val translated = vm.messageTranslations.value.getValue("m1")
        // Translations are keyed by language in the order Hausa, Igbo, Yoruba, and each must still
        // contain the English text.
        assertEquals(listOf(NigerianLanguage.HAUSA, NigerianLanguage.IGBO, NigerianLanguage.YORUBA), translated.keys.toList())
        assertTrue(translated.values.all { "Good morning" in it })
        assertEquals(false, vm.isSpeakerOn.value)
        // A blank message still gets an entry, but it is an empty map.
        vm.viewModelScope.launch { translateWithTimeoutJob(vm, "m2", Message(id = "m2", text = " ")) }
        awaitUntil { "m2" in vm.messageTranslations.value }
        assertEquals(emptyMap<NigerianLanguage, String>(), vm.messageTranslations.value["m2"])
    }

    @Test
    fun profilePhotoIsUploadedAndSavedWithTheProfile() = runBlocking {
        val (_, uid) = signUp("photo")
        // A three-byte file in the cache directory is enough to upload.
        val photo = java.io.File(app.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val vm = AuthViewModel(app)
        vm.nameInput.value = "Ada"
        vm.finishProfileSetup(Uri.fromFile(photo), uid, "+2348000000001")
        val saved = db.collection("users").document(uid).get().await().getString("photoUrl").orEmpty()
        // The saved URL must point into profile_photos and carry a t parameter; the same URL must
        // be in session prefs, and the typed name must reach the authenticated user.
        assertTrue(saved, saved.contains("profile_photos") && saved.contains("&t="))
        assertEquals(saved, vm.sessionPrefs.getString("photoUrl", null))
        assertEquals("Ada", ((vm.authState.value as AuthState.Authenticated).user).name)
    }

    @Test
    fun riderTakesADeliveryThatNoOtherRiderHolds() {
        val (_, rider) = signUp("rider")
        val product = db.collection("products").document("lamp${System.nanoTime()}")
        // The product exists both as a Firestore document and in Shop.products under the same id,
        // priced 150_000.
        runBlocking { product.set(mapOf("sellerUid" to "seller", "title" to "Lamp")).await() }
        Shop.products[product.id] = Shop.Product(product.id, "seller", "Lamp", 150_000, "")
        val vm = ChatViewModel(app)
        val taken = mutableListOf<Boolean>()
        // The first rider's accept writes riderUid and reports true to the callback.
        assertEquals("✅ Delivery accepted", vm.toastOf { acceptDelivery(product.id) { taken += it } })
        assertEquals(rider, runBlocking { product.get().await().getString("riderUid") })
        // Signing up again makes a second rider the current user, whose accept of the same product
        // is refused and reported false.
        signUp("rider")
        assertEquals("Another rider took this delivery", vm.toastOf { acceptDelivery(product.id) { taken += it } })
        assertEquals(listOf(true, false), taken)
        assertEquals(false, vm.unreadCount.value)
    }

    @Test
    fun storefrontLoadsItsSeller() {
        val (_, uid) = signUp("shop")
        // The seller document is written directly with a name and a store name.
        runBlocking { db.collection("users").document(uid).set(mapOf("name" to "Bola", "storeName" to "Bola's Bakes")).await() }
        val vm = ChatViewModel(app)
        val loaded = mutableListOf<com.drarito.chat.data.model.User>()
        vm.loadStorefront(uid) { loaded += it }
        awaitUntil { loaded.isNotEmpty() }
        assertEquals(uid to "Bola", loaded.single().uid to loaded.single().name)
        // A fresh uid with no user document makes loading fail with a prefixed toast.
        assertTrue(vm.toastOf { loadStorefront("nobody-${System.nanoTime()}") { loaded += it } }!!.startsWith("Couldn't load storefront: "))
    }
}
