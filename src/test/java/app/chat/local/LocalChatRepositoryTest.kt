package app.chat.local

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.TestUsers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalChatRepositoryTest {
    private val users = TestUsers()
    private val remote = app.chat.firebase.ChatRepository()

    @Test
    fun remoteMessagesConversationsAndCallsReachTheSignedInUsersLocalStore() = runBlocking {
        val bob = users.signUp("bob")
        val alice = users.signUp("alice")
        val conversationId = (remote.getOrCreateConversation(bob) as Result.Success).data
        users.signInAs(bob)
        remote.sendMessage(conversationId, "hello alice")
        FirebaseFirestore.getInstance().collection("calls").document("call-1").set(
            mapOf("callerUid" to bob, "calleeUid" to alice, "type" to "video", "status" to "ringing", "createdAt" to Timestamp.now())
        ).await()
        users.signInAs(alice)

        val local = ChatViewModel(ApplicationProvider.getApplicationContext<Application>()).openChatSession()!!
        shadowOf(Looper.getMainLooper()).idle() // the view model's start (its call log) runs while alice is signed in, not once bob is on his phone
        val messages = withTimeout(5_000) { local.observeMessages(conversationId).first { it.isNotEmpty() } }
        assertEquals(listOf("hello alice"), messages.map { it.text })
        val conversation = withTimeout(5_000) { local.conversationDao.observeConversations(alice).first { it.isNotEmpty() } }.single()
        assertEquals(bob to "hello alice", conversation.peerUid to conversation.lastMessageText)
        val call = withTimeout(5_000) { local.callDao.observeCalls(alice).first { it.isNotEmpty() } }.single()
        assertEquals(listOf("call-1", "video", "ringing"), listOf(call.callId, call.type, call.status))

        // A later message reaches the local store through the live listener; bob's rows stay his.
        users.signInAs(bob)
        remote.sendMessage(conversationId, "second")
        val later = withTimeout(5_000) { local.observeMessages(conversationId).first { it.size == 2 } }
        assertEquals(listOf("hello alice", "second"), later.map { it.text })
        assertEquals(0, local.messageDao.getMessages(bob, conversationId).size)

        // Deleting a message by its id alone blanks it locally and in whichever conversation holds it.
        local.removeConversationMessages(later[1].id)
        val remoteCopy = FirebaseFirestore.getInstance().document("conversations/$conversationId/messages/${later[1].id}")
        withTimeout(5_000) { while (remoteCopy.get().await().getBoolean("deleted") != true) shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("", remoteCopy.get().await().getString("text"))
        // The live listener may still hand in the row as it was before; it settles on the blanked copy.
        withTimeout(5_000) { while (local.messageDao.getMessages(alice, conversationId).map { it.deleted } != listOf(false, true)) shadowOf(Looper.getMainLooper()).idle() }

        // Clearing the chat keeps what came before its cleared-at time out of later syncs; a newer message comes in.
        delay(300) // the listener's batch with the blanked message lands before the clear, not across it
        local.clearConversation(bob)
        delay(1_100) // message times are whole seconds
        remote.sendMessage(conversationId, "after the clear")
        val fresh = withTimeout(5_000) { local.observeMessages(conversationId).first { it.isNotEmpty() } }
        assertEquals(listOf("after the clear"), fresh.map { it.text })
        val summary = withTimeout(5_000) { local.conversationDao.observeConversations(alice).first { it.single().lastMessageText != "" } }
        assertEquals("after the clear", summary.single().lastMessageText)
    }

    @Test
    fun onlyNewerSendsMoveTheSummaryAndHiddenOrClearedMessagesLeaveIt() = runBlocking {
        val alice = users.signUp("alice")
        val local = ChatViewModel(ApplicationProvider.getApplicationContext<Application>()).openChatSession()!!
        val chat = "${alice}_bob"
        fun summary() = runBlocking { local.conversationDao.findByPeer(alice, "bob")!!.let { it.lastMessageText to it.lastMessageTime } }

        local.saveMessage(Message(id = "m1", senderId = alice, text = "first", timestamp = Timestamp(10, 0)), chat)
        local.upsertConversationSummary(chat, "bob", "first", 10_000)
        local.upsertConversationSummary(chat, null, "stale", 5_000)
        assertEquals("first" to 10_000L, summary())

        local.saveMessage(Message(id = "m2", senderId = alice, text = "second", timestamp = Timestamp(20, 0)), chat)
        local.upsertConversationSummary(chat, null, "second", 20_000)
        local.hideMessages(chat, "m2")
        assertEquals("first" to 10_000L, summary())

        local.clearConversation("bob")
        assertEquals("" to 0L, summary())
        assertEquals(0, local.messageDao.getMessages(alice, chat).size)
    }
}
