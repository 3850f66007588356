/*
 * Checks that when Ada opens a chat holding Bola's unread message, the message document ends up
 * with read and delivered set. Setup runs in runBlocking before launch: both accounts are created,
 * Bola sends the message through ChatViewModel's repository, and Ada is signed back in with her
 * token stored in the session preferences. The block returns the message's DocumentReference,
 * which the test polls after launching MainActivity and clicking the chat row.
 */
package app.chat.ui

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opening a one-to-one chat from MainActivity marks the peer's message delivered and read. */
@RunWith(RobolectricTestRunner::class)
class MarkReadStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The FirebaseAuth instance whose current user decides who the repository acts as.
     */
    private val auth = FirebaseAuth.getInstance()

    @Test
    fun thePeersMessageIsMarkedReadOnceTheChatIsOpen() {
        LocalBackend.start()
        val adaEmail = "ada${System.nanoTime()}@example.test"
        // Bola, signed in last, writes to Ada; then Ada signs in and opens the chat's row in her list.
        val message = runBlocking {
            // Ada's uid is kept as the peer for the conversation; creating her also signs her in
            // for a moment.
            val ada = auth.createUserWithEmailAndPassword(adaEmail, "secret1").await().user!!.uid
            // Creating Bola's account signs him in, so the conversation and message below are made
            // as Bola.
            auth.createUserWithEmailAndPassword("bola${System.nanoTime()}@example.test", "secret1").await()
            val chats = ChatViewModel(app).chatRepository
            // Bola opens a conversation with Ada; the cast fails the test on any non-success
            // result.
            val chat = (chats.getOrCreateConversation(ada) as Result.Success).data
            val id = (chats.sendMessage(chat, "Lunch?") as Result.Success).data
            // Signing Ada back in makes her the current user the app starts with.
            auth.signInWithEmailAndPassword(adaEmail, "secret1").await()
            // Stores Ada's ID token under xmpp_token with a synchronous commit, so it is in place
            // before launch.
            app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
            FirebaseFirestore.getInstance().collection("conversations").document(chat).collection("messages").document(id)
        }
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Lunch?")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Lunch?").performClick()
            // The read mark resumes on the main looper; waitUntil alone doesn't run it, so each try lets it idle.
            compose.waitUntil(5000) { compose.waitForIdle(); runBlocking { message.get().await().getBoolean("read") == true } }
            // Delivered is checked only after read has been seen, in the same document.
            assertEquals(true, runBlocking { message.get().await().getBoolean("delivered") })
        }
    }
}
