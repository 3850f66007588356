/*
 * Checks the call bookkeeping the view model writes to Firestore: status changes on one-to-one
 * calls, heartbeats while a call is active, and a per-user decline on group calls. Each test
 * builds a ringing call document addressed to the freshly signed-up user, calls the view model,
 * idles the main looper and reads the document back.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.GroupCallUiState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewModelCallsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Set in signIn before every test; the new user is the callee of each ringing call.
     */
    private lateinit var uid: String

    @Before
    fun signIn() = runBlocking {
        uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("calls${System.nanoTime()}@example.com", "secret1")
            .await().user!!.uid
    }

    /**
     * Writes the call document and returns a CallInfo with the same id, parties and status, so the
     * view model and Firestore agree.
     */
    private fun ringingCall(id: String) = runBlocking {
        db.collection("calls").document(id).set(mapOf("status" to "ringing", "callerUid" to "peer", "calleeUid" to uid)).await()
        CallInfo(id = id, callerUid = "peer", calleeUid = uid, status = "ringing")
    }

    /**
     * Returns the whole call snapshot, not just its status field.
     */
    private fun status(id: String) = runBlocking { db.collection("calls").document(id).get().await() }

    @Test
    fun busyMissedAndDeliveredAreWrittenToTheCall() {
        val vm = ChatViewModel(app)
        val busy = ringingCall("busy-$uid")
        val missed = ringingCall("missed-$uid")
        // One call is both marked busy and marked delivered; the other is marked missed by id
        // alone.
        vm.markCallBusy(busy)
        vm.markCallDelivered(busy)
        vm.markCallMissedAsync(missed.id)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("busy", status(busy.id).getString("status"))
        assertTrue(status(busy.id).getLong("deliveredToReceiverAtMillis")!! > 0)
        assertEquals("missed", status(missed.id).getString("status"))
    }

    @Test
    fun heartbeatRunsWhileTheCallIsActive() {
        val vm = ChatViewModel(app)
        val call = ringingCall("hb-$uid")
        vm.setLastCallState(CallUiState.Active(call, null, null))
        // The heartbeat is read straight after this call with no looper idle, and the callee and
        // general heartbeat fields must hold the same value.
        vm.trackCallHeartbeats(call)
        val first = status(call.id).getLong("calleeHeartbeatAtMillis")!!
        assertEquals(first, status(call.id).getLong("heartbeatAtMillis"))
        vm.setLastCallState(CallUiState.Idle)
        // Advances the main looper's clock by 20 seconds while the last call state is Idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // The call ended during the wait: no write follows.
        assertEquals(first, status(call.id).getLong("calleeHeartbeatAtMillis"))
    }

    @Test
    fun declinedGroupCallMarksOnlyThisUser() = runBlocking {
        val vm = ChatViewModel(app)
        val id = "group-$uid"
        db.collection("group_calls").document(id).set(mapOf("status" to "ringing")).await()
        val info = GroupCallInfo(id = id, status = "ringing")
        // The view model must be in the Incoming state for this call before it declines.
        vm.setGroupCallState(GroupCallUiState.Incoming(info))
        vm.declineGroupCall(info)
        shadowOf(Looper.getMainLooper()).idle()
        val doc = db.collection("group_calls").document(id).get().await()
        // Only this user's entry in participantStatuses becomes declined; the call's own status
        // stays ringing, and the view model returns to Idle.
        assertEquals("declined", (doc.get("participantStatuses") as Map<*, *>)[uid])
        assertEquals("ringing", doc.getString("status"))
        assertEquals(GroupCallUiState.Idle, vm.groupCallUiState)
    }
}
