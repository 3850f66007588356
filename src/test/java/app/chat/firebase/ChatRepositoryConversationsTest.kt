package app.chat.firebase

import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryConversationsTest {
    private val auth = FirebaseAuth.getInstance()
    private val repository = ChatRepository()
    private val messages = FirebaseFirestore.getInstance()

    private val emails = mutableMapOf<String, String>()

    private fun signUp(name: String): String = runBlocking {
        val email = "$name-${UUID.randomUUID()}@example.test"
        auth.createUserWithEmailAndPassword(email, "secret").await().user!!.uid.also { emails[it] = email }
    }

    private fun signInAs(uid: String) = runBlocking {
        auth.signOut()
        auth.signInWithEmailAndPassword(emails.getValue(uid), "secret").await()
    }

    private fun message(conversationId: String, id: String) = runBlocking {
        messages.document("conversations/$conversationId/messages/$id").get().await()
    }

    @Test
    fun aMessageSentByOneUserReachesTheOtherUsersListenerAndIsMarkedDelivered() = runBlocking {
        val bob = signUp("bob")
        val alice = signUp("alice")
        val conversationId = (repository.getOrCreateConversation(bob) as Result.Success).data
        val received = Channel<List<Message>>(Channel.UNLIMITED)
        val conversations = Channel<List<Conversation>>(Channel.UNLIMITED)
        val watching = launch(Dispatchers.Default) { repository.observeMessages(conversationId).collect { received.send(it) } }
        val listing = launch(Dispatchers.Default) { repository.observeConversations().collect { conversations.send(it) } }
        withTimeout(5_000) { while (received.receive().isNotEmpty()) Unit }

        signInAs(bob)
        val sent = repository.sendMessage(conversationId, "hello alice") as Result.Success

        val seen = withTimeout(5_000) { var list = received.receive(); while (list.none { it.delivered }) list = received.receive(); list }
        assertEquals(listOf("hello alice"), seen.map { it.text })
        assertEquals(bob, seen.single().senderId)
        assertTrue(message(conversationId, sent.data).getBoolean("delivered")!!)
        val listed = withTimeout(5_000) { var list = conversations.receive(); while (list.none { it.lastMessage == "hello alice" }) list = conversations.receive(); list }
        assertEquals(1L, listed.single { it.id == conversationId }.unreadCounts[alice])
        watching.cancel()
        listing.cancel()
    }

    @Test
    fun theReaderMarksMessagesReadAndTheSenderUnsendsOne() = runBlocking {
        val bob = signUp("bob")
        val alice = signUp("alice")
        val conversationId = (repository.getOrCreateConversation(bob) as Result.Success).data
        signInAs(bob)
        val sent = (repository.sendMessage(conversationId, "see you at six") as Result.Success).data

        signInAs(alice)
        assertTrue(repository.markMessagesRead(conversationId) is Result.Success)
        assertTrue(repository.markAsRead(conversationId) is Result.Success)
        assertEquals(true, message(conversationId, sent).getBoolean("read"))
        val conversation = repository.fetchConversation(conversationId)
        assertEquals(true, conversation.getBoolean("lastMessageRead"))
        assertEquals(0L, conversation.get("unreadCounts.$alice"))
        assertTrue(repository.markDeleted(conversationId, sent) is Result.Error)

        signInAs(bob)
        assertTrue(repository.markDeleted(conversationId, sent) is Result.Success)
        val unsent = message(conversationId, sent)
        assertEquals(true, unsent.getBoolean("deleted"))
        assertEquals("", unsent.getString("text"))
    }

    @Test
    fun clearingAChatHidesEarlierMessagesFromTheClearerOnly() = runBlocking {
        val bob = signUp("bob")
        val alice = signUp("alice")
        val conversationId = (repository.getOrCreateConversation(bob) as Result.Success).data
        repository.sendMessage(conversationId, "old news", timestamp = Timestamp(Date(System.currentTimeMillis() - 60_000)))
        repository.clearChat(alice, bob)
        repository.sendMessage(conversationId, "fresh", timestamp = Timestamp(Date(System.currentTimeMillis() + 1_000)))

        val seen = withTimeout(5_000) { repository.observeMessages(conversationId).first() }
        assertEquals(listOf("fresh"), seen.map { it.text })
        signInAs(bob)
        val seenByBob = withTimeout(5_000) { repository.observeMessages(conversationId).first() }
        assertEquals(listOf("old news", "fresh"), seenByBob.map { it.text })
    }

    @Test
    fun aSignedOutUserCanNeitherOpenNorWriteAConversation() = runBlocking {
        signUp("carol")
        auth.signOut()
        assertEquals(Result.Error("Not signed in"), repository.getOrCreateConversation("someone"))
        assertEquals(Result.Error("Not signed in"), repository.sendMessage("any", "hi"))
        assertEquals(Result.Error("Not signed in"), repository.markMessagesRead("any"))
    }
}
