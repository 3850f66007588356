/*
 * Creates two accounts and has the second, who is signed in last, send "Lunch?" to the first. The
 * first user then signs back in, and her ID token is stored under "xmpp_token" before MainActivity
 * is launched. The test opens the chat from the list row showing "Lunch?" and types into the text
 * field. It then waits for a suggestion whose text is the typed words followed by an answer,
 * advancing the main looper's clock in 100 ms steps. Tapping the suggestion must leave the field
 * holding that text without its leading sparkle.
 */
package app.chat.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** In a chat opened from MainActivity, the assistant suggests a reply to the typed text, and a tap takes it in. */
@RunWith(RobolectricTestRunner::class)
class AssistantStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()

    @Test
    fun theAssistantsSuggestionFollowsTheTypedTextAndATapTakesItIn() {
        LocalBackend.start()
        runBlocking {
            val adaEmail = "ada${System.nanoTime()}@example.test"
            // Only ada's uid is kept. Creating bola's account signs bola in, so the conversation
            // and "Lunch?" below are created as bola.
            val ada = auth.createUserWithEmailAndPassword(adaEmail, "secret1").await().user!!.uid
            auth.createUserWithEmailAndPassword("bola${System.nanoTime()}@example.test", "secret1").await()
            val chats = ChatViewModel(app).chatRepository
            chats.sendMessage((chats.getOrCreateConversation(ada) as Result.Success).data, "Lunch?")
            // Ada signs back in before the token is read, so the token saved for the session is
            // hers.
            auth.signInWithEmailAndPassword(adaEmail, "secret1").await()
            // commit writes synchronously, so the token is stored before the activity starts.
            app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
        }
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Lunch?")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Lunch?").performClick()
            compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // onNode expects exactly one match, so this relies on the chat screen having a single
            // editable field.
            compose.onNode(hasSetTextAction()).performTextInput("Yes, at noon")
            val suggestion = "✨ Yes, at noonYou asked: Yes, at noon"
            // The suggestion waits 600 ms on the main looper, whose clock moves only when told.
            compose.waitUntil(10000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.onAllNodes(hasText(suggestion)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(suggestion).performClick()
            // The field must now hold the suggestion's text minus the "✨ " prefix, matched on the
            // same editable node.
            compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction() and hasText("Yes, at noonYou asked: Yes, at noon")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
