/*
 * Renders AdminDashboardScreen directly, fed with a ChatViewModel's queues, and checks that acting
 * on each item empties its queue. One signed-up user submits a dispute, a drug report and an ad
 * through its own view model. A second sign-up then becomes the current user; its view model
 * watches the admin queues and passes three of them to the screen, with every other list empty.
 * Refund, Publish and Approve each take their section's count from 1 to 0.
 */
package app.chat.ui2

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.chat.ui.waitForText
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat

/** AdminDashboardScreen (no built place opens it): its queues act on a user's dispute, drug report and ad. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class AdminDashboardScreenTest {
    /**
     * Unlike the activity-based tests, this rule hosts content given with setContent.
     */
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * nanoTime makes every email new, so the second sign-up never collides with the first.
     */
    private fun signUp() = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("d${System.nanoTime()}@example.com", "secret1").await()
        AuthViewModel(app).createSessionFromFirebase(null)
    }

    /**
     * Generics are erased, so the cast is unchecked and passes the same state object; the screen
     * sees the view model's live list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> queue(state: MutableState<List<T>>) = state as MutableState<List<Any>>

    @Test
    fun theQueuesRefundADisputePublishAReportAndApproveAnAd() {
        LocalBackend.start()
        signUp()
        val user = ChatViewModel(app)
        // The callbacks are no-ops, so the test learns of completion only through the toast.
        user.raiseDispute("purchase", "order-9", "Not delivered", "Paid, nothing came", {})
        user.submitFakeDrugReport("Paracetamol X", "A4-1234", "No batch number", "Street stall", "Lagos", "", {})
        user.postAd("Bike for sale", "Barely used", "Vehicles", "0801", null)
        // At most 250 rounds of 20 ms, about 5 s, each draining the main looper until the toast
        // starts with the submitted mark. Later rounds do nothing, and a timeout does not fail the
        // test here.
        repeat(250) { if (user.toastMessage.value?.startsWith("✅ Submitted") != true) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Signing up again makes the new user current, so the next view model acts as that user.
        signUp()
        val admin = ChatViewModel(app)
        admin.watchAdminQueues()
        compose.setContent {
            AdminDashboardScreen(
                admin, SimpleDateFormat("d MMM"), queue(admin.pendingAds), mutableStateOf(emptyList()), mutableStateOf(emptyList()),
                mutableStateOf(emptyList()), queue(admin.pendingDrugReports), mutableStateOf(emptyList()), queue(admin.openDisputes), {},
                mutableStateOf(9), mutableStateOf(null), mutableStateOf(false), mutableStateOf(null), mutableStateOf(false), mutableStateOf(""),
            )
        }
        compose.waitForText("Disputes (1)")
        // The dispute's count drops to 0 once it is refunded.
        compose.onNodeWithText("Refund").performClick()
        compose.waitForText("Disputes (0)")
        compose.waitForText("Drug reports (1)")
        // Scrolls the collapsed section header into view, then taps it to open the section.
        compose.onNodeWithText("Drug reports (1)").performScrollTo().performClick()
        compose.onNodeWithText("Publish").performClick()
        compose.waitForText("Drug reports (0)")
        compose.waitForText("Ads (1)")
        compose.onNodeWithText("Ads (1)").performScrollTo().performClick()
        compose.onNodeWithText("Approve").performClick()
        compose.waitForText("Ads (0)")
        // Once the last ad is approved, the empty ads queue shows its own message.
        compose.onNodeWithText("No ads waiting for review \uD83C\uDF89").assertExists()
    }
}
