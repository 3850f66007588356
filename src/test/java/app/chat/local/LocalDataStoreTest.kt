/*
 * Exercises the app's local database directly, with each test opening AppDatabase afresh and
 * driving one of its DAOs. The tests check ordering, separation by owner, replacement on a
 * repeated save, blanking and removal. Rows are built from models with toLocalMessage and
 * toLocalConversation and read back with toMessage or WrappedCallFlow, so the mapping is checked
 * in both directions. The last test calls resolveVoiceUrl and VoiceCacheStore against a
 * MockWebServer and checks that a voice note is fetched over HTTP once and then served from a
 * local file.
 */
package app.chat.local

import androidx.test.core.app.ApplicationProvider
import app.chat.ui2.resolveVoiceUrl
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.local.AppDatabase
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.google.firebase.Timestamp
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapping.toLocalConversation
import mapping.toLocalMessage
import mapping.toMessage
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataStoreTest {
    private lateinit var db: AppDatabase

    @Before
    fun openDatabase() {
        // Resets the shared instance so that this test's getInstance call does not hand back the
        // database left over from an earlier test.
        AppDatabase.INSTANCE = null
        db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())
    }

    /**
     * Every test message is sent by alice and carries one reaction, so the reactions map's round
     * trip through the row can be asserted.
     */
    private fun message(id: String, text: String, seconds: Long) =
        Message(id = id, senderId = "alice", text = text, timestamp = Timestamp(seconds, 0), reactions = mapOf("bob" to "👍"))

    @Test
    fun messagesAreReadBackPerConversationAndPerOwner() = runBlocking {
        val dao = db.chatDao()
        // m2 (20 s) is saved before m1 (10 s), so reading back first then second shows the
        // ordering follows timestamp, not insertion. m3 belongs to another conversation and m4 to
        // another owner, and neither may appear in alice's alice_bob list.
        dao.saveMessage(message("m2", "second", 20).toLocalMessage("alice", "alice_bob"))
        dao.saveMessage(message("m1", "first", 10).toLocalMessage("alice", "alice_bob"))
        dao.saveMessage(message("m3", "other chat", 30).toLocalMessage("alice", "alice_carol"))
        dao.saveMessage(message("m4", "bob's copy", 40).toLocalMessage("bob", "alice_bob"))

        val read = dao.observeMessages("alice", "alice_bob").first().map { it.toMessage() }
        assertEquals(listOf("first", "second"), read.map { it.text })
        assertEquals(mapOf("bob" to "👍"), read[0].reactions)
        // Bob reads the same conversation key but sees only the row stored under his own owner id.
        assertEquals(listOf("bob's copy"), dao.getMessages("bob", "alice_bob").map { it.text })

        // Saving the same message again replaces its row; deleting for everyone blanks it.
        dao.saveMessage(message("m1", "first, edited", 10).toLocalMessage("alice", "alice_bob"))
        // deleteMsg takes only the message id, yet the row stays in place, with empty text and
        // deleted set.
        dao.deleteMsg("m2")
        val after = dao.getMessages("alice", "alice_bob")
        assertEquals(listOf("first, edited", ""), after.map { it.text })
        assertTrue(after[1].deleted)
        // Removes only alice's rows for alice_bob; bob's copy under the same key is still counted
        // below.
        dao.deleteMessagesByKey("alice", "alice_bob")
        assertEquals(0, dao.getMessages("alice", "alice_bob").size)
        assertEquals(1, dao.getMessages("bob", "alice_bob").size)
    }

    @Test
    fun expiredAndViewedOnceMessagesAreCollectedAndRemoved() = runBlocking {
        val dao = db.chatDao()
        val now = System.currentTimeMillis()
        // Relative to now: gone expired a second ago, seen was viewed a minute ago, justSeen was
        // viewed this instant, and kept expires in a minute. Only gone and seen are collected, so
        // a view-once message viewed just now survives.
        dao.saveMessage(Message(id = "gone", expiresAt = now - 1_000).toLocalMessage("alice", "c1"))
        dao.saveMessage(Message(id = "seen", isViewOnce = true, viewedAt = now - 60_000).toLocalMessage("alice", "c1"))
        dao.saveMessage(Message(id = "justSeen", isViewOnce = true, viewedAt = now).toLocalMessage("alice", "c1"))
        dao.saveMessage(Message(id = "kept", expiresAt = now + 60_000).toLocalMessage("alice", "c1"))

        val collected = LocalMessageRepository(ApplicationProvider.getApplicationContext()).collectExpiredMessages()
        // Each pair is conversation id to message id, and the expected list order is seen before
        // gone.
        assertEquals(listOf("c1" to "seen", "c1" to "gone"), collected)
        assertEquals(setOf("justSeen", "kept"), dao.getMessages("alice", "c1").map { it.firebaseId }.toSet())
    }

    @Test
    fun conversationSnapshotsInsertUpdateAndClear() = runBlocking {
        val dao = db.conversationDao()
        val remote = Conversation(id = "alice_bob", participantIds = listOf("alice", "bob"), lastMessage = "hi",
            lastMessageTime = Timestamp(Date(5_000)), unreadCounts = mapOf("alice" to 2L))
        dao.upsert(remote.toLocalConversation("alice"))
        // A second snapshot of the same conversation for the same owner replaces the first rather
        // than adding a row. The list below therefore has one entry carrying "later".
        dao.upsert(remote.copy(lastMessage = "later", lastMessageTime = Timestamp(Date(9_000))).toLocalConversation("alice"))

        // The conversation list reads the rows back as models, the way ConversationsCollectAction does.
        val list = WrappedCallFlow(dao.observeConversations("alice"), 1).first() as List<*>
        assertEquals(1, list.size)
        val shown = list[0] as Conversation
        assertEquals(listOf("alice", "bob"), shown.participantIds)
        // The stored 9,000 ms reads back as a Timestamp of 9 seconds.
        assertEquals("later" to 9L, shown.lastMessage to shown.lastMessageTime.seconds)
        assertEquals(mapOf("alice" to 2L), shown.unreadCounts)
        assertEquals("bob", dao.findPeerUidByFirebaseId("alice", "alice_bob"))
        // The conversation is stored only under alice, so bob's list is empty even though he is a
        // participant.
        assertEquals(0, dao.observeConversations("bob").first().size)

        // Blanks the text, sets the time to 0 and stores 12,345 as updatedAt. The row itself
        // remains until deleteByPeer.
        dao.clearSummary("alice", "bob", 12_345L)
        val cleared = dao.findByPeer("alice", "bob")!!
        assertEquals(Triple("", 0L, 12_345L), Triple(cleared.lastMessageText, cleared.lastMessageTime, cleared.updatedAt))
        dao.deleteByPeer("alice", "bob")
        assertNull(dao.findByPeer("alice", "bob"))
    }

    @Test
    fun callLogRecordsStatusAndRemoval() = runBlocking {
        val dao = db.callDao()
        dao.upsertCall(LocalCallLogEntity("c1", "alice", "alice", "bob", "Alice", "😊", "ch1", "audio", "ringing", 1_000))
        dao.insertAll(listOf(LocalCallLogEntity("c2", "alice", "carol", "alice", "Carol", "🙂", "ch2", "video", "missed", 2_000)))
        assertEquals(2, dao.countForOwner("alice"))
        assertEquals(0, dao.countForOwner("bob"))

        dao.setStatus("c1", "ended")
        // setStatus is keyed by call id alone, and the read-back lists c2 before c1.
        assertEquals(listOf("c2" to "missed", "c1" to "ended"), dao.observeCalls("alice").first().map { it.callId to it.status })
        // An owner that does not hold c1 deletes nothing, so alice's count is still 2.
        dao.deleteCallLogEntry("c1", "bob")
        assertEquals(2, dao.countForOwner("alice"))
        dao.deleteCallLogEntry("c1", "alice")
        assertEquals(listOf("c2"), dao.observeCalls("alice").first().map { it.callId })
    }

    @Test
    fun voiceNoteIsDownloadedOnceThenReusedFromCache() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("voice-bytes"))
        server.start()
        try {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            val url = server.url("/voice/1.m4a").toString()
            // The voice-note player resolves each message's address; a second message with the same URL reuses the file.
            val viewModel = ChatViewModel(context as android.app.Application)
            // The same URL is resolved for two message ids while the server has one queued
            // response. The request count of 1 shows the second call came from the cached file.
            val first = resolveVoiceUrl(context, url, "tok", "m1", viewModel)!!
            val second = resolveVoiceUrl(context, url, "tok", "m2", viewModel)!!
            assertEquals(first, second)
            assertEquals(1, server.requestCount)
            assertEquals("voice-bytes", java.io.File(second).readText())
            // downloadVoice for the same URL yields the same file path the player resolved.
            assertEquals(first, VoiceCacheStore.downloadVoice(context, url).getOrThrow()!!.absolutePath)
        } finally {
            // Runs in finally so the server is shut down even when an assertion fails.
            server.shutdown()
        }
    }
}
