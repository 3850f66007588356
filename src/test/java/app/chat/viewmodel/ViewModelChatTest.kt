/*
 * Tests the core chat actions of the view model against Firestore: replies, batch deletes, unsend,
 * SOS alerts, blocking and reporting, assistant replies, reactions, typing and read state. Every
 * test gets a new user and a conversation with a peer. Some actions finish before the call
 * returns; others are waited for by idling the main looper, or through awaitToast and open, which
 * poll for the expected outcome.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localbackend.Health
import localbackend.LocalBackend
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelChatTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    private lateinit var chat: String

    @Before
    fun signIn() = runBlocking {
        uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("chat${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        chat = "chat-$uid"
        db.collection("conversations").document(chat).set(mapOf("participantIds" to listOf(uid, "peer"))).await()
        // Ends with Unit so the method returns Unit and not the await result, as JUnit needs a
        // void setup method.
        Unit
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the view model's work (some of it on the IO threads) finish until the toast shows. */
    private fun ChatViewModel.awaitToast(): String? {
        // Polls up to 200 times, 20 ms apart, returning the first toast seen, or null after about
        // four seconds.
        repeat(200) { idle(); toastMessage.value?.let { return it }; Thread.sleep(20) }
        return null
    }

    private fun messages() = runBlocking { db.collection("conversations").document(chat).collection("messages").get().await().documents }

    @Test
    fun replyGoesToTheOpenConversation() {
        val vm = ChatViewModel(app)
        vm.openConversation(chat, null)
        // The reply carries m1 as replyToId; its sender and the conversation's lastMessage are
        // checked below.
        vm.sendReply("Sure", "m1", "Peer", "Lunch?", "TEXT")
        idle()
        val reply = messages().single()
        assertEquals("Sure", reply.getString("text"))
        assertEquals("m1", reply.getString("replyToId"))
        assertEquals(uid, reply.getString("senderId"))
        assertEquals("Sure", runBlocking { db.collection("conversations").document(chat).get().await().getString("lastMessage") })
    }

    @Test
    fun selectedMessagesAreDeletedTogetherAndLocalOnesSkipped() = runBlocking {
        val msgs = db.collection("conversations").document(chat).collection("messages")
        msgs.document("a").set(mapOf("text" to "1")).await()
        msgs.document("b").set(mapOf("text" to "2")).await()
        msgs.document("c").set(mapOf("text" to "3")).await()
        // Of the four ids, only a and b are real documents; local_x and the empty id are skipped
        // without failing the batch, so c stays.
        MessageBatchDeleter(listOf("a", "b", "local_x", ""), chat).run()
        assertEquals(listOf("c"), messages().map { it.id })
    }

    @Test
    fun unsendLeavesATombstoneAndAFailureIsShown() = runBlocking {
        val msgs = db.collection("conversations").document(chat).collection("messages")
        msgs.document("u1").set(mapOf("text" to "oops", "senderId" to uid)).await()
        val vm = ChatViewModel(app)
        vm.openConversation(chat, null)
        // Unsend keeps the document as a tombstone: deleted is true, deletedByUid is the user and
        // the text is emptied.
        vm.deleteMessageForEveryone("u1")
        assertEquals("Message unsent", vm.awaitToast())
        val doc = msgs.document("u1").get().await()
        assertEquals(listOf(true, uid, ""), listOf(doc.getBoolean("deleted"), doc.getString("deletedByUid"), doc.getString("text")))
        vm.toastMessage.value = null
        // Unsending an id with no document ends with an error toast.
        vm.deleteMessageForEveryone("missing")
        assertTrue(vm.awaitToast()!!.startsWith("Couldn't unsend"))
    }

    @Test
    fun sosAlertsTheContactsAndTheBackend() {
        LocalBackend.start()
        // SOS needs the local backend and a session for the signed-in user.
        runBlocking { AuthViewModel(app).createSessionFromFirebase(null) }
        val vm = ChatViewModel(app)
        // Of the two conversations, only the one with the peer matches the contact list, so
        // exactly one contact is alerted.
        vm.conversations.value = listOf(Conversation(id = chat, participantIds = listOf(uid, "peer")), Conversation(id = "other", participantIds = listOf(uid, "stranger")))
        vm.sendSosAlert(6.5, 3.4, "Help", listOf("peer"))
        assertTrue(vm.awaitToast()!!.startsWith("🆘 SOS sent to 1 contact(s) with your location"))
        // The text starts with the SOS note, the extra text and a map link built from the latitude
        // and longitude.
        assertTrue(messages().single().getString("text")!!.startsWith("🆘 SOS! I need help. Help\nhttps://maps.google.com/?q=6.5,3.4"))
        // The backend's Health store must also hold an alert for this user at the same latitude.
        assertTrue(Health.sosAlerts.any { it.getString("uid") == uid && it.getDouble("lat") == 6.5 })
    }

    @Test
    fun blockAndReportReachFirestore() = runBlocking {
        val vm = ChatViewModel(app)
        vm.blockUserById("troll")
        assertEquals("🚫 User blocked", vm.toastMessage.value)
        // Blocking writes the troll into the user's blockedUsers list.
        assertEquals(listOf("troll"), db.collection("users").document(uid).get().await().get("blockedUsers"))

        reportMessageJob("m9", vm, "spam")
        assertEquals("✅ Message reported. Admin notified.", vm.toastMessage.value)
        val reports = db.collection("admin_reports").whereEqualTo("messageId", "m9").get().await().documents
        assertEquals(uid, reports.single().getString("reportedByUid"))
        // Reporting a message writes both an admin_reports document naming the reporter and a
        // reports document.
        assertTrue(db.collection("reports").whereEqualTo("messageId", "m9").get().await().documents.isNotEmpty())
    }

    @Test
    fun assistantAnswerIsStoredAsAnAiReply() = runBlocking {
        val vm = ChatViewModel(app)
        vm.sendAiMessage("Drink water", chat)
        val answer = messages().single()
        assertEquals(true, answer.getBoolean("isAiReply"))
        // The answer is written under the assistant's sender id, not the user's.
        assertEquals("win_ai_assistant", answer.getString("senderId"))
    }

    @Test
    fun reactionAndTypingShowOnTheConversation() = runBlocking {
        val conversation = db.collection("conversations").document(chat)
        conversation.collection("messages").document("m1").set(mapOf("text" to "hi")).await()
        val vm = ChatViewModel(app)
        vm.openConversation(chat, null)
        vm.reactToMessage("m1", "👍")
        vm.sendTypingStatus(chat, true)
        idle()
        // The reaction is stored in a map from the reacting uid to the emoji.
        assertEquals(mapOf(uid to "👍"), conversation.collection("messages").document("m1").get().await().get("reactions"))
        assertEquals(uid, conversation.get().await().getString("typingUid"))
        // Typing is reported off a few seconds after the last keystroke, in the chat typed in.
        val hide = launch(start = CoroutineStart.UNDISPATCHED) { DelayedHideWork(vm)() }
        vm.openConversation("other-$uid", null)
        hide.join()
        assertEquals(null, conversation.get().await().getString("typingUid"))
    }

    /** Opens [id] as the chat screens do and waits until [done] holds. */
    private suspend fun ChatViewModel.open(id: String, done: suspend () -> Boolean) {
        openConversation(id, com.drarito.chat.data.model.User(uid = "peer"))
        // Flushes pending Compose snapshot changes so observers of the view model's state react
        // before polling starts.
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        // Up to 100 polls, 20 ms apart.
        repeat(100) { idle(); if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun openedChatIsMarkedReadAndReceiptsFollowThePeerSetting() = runBlocking {
        val conversation = db.collection("conversations").document(chat)
        val m1 = conversation.collection("messages").document("m1")
        // The user has two unread messages, and one peer message is unread.
        conversation.update("unreadCounts.$uid", 2L).await()
        m1.set(mapOf("senderId" to "peer", "read" to false)).await()
        val vm = ChatViewModel(app)
        // With the peer in readReceiptSettings, opening clears the unread count but must leave the
        // message unread.
        vm.readReceiptSettings.value = setOf("peer")
        vm.open(chat) { conversation.get().await().getLong("unreadCounts.$uid") == 0L }
        assertEquals(0L, conversation.get().await().getLong("unreadCounts.$uid"))
        assertEquals(false, m1.get().await().getBoolean("read"))
        vm.readReceiptSettings.value = emptySet()
        // Opening an empty id leaves the chat, so reopening with an empty setting runs the read
        // marking again and marks m1 read and delivered.
        vm.open("") { true }
        vm.open(chat) { m1.get().await().getBoolean("read") == true }
        assertEquals(true, m1.get().await().getBoolean("delivered"))
    }
}
