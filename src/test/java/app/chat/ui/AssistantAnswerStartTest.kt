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
import com.google.firebase.Timestamp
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

/** In a chat opened from MainActivity with the 🤖 auto-reply on, the assistant answers the peer's question in the chat. */
@RunWith(RobolectricTestRunner::class)
class AssistantAnswerStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()

    @Test
    fun thePeersQuestionGetsTheAssistantsAnswer() {
        LocalBackend.start()
        val adaEmail = "ada${System.nanoTime()}@example.test"
        // Bola, signed in last, writes to Ada; then Ada signs in and opens the chat's row in her list.
        val (bola, messages) = runBlocking {
            val ada = auth.createUserWithEmailAndPassword(adaEmail, "secret1").await().user!!.uid
            val bola = auth.createUserWithEmailAndPassword("bola${System.nanoTime()}@example.test", "secret1").await().user!!.uid
            val chats = ChatViewModel(app).chatRepository
            val chat = (chats.getOrCreateConversation(ada) as Result.Success).data
            chats.sendMessage(chat, "Lunch?")
            auth.signInWithEmailAndPassword(adaEmail, "secret1").await()
            app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
            bola to FirebaseFirestore.getInstance().collection("conversations").document(chat).collection("messages")
        }
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Lunch?")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Lunch?").performClick()
            // Once the open chat has taken in "Lunch?", auto-reply goes on; only what comes after is answered.
            lateinit var vm: ChatViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
            compose.waitUntil(30000) { compose.waitForIdle(); vm.messages.value.any { it.text == "Lunch?" } }
            compose.onNodeWithText("🤖").performClick()
            compose.onNodeWithText("🤖 On").assertExists()
            runBlocking { messages.add(mapOf("senderId" to bola, "text" to "Where is the market?", "type" to "TEXT", "timestamp" to Timestamp.now())).await() }
            // The answer comes from the backend stand-in's language model route and is posted to the chat as the assistant's.
            compose.waitUntil(30000) { compose.waitForIdle(); compose.onAllNodes(hasText("You asked: Where is the market?")).fetchSemanticsNodes().isNotEmpty() }
            val answers = runBlocking { messages.whereEqualTo("senderId", "win_ai_assistant").get().await().documents }
            assertEquals(listOf(true), answers.map { it.getBoolean("isAiReply") })
        }
    }
}
