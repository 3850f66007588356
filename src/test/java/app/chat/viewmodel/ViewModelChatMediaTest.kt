/*
 * Runs the chat media and group actions against a conversation between a new user and a peer. The
 * conversation is created in Firestore and opened in a fresh view model before every test. Results
 * are checked in the messages subcollection, in the view model's toast and state, or in the local
 * backend's stores such as MusicRoutes. Work that finishes on other threads is waited for with
 * awaitUntil, which pumps the main looper between polls.
 */
package app.chat.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.ScheduleEntry
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.MusicRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Voice notes, files, videos, polls, clearing, unblocking, reporting, group settings and status views. */
@RunWith(RobolectricTestRunner::class)
class ViewModelChatMediaTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    private lateinit var chat: String
    /**
     * Rebuilt in signIn for each test, after the session exists, with the conversation already
     * open.
     */
    private lateinit var vm: ChatViewModel

    @Before
    fun signIn() = runBlocking {
        LocalBackend.start()
        uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("media${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        AuthViewModel(app).createSessionFromFirebase(null)
        chat = "chat-$uid"
        // The user and the peer are the participants; the delete test expects only the peer to
        // remain.
        db.collection("conversations").document(chat).set(mapOf("participantIds" to listOf(uid, "peer"))).await()
        vm = ChatViewModel(app)
        vm.openConversation(chat, null)
    }

    private fun awaitUntil(done: () -> Boolean) {
        // Up to 200 polls, 20 ms apart, about four seconds; on timeout it returns without failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun messages() = runBlocking { db.collection("conversations").document(chat).collection("messages").get().await().documents }

    /**
     * Writes a small file under the cache directory and returns its file URI.
     */
    private fun file(name: String) = Uri.fromFile(File(app.cacheDir, name).apply { writeText("bytes") })

    @Test
    fun voiceNoteIsSentAndAFailedOneTakenOut() {
        // 65_000 ms is 65 seconds, stored as the duration 1:05.
        vm.sendVoiceNote(file("note.m4a"), 65_000)
        awaitUntil { messages().isNotEmpty() }
        assertEquals("1:05", messages().single().getString("voiceDuration"))
        // Opening an empty conversation id makes the next send fail; the failed note must not stay
        // in messages, which keeps only the first.
        vm.openConversation("", null)
        vm.sendVoiceNote(file("note2.m4a"), 1_000)
        awaitUntil { vm.toastMessage.value != null }
        assertTrue(vm.toastMessage.value!!.startsWith("Couldn't send voice note"))
        assertEquals(1, vm.messages.value.size)
    }

    @Test
    fun fileAndVideoAreSentToTheOpenConversation() = runBlocking {
        // Both sends finish inside this blocking test; the toast checked is the one after the
        // video.
        vm.uploadAndSendDocumentMessage(file("report.pdf"), "Report", Message(id = "local-1"))
        vm.sendVideoMessageWithCompression(file("clip.mp4"), null)
        assertEquals("✅ Sent!", vm.toastMessage.value)
        assertEquals(setOf("DOCUMENT", "VIDEO"), messages().map { it.getString("type") }.toSet())
    }

    @Test
    fun pollVoteIsCounted() = runBlocking {
        val poll = db.collection("conversations").document(chat).collection("messages").document("poll")
        poll.set(mapOf("type" to "POLL", "pollQuestion" to "Lunch?", "pollOptions" to listOf("Rice", "Beans"))).await()
        // Votes for option index 1, which is counted under the string key 1.
        vm.voteOnPoll(Message(id = "poll"), 1)
        awaitUntil { runBlocking { poll.get().await().get("pollVotes") } != null }
        assertEquals(mapOf("1" to 1L), poll.get().await().get("pollVotes"))
    }

    @Test
    fun unblockAndReportReachTheBackend() {
        val results = mutableListOf<Pair<Boolean, String>>()
        // The user is blocked through the repository first, so the unblock has something to undo.
        runBlocking { vm.callRepo.blockUser("troll") }
        vm.unblockUser("troll") { ok, msg -> results += ok to msg }
        awaitUntil { results.isNotEmpty() }
        assertEquals("✅ User unblocked", vm.toastMessage.value)
        assertEquals(true, results.single().first)
        vm.reportUser(User(uid = "troll", name = "Troll"), "Me", "080", { ok, msg -> results += ok to msg })
        awaitUntil { results.size == 2 }
        assertEquals(true to "Reported", results[1])
        assertEquals("⚠️ User reported. Our team will review.", vm.toastMessage.value)
        // The server refuses to unblock a user who is not blocked; no success is shown.
        vm.unblockUser("stranger") { ok, msg -> results += ok to msg }
        awaitUntil { results.size == 3 }
        assertEquals(false, results[2].first)
        assertEquals("⚠️ User reported. Our team will review.", vm.toastMessage.value)
    }

    @Test
    fun groupSettingsAreSavedAndABadOneRefused() {
        // A 30-second slow mode and announcement-only are saved and mirrored in the view model's
        // state.
        vm.updateGroupSettings(Conversation(id = chat), 30, true)
        awaitUntil { vm.toastMessage.value != null }
        assertEquals("✅ Group settings updated", vm.toastMessage.value)
        assertEquals(30 to true, vm.slowModeSeconds.value to vm.announcementOnly.value)
        vm.toastMessage.value = null
        // A negative slow mode is refused with the backend's reason, and the earlier 30 is kept.
        vm.updateGroupSettings(Conversation(id = chat), -1, false)
        awaitUntil { vm.toastMessage.value != null }
        assertEquals("Couldn't update settings: slow mode cannot be negative", vm.toastMessage.value)
        assertEquals(30, vm.slowModeSeconds.value)
    }

    @Test
    fun deletedGroupIsLeftAndArchived() {
        // Deleting removes the user from participantIds, leaving only the peer, and adds the chat
        // to archivedConvIds.
        vm.deleteGroup(Conversation(id = chat))
        awaitUntil { vm.toastMessage.value != null }
        assertEquals("Group deleted", vm.toastMessage.value)
        assertEquals(listOf("peer"), runBlocking { db.collection("conversations").document(chat).get().await().get("participantIds") })
        assertTrue(chat in vm.archivedConvIds.value)
    }

    @Test
    fun statusViewIsRecorded() {
        // The view is stored in the status's status_views subcollection, keyed by the viewer's uid
        // and holding it in a uid field.
        vm.recordStatusView("s-$uid")
        val view = db.collection("statuses").document("s-$uid").collection("status_views").document(uid)
        awaitUntil { runBlocking { view.get().await().exists() } }
        assertEquals(uid, runBlocking { view.get().await().getString("uid") })
    }

    @Test
    fun assistantAnswersTheLatestQuestion() {
        vm.messages.value = listOf(Message(id = "q", senderId = uid, text = "Is it raining?"))
        // The question is the newest message; the stored answer quotes it after You asked and is
        // flagged isAiReply.
        runBlocking { vm.generateAiReply(vm.messages.value) }
        awaitUntil { messages().isNotEmpty() }
        val answer = messages().single()
        assertEquals("You asked: Is it raining?", answer.getString("text"))
        assertEquals(true, answer.getBoolean("isAiReply"))
        assertEquals(false, vm.profileImage.value)
    }

    @Test
    fun locationIsPostedAsAStatus() {
        // Posting the coordinates creates one status owned by the user, with type LOCATION.
        vm.shareLocationStatus(6.5, 3.4)
        awaitUntil { vm.toastMessage.value != null }
        assertEquals("✅ Status posted!", vm.toastMessage.value)
        val status = runBlocking { db.collection("statuses").whereEqualTo("uid", uid).get().await().documents.single() }
        assertEquals("LOCATION", status.getString("type"))
    }

    @Test
    fun musicSearchFindsTracksByTitleOrArtist() {
        // The query rema must match the artist Rema despite the case difference and leave out
        // Essence; track ids come back as strings.
        MusicRoutes.tracks += MusicRoutes.Track(1, "Calm Down", "Rema", "", "https://x/1.mp3")
        MusicRoutes.tracks += MusicRoutes.Track(2, "Essence", "Wizkid", "", "https://x/2.mp3")
        val found = mutableListOf<List<MusicSearchResult>>()
        vm.searchMusic("rema") { ok, _, tracks -> if (ok) found += tracks }
        awaitUntil { found.isNotEmpty() }
        assertEquals(listOf("1" to "Calm Down"), found.single().map { it.id to it.title })
    }

    @Test
    fun scheduledMessageGoesOutAtItsMinuteAndADisabledOneStays() {
        // If fewer than ten seconds remain in the minute, waits for the next minute so the HH:mm
        // taken below still matches when the loop runs.
        if (Calendar.getInstance().get(Calendar.SECOND) > 50) Thread.sleep(11_000)
        val now = "%02d:%02d".format(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE))
        // Both entries are due now, but only the enabled one may be sent.
        vm.scheduledMessages += ScheduleEntry("a", "Good morning", now)
        vm.scheduledMessages += ScheduleEntry("b", "Not today", now, enabled = false)
        runTest {
            val loop = launch { vm.scheduledMessageLoop() }
            // Moves runTest's virtual clock past 30 seconds so the loop's wait elapses, then polls
            // with real sleeps until the message lands.
            advanceTimeBy(30_001)
            for (i in 0 until 100) { runCurrent(); if (messages().isNotEmpty()) break; Thread.sleep(20) }
            // The loop is cancelled, since runTest waits for its child coroutines before
            // finishing.
            loop.cancel()
        }
        assertEquals(listOf("Good morning"), messages().map { it.getString("text") })
    }
}
