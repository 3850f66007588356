/*
 * Checks two ChatViewModel flows against Firestore: submitting feedback and offering an app
 * update. Each scenario runs the SubmitFeedback or CheckAppUpdate object inside runBlocking, so
 * state is asserted right after run() returns without idling the looper.
 */
package app.chat.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelFeedbackUpdateTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun feedbackIsClampedStoredAndClosesTheDialog() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("fb${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val vm = ChatViewModel(app)
        vm.setEnded(true)
        // A rating of 9 is stored as 5, so ratings are capped at 5.
        SubmitFeedback(vm, 9, "Great app").run()
        assertEquals("🙏 Thanks for the feedback!", vm.toastMessage.value)
        assertFalse(vm.showRatingDialog.value)
        // The review is found by its text and then narrowed to this uid, since earlier runs may
        // have stored the same text.
        val review = FirebaseFirestore.getInstance().collection("reviews").whereEqualTo("text", "Great app").get().await().documents
            .single { it.getString("uid") == uid }
        assertEquals(5L, review.getLong("rating"))
    }

    @Test
    fun newerBuildIsOfferedUnlessDismissed() = runBlocking {
        FirebaseFirestore.getInstance().collection("config").document("appUpdate")
            .set(mapOf("versionCode" to 12L, "versionName" to "1.2")).await()
        val vm = ChatViewModel(app)
        // With config versionCode 12 and 12 installed nothing is offered; with 10 installed, the
        // newer 12 is.
        CheckAppUpdate(vm, 12).run()
        assertNull(vm.pendingUpdate.value)
        CheckAppUpdate(vm, 10).run()
        assertEquals(12L, vm.pendingUpdate.value!!.versionCode)
        // After hideUpdateModal the same check with 10 installed leaves pendingUpdate null, so
        // this view model remembers the dismissal.
        vm.hideUpdateModal()
        CheckAppUpdate(vm, 10).run()
        assertNull(vm.pendingUpdate.value)
    }
}
