/*
 * Checks that a user's dispute, fake-drug report and ad each reach the admin queues that
 * ChatViewModel.watchAdminQueues fills from Firestore, that reviewing them empties the queues, and
 * that the approved report is then published. signUp creates a Firebase user with a backend
 * session, and the second signUp replaces the signed-in user before the admin view model is built.
 * Results arrive asynchronously, so every check waits through awaitUntil.
 */
package app.chat.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The admin console's review queues, fed by the Firestore watchers, and the reviews that empty them. */
@RunWith(RobolectricTestRunner::class)
class AdminQueuesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Each call makes a new user with a unique email and creates its backend session synchronously
     * before returning the uid.
     */
    private fun signUp(): String {
        LocalBackend.start()
        val email = "q${System.nanoTime()}@example.com"
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").await().user!!.uid }
        runBlocking { AuthViewModel(app).createSessionFromFirebase(null) }
        return uid
    }

    /**
     * Up to 200 rounds of idling the main looper and sleeping 20 ms, about four seconds in all,
     * before the last check fails with "condition never held".
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("condition never held", done())
    }

    @Test
    fun aUsersDisputeReportAndAdReachTheAdminQueuesAndLeaveThemOnceReviewed() {
        val buyer = signUp()
        val user = ChatViewModel(app)
        // Each action runs in turn; its toast is awaited, read and then set back to null, so the
        // next wait can't see the previous message. The map gathers the three toasts in order.
        val toasts = listOf<() -> Unit>(
            { user.raiseDispute("purchase", "order-1", "Not delivered", "Paid, nothing came", {}) },
            { user.submitFakeDrugReport("Paracetamol X", "A4-1234", "No batch number", "Street stall", "Lagos", "", {}) },
            { user.postAd("Bike for sale", "Barely used", "Vehicles", "0801", null) },
        ).map { action ->
            action()
            awaitUntil { user.toastMessage.value != null }
            user.toastMessage.value.also { user.toastMessage.value = null }
        }
        assertEquals(listOf("✅ Dispute raised — an admin will review it", "✅ Report submitted for review", "✅ Submitted — visible once approved"), toasts)

        signUp()
        val admin = ChatViewModel(app)
        admin.watchAdminQueues()
        awaitUntil { admin.openDisputes.value.isNotEmpty() && admin.pendingDrugReports.value.isNotEmpty() && admin.pendingAds.value.isNotEmpty() }
        val dispute = admin.openDisputes.value.single()
        // raisedByUid is still the buyer's uid, although another account is signed in when the
        // queue is read.
        assertEquals(listOf("purchase", "order-1", buyer), listOf(dispute.relatedType, dispute.relatedId, dispute.raisedByUid))
        val report = admin.pendingDrugReports.value.single()
        assertEquals(listOf(buyer, "A4-1234", "Street stall"), listOf(report.reporterUid, report.nafdacNumber, report.whereObtained))
        assertEquals(buyer, admin.pendingAds.value.single().posterUid)

        admin.resolvePurchaseDispute(dispute.id, "approve", 500)
        admin.reviewDrugReport(report.id, true)
        admin.reviewAd(admin.pendingAds.value.single().id, "", false)
        awaitUntil { admin.openDisputes.value.isEmpty() && admin.pendingDrugReports.value.isEmpty() && admin.pendingAds.value.isEmpty() }
        // Published reports are observed only after the queues are empty; the list must hold
        // exactly the approved report.
        admin.observeDrugReports()
        awaitUntil { admin.publishedDrugReports.value.map { it.id } == listOf(report.id) }
    }

    @Test
    fun aReportsPhotoIsUploadedAndAMissingOneIsToldOf() {
        signUp()
        val vm = ChatViewModel(app)
        // A real three-byte file uploads. The second call points at the same path plus ".gone",
        // which doesn't exist, and must end in the upload-failure toast with isBusy back to false.
        val file = File.createTempFile("pack", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        var url: String? = null
        vm.uploadFakeDrugReportPhoto(Uri.fromFile(file)) { url = it }
        awaitUntil { url != null }
        vm.uploadFakeDrugReportPhoto(Uri.fromFile(File(file.path + ".gone"))) {}
        awaitUntil { vm.toastMessage.value != null }
        assertTrue(vm.toastMessage.value!!.startsWith("Couldn't upload photo: "))
        assertEquals(false, vm.isBusy.value)
    }
}
