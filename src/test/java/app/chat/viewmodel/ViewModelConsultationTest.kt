/*
 * Drives ChatViewModel against LocalBackend, Firebase Auth and Firestore to check the consultation
 * lifecycle and the chat trial with its charge retry. Each scenario starts the backend and signs
 * up users with nanoTime-unique emails. It then calls a view-model method and polls the main
 * looper until a callback, toast or map entry shows the asynchronous work has landed.
 * createUserWithEmailAndPassword leaves the new user signed in, so the order of signUp calls
 * decides who is acting.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import app.chat.ui2.putOnRoster
import app.chat.ui2.subscribeToTelemedicine
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Consultations and feature trials through the callable functions. */
@RunWith(RobolectricTestRunner::class)
class ViewModelConsultationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored value, so each use reads FirebaseAuth.getInstance() afresh.
     */
    private val auth get() = FirebaseAuth.getInstance()

    /**
     * Creates and signs in a user, then builds the view-model session for them; returns the email,
     * needed to sign back in later, and the uid.
     */
    private fun signUp(prefix: String): Pair<String, String> = runBlocking {
        val email = "$prefix${System.nanoTime()}@example.com"
        val uid = auth.createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
        AuthViewModel(app).createSessionFromFirebase(null)
        email to uid
    }

    /**
     * Idles the main looper up to 200 times with 20 ms sleeps, about four seconds, and returns
     * once done() holds; on timeout it returns silently and the following assertion reports the
     * failure.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun consultationIsRequestedAndCompletedByTheDoctor() {
        LocalBackend.start()
        val (doctorEmail, doctor) = signUp("doc")
        // The doctor goes on the roster before the patient signs up, so the patient is the
        // signed-in user who requests the consultation.
        putOnRoster(doctor, "Dr Ben", "General")
        val patient = signUp("patient").second
        subscribeToTelemedicine(patient)
        val vm = ChatViewModel(app)
        val ids = mutableListOf<String>()
        vm.requestConsultation("Headache", "General") { ids += it }
        awaitUntil { ids.isNotEmpty() }
        // single() fails unless the callback delivered exactly one id.
        val consultation = FirebaseFirestore.getInstance().collection("consultations").document(ids.single())
        assertEquals(doctor, runBlocking { consultation.get().await().getString("doctorUid") })
        // While still signed in as the patient, with the status untouched, completion must fail
        // with the "Couldn't complete: " toast.
        vm.completeConsultation(ids.single())
        awaitUntil { vm.toastMessage.value != null }
        assertTrue(vm.toastMessage.value!!.startsWith("Couldn't complete: "))

        // Signing in as the doctor and setting status to "accepted" is what lets the second
        // completion succeed.
        runBlocking { auth.signInWithEmailAndPassword(doctorEmail, "secret1").await(); consultation.update("status", "accepted").await() }
        vm.completeConsultation(ids.single())
        awaitUntil { vm.toastMessage.value == "✅ Consultation completed" }
        assertEquals("completed", runBlocking { consultation.get().await().getString("status") })
        assertEquals(80_000L to 20_000L, LocalBackend.balance(patient) to LocalBackend.balance(doctor))
        assertEquals(false, vm.isSending.value)
    }

    @Test
    fun chatTrialStartsOnceAndAFailedChargeIsRetried() {
        LocalBackend.start()
        signUp("trial")
        val vm = ChatViewModel(app)
        // The first start must set cacheMap["chat"] to false with no chatStore entry; a second
        // start of the same trial puts the already-used message in chatStore["chat"].
        vm.startChatTrial()
        awaitUntil { vm.cacheMap["chat"] == false }
        assertEquals(null, vm.chatStore["chat"])
        vm.startChatTrial()
        awaitUntil { vm.chatStore["chat"] != null }
        assertEquals("The free trial of chat was already used", vm.chatStore["chat"])
        vm.retrySubscriptionCharge()
        awaitUntil { vm.featureChargeStatus["ads"] == false }
        assertEquals("Still couldn't charge — check your wallet balance", vm.toastMessage.value)
    }
}
