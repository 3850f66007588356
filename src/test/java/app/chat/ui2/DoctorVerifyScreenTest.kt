/*
 * Composes DoctorVerifyScreen directly, with a fresh ChatViewModel, for a user whose doctorStatus
 * is already "pending" in Firestore. The test taps Withdraw and checks three results: the close
 * callback ran, the view model's toast was set, and the stored status became "none". The
 * DoctorVerifyScreen call returns a composable that is invoked at once. The picker launcher is
 * real, but its result is ignored.
 */
package app.chat.ui2

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.TestUsers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** DoctorVerifyScreen (no built screen opens it) as its card shows a pending application: Withdraw takes it back. */
@RunWith(RobolectricTestRunner::class)
class DoctorVerifyScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aPendingApplicationIsWithdrawn() {
        // Signing up makes this uid the current user, so the screen's Firestore writes land on its
        // document.
        val uid = TestUsers().signUp("applicant")
        val users = FirebaseFirestore.getInstance().collection("users")
        // The document starts as pending, so the withdraw has a pending application to reset.
        runBlocking { users.document(uid).set(mapOf("doctorStatus" to "pending")).await() }
        val vm = ChatViewModel(app)
        val closed = mutableStateOf(false)
        compose.setContent {
            val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { _: Uri? -> }
            // The same uid and pending status as in Firestore are passed in, so the screen's card
            // matches what is stored.
            DoctorVerifyScreen(User(uid = uid, doctorStatus = "pending"), picker, { closed.value = true }, vm,
                mutableStateOf(""), mutableStateOf(false), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), 1)()
        }
        compose.onNodeWithText("Withdraw application").performClick()
        // Polls up to 250 times, with 20 ms sleeps (about five seconds plus idle time). Each round
        // runs queued main-looper work until the close callback fires. The assertions run either
        // way, so a timeout shows up as a failed first assertion.
        repeat(250) { if (!closed.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(true, closed.value)
        assertEquals("Application withdrawn", vm.toastMessage.value)
        // The stored status is checked too, not just the UI callback, so a withdraw that only
        // closed the screen would fail.
        assertEquals("none", runBlocking { users.document(uid).get().await() }.getString("doctorStatus"))
    }
}
