/*
 * Seeds two call documents for a newly signed-up user: one the user placed, already ended, and one
 * ringing toward them. It then launches MainActivity and polls the activity's ChatViewModel until
 * its call history holds both. The incoming entry is put into the view model's last-call state so
 * that the Decline control can be tapped. After the tap, only that entry's status may change, to
 * "declined", while the placed call keeps "ended".
 */
package app.chat.local

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.firebase.TestUsers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallUiState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The call log: the calls a user placed and received are kept locally, and a declined call's status follows. */
@RunWith(RobolectricTestRunner::class)
class CallLogTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Checks the condition before each round and runs at most 100 rounds of 50 ms, about 5 seconds
     * in all. It returns quietly on timeout, so the assertion that follows is what reports a
     * failure.
     */
    private fun ChatViewModel.waitForLog(done: (List<CallInfo>) -> Boolean) {
        for (i in 0 until 100) {
            if (done(_callHistory.value)) return
            // Runs the tasks queued on the Robolectric main looper, which the test thread would
            // not run otherwise, so the view model's main-thread updates reach _callHistory.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun placedAndReceivedCallsAreLoggedAndADeclinedOneIsMarked() {
        LocalBackend.start()
        AppSettings.preferences = null
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the flag is stored before
        // the activity is launched below.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        val me = TestUsers().signUp("log")
        val calls = FirebaseFirestore.getInstance().collection("calls")
        runBlocking {
            // Both document ids embed the new user's uid, which comes from a random address, so
            // this run's entries are told apart from others in the same collection.
            calls.document("out-$me").set(mapOf("callerUid" to me, "calleeUid" to "peer", "status" to "ended")).await()
            calls.document("in-$me").set(mapOf("callerUid" to "peer", "calleeUid" to me, "callerName" to "Peer", "status" to "ringing")).await()
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: ChatViewModel
            // Taking the view model from the activity's ViewModelProvider yields the instance the
            // screen itself uses, not a separate copy.
            scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
            vm.waitForLog { it.size == 2 }
            assertEquals(setOf("out-$me", "in-$me"), vm._callHistory.value.map { it.id }.toSet())
            // The entry handed in is the one read back from the log, so the Decline tap acts on
            // the logged "in-" call.
            vm.setLastCallState(CallUiState.Incoming(vm._callHistory.value.first { it.id == "in-$me" }))
            compose.onNodeWithText("Decline").performClick()
            vm.waitForLog { log -> log.any { it.status == "declined" } }
            assertEquals("declined", vm._callHistory.value.first { it.id == "in-$me" }.status)
            assertEquals("ended", vm._callHistory.value.first { it.id == "out-$me" }.status)
        }
    }
}
