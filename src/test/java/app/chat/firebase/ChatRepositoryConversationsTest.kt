/*
 * Checks ChatRepository's conversation features against Firestore and Firebase Auth under
 * Robolectric. Users come from TestUsers, and the tests rely on the latest sign-up being the
 * current user. Repository calls act as whoever is signed in, so a test switches users with
 * signInAs. Live listeners are collected on Dispatchers.Default into unlimited Channels, and
 * runBlocking's thread waits on them with five-second timeouts. The tests cover delivery and
 * unread counts, pin order, read receipts and unsend, clearing a chat, voice notes, polls,
 * presence at sign-out and the guard for signed-out users.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import android.net.Uri
import java.io.File
import java.net.URI
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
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
    private val firestore = FirebaseFirestore.getInstance()

    private val users = TestUsers()

    private fun signUp(name: String): String = users.signUp(name)

    private fun signInAs(uid: String) = users.signInAs(uid)

    /**
     * Reads the raw Firestore document of one message, bypassing the repository's mapping.
     */
    private fun message(conversationId: String, id: String) = runBlocking {
        firestore.document("conversations/$conversationId/messages/$id").get().await()
    }

    @Test
    fun aMessageSentByOneUserReachesTheOtherUsersListenerAndIsMarkedDelivered() = runBlocking {
        val bob = signUp("bob")
        val alice = signUp("alice")
        // Run as alice, the latest sign-up. The cast throws if an Error is returned.
        val conversationId = (repository.getOrCreateConversation(bob) as Result.Success).data
        val received = Channel<List<Message>>(Channel.UNLIMITED)
        val conversations = Channel<List<Conversation>>(Channel.UNLIMITED)
        // The collectors run off runBlocking's thread, so they keep receiving while the test body
        // blocks on receive. They keep running after the signed-in user changes.
        val watching = launch(Dispatchers.Default) { repository.observeMessages(conversationId).collect { received.send(it) } }
        val listing = launch(Dispatchers.Default) { repository.observeConversations().collect { conversations.send(it) } }
        // Loops until the first empty list arrives, which shows the listener is attached before
        // anything is sent.
        withTimeout(5_000) { while (received.receive().isNotEmpty()) Unit }

        signInAs(bob)
        val sent = repository.sendMessage(conversationId, "hello alice") as Result.Success

        // Snapshots can arrive before the delivered flag is set, so they are skipped until a
        // message shows delivered.
        val seen = withTimeout(5_000) { var list = received.receive(); while (list.none { it.delivered }) list = received.receive(); list }
        assertEquals(listOf("hello alice"), seen.map { it.text })
        assertEquals(bob, seen.single().senderId)
        assertTrue(message(conversationId, sent.data).getBoolean("delivered")!!)
        val listed = withTimeout(5_000) { var list = conversations.receive(); while (list.none { it.lastMessage == "hello alice" }) list = conversations.receive(); list }
        // alice has not read the message, so her unread count is 1.
        assertEquals(1L, listed.single { it.id == conversationId }.unreadCounts[alice])
        // Both collectors must be cancelled, because runBlocking waits for its children and these
        // flows never complete on their own.
        watching.cancel()
        listing.cancel()
    }

    @Test
    fun aPinnedConversationIsListedFirstThoughOlder() = runBlocking {
        val bob = signUp("bob")
        val carol = signUp("carol")
        val alice = signUp("alice")
        val older = (repository.getOrCreateConversation(bob) as Result.Success).data
        repository.sendMessage(older, "first")
        // Spaces the two last messages 1.1 s apart, so the newer conversation is clearly more
        // recent by time and only the pin can put the older one first.
        delay(1_100)
        val newer = (repository.getOrCreateConversation(carol) as Result.Success).data
        repository.sendMessage(newer, "second")
        // The pin is written directly as the field path pinnedBy.<alice uid>.
        firestore.document("conversations/$older").update("pinnedBy.$alice", 1L).await()
        // Waits for the first listing that has both conversations and shows the pin, skipping
        // earlier partial snapshots.
        val listed = withTimeout(5_000) { repository.observeConversations().first { list -> list.size == 2 && list.any { it.pinnedBy.isNotEmpty() } } }
        assertEquals(listOf(older, newer), listed.map { it.id })
    }

    @Test
    fun theReaderMarksMessagesReadAndTheSenderUnsendsOne() = runBlocking {
        val bob = signUp("bob")
        val alice = signUp("alice")
        val conversationId = (repository.getOrCreateConversation(bob) as Result.Success).data
        signInAs(bob)
        val sent = (repository.sendMessage(conversationId, "see you at six") as Result.Success).data

        signInAs(alice)
        // markMessagesRead sets read on the messages. markAsRead then sets lastMessageRead and
        // alice's unread count to 0, as checked below.
        assertTrue(repository.markMessagesRead(conversationId) is Result.Success)
        assertTrue(repository.markAsRead(conversationId) is Result.Success)
        assertEquals(true, message(conversationId, sent).getBoolean("read"))
        val conversation = repository.fetchConversation(conversationId)
        assertEquals(true, conversation.getBoolean("lastMessageRead"))
        assertEquals(0L, conversation.get("unreadCounts.$alice"))
        // Only the sender may unsend. alice did not send this message, so the call fails.
        assertTrue(repository.markDeleted(conversationId, sent) is Result.Error)

        signInAs(bob)
        assertTrue(repository.markDeleted(conversationId, sent) is Result.Success)
        val unsent = message(conversationId, sent)
        assertEquals(true, unsent.getBoolean("deleted"))
        // Unsending keeps the message document but empties its text and sets deleted.
        assertEquals("", unsent.getString("text"))
    }

    @Test
    fun clearingAChatHidesEarlierMessagesFromTheClearerOnly() = runBlocking {
        val bob = signUp("bob")
        val alice = signUp("alice")
        val conversationId = (repository.getOrCreateConversation(bob) as Result.Success).data
        // Dated one minute back, so it falls before the clear. The next message is dated one
        // second ahead, so it falls after it.
        repository.sendMessage(conversationId, "old news", timestamp = Timestamp(Date(System.currentTimeMillis() - 60_000)))
        // alice clears her chat with bob; bob's view of the messages is unaffected.
        repository.clearChat(alice, bob)
        repository.sendMessage(conversationId, "fresh", timestamp = Timestamp(Date(System.currentTimeMillis() + 1_000)))

        val seen = withTimeout(5_000) { repository.observeMessages(conversationId).first() }
        assertEquals(listOf("fresh"), seen.map { it.text })
        signInAs(bob)
        val seenByBob = withTimeout(5_000) { repository.observeMessages(conversationId).first() }
        assertEquals(listOf("old news", "fresh"), seenByBob.map { it.text })
    }

    @Test
    fun aVoiceNoteIsUploadedAndPostedWithItsLength() = runBlocking {
        val bob = signUp("bob")
        signUp("alice")
        val conversationId = (repository.getOrCreateConversation(bob) as Result.Success).data
        val recording = File.createTempFile("note", ".m4a").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        // 75 seconds is passed as the length: 75 = 1 × 60 + 15, stored as "1:15".
        val sent = (repository.uploadVoiceNote(conversationId, Uri.fromFile(recording), 75) as Result.Success).data
        val note = repository.toMessage(message(conversationId, sent))!!
        assertEquals("1:15", note.voiceDuration)
        // Here voiceUrl is a file URI for the stored bytes, and its query part is cut off before
        // it is opened.
        assertEquals(listOf<Byte>(1, 2, 3), File(URI(note.voiceUrl.substringBefore('?'))).readBytes().toList())
        assertEquals("🎤 Voice note", repository.fetchConversation(conversationId).getString("lastMessage"))
        // A poll with only one option is rejected, and nothing is written.
        assertEquals(
            Result.Error("A poll needs a question and two options"),
            repository.sendPollMessage(conversationId, "Lunch?", listOf("Yes"))
        )
    }

    @Test
    fun eachMemberCountsOnceInAPoll() = runBlocking {
        val bob = signUp("bob")
        signUp("alice")
        val conversationId = (repository.getOrCreateConversation(bob) as Result.Success).data
        val poll = (repository.sendPollMessage(conversationId, "Lunch?", listOf("Rice", "Beans")) as Result.Success).data
        assertTrue(repository.voteOnPoll(conversationId, poll, 1) is Result.Success)
        // A second vote by the same user for the same option does not add a count.
        assertTrue(repository.voteOnPoll(conversationId, poll, 1) is Result.Success)
        signInAs(bob)
        assertTrue(repository.voteOnPoll(conversationId, poll, 0) is Result.Success)

        val counted = repository.toMessage(message(conversationId, poll))!!
        // pollVotes counts voters per option index, keyed by the index as a string: alice on "1",
        // bob on "0".
        assertEquals(mapOf("0" to 1, "1" to 1), counted.pollVotes)
        assertEquals(2, counted.pollVoters.size)
    }

    @Test
    fun signingOutMarksTheUserOfflineAndEndsTheSession() = runBlocking {
        val dan = signUp("dan")
        // Marks the user online first, so the change to offline at sign-out can be seen.
        repository.updatePresence(true)
        assertEquals(dan, repository.getCurrentUserId())
        repository.signOutUser()
        // With no user signed in, the id is an empty string rather than null.
        assertEquals("", repository.getCurrentUserId())
        val profile = firestore.document("users/$dan").get().await()
        assertEquals(false, profile.getBoolean("isOnline"))
        // Sign-out also clears the stored FCM token on the profile.
        assertEquals("", profile.getString("fcmToken"))
        signInAs(dan)
        assertEquals(dan, repository.getCurrentUserId())
    }

    @Test
    fun aSignedOutUserCanNeitherOpenNorWriteAConversation() = runBlocking {
        signUp("carol")
        // Signs out through Firebase Auth directly, so each repository call below meets no current
        // user.
        auth.signOut()
        assertEquals(Result.Error("Not signed in"), repository.getOrCreateConversation("someone"))
        assertEquals(Result.Error("Not signed in"), repository.sendMessage("any", "hi"))
        assertEquals(Result.Error("Not signed in"), repository.markMessagesRead("any"))
    }
}
