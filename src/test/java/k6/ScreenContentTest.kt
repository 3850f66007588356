/*
 * Robolectric Compose tests that render one screen piece at a time inside a blank activity, click
 * it, and check the outcome. The pieces covered are the phone form's digit filtering, the
 * scan-to-pay sheet, mute and reaction choices written to Firestore, the reply preview and the
 * terms header. Tests that write data first sign up a new random account and create their target
 * document under a random id, then read the stored field back.
 */
package k6

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.ui2.ReactionEmojis
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.Reel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenContentTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val firestore = FirebaseFirestore.getInstance()

    /**
     * A random address keeps repeated sign-ups clear of an email already in use, and 'secret'
     * meets the stub's six-character minimum; creating the account also signs it in, and the
     * returned uid is the key the tests expect the stored fields under.
     */
    private fun signUp(): String = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("k6-${UUID.randomUUID()}@example.test", "secret")
            .await().user!!.uid
    }

    /**
     * Reads one field as stored; a dotted name like mutedBy.<uid> is a Firestore field path into a
     * nested map, and a missing document gives null.
     */
    private fun field(path: String, name: String) = runBlocking { firestore.document(path).get().await().get(name) }

    @Test
    fun phoneLoginFormSendsOnlyAWholeNumber() {
        val viewModel = AuthViewModel(app)
        var sent = 0
        compose.setContent { PhoneLoginForm(viewModel, { sent++ }, null) }
        compose.onNodeWithText("Welcome back").assertIsDisplayed()
        compose.onNodeWithText("Send code").performClick()
        assertEquals(0, sent)

        // The field is found by its placeholder; typing 0801-234-5678 must leave 08012345678 in
        // the view model, with the dashes dropped and the leading 0 kept, and only then does a
        // click send.
        compose.onNodeWithText("801 234 5678").performTextInput("0801-234-5678")
        assertEquals("08012345678", viewModel.phoneNumber)
        compose.onNodeWithText("Send code").performClick()
        assertEquals(1, sent)
    }

    @Test
    fun scanToPayClosesTheSheetAndOpensTheScanner() {
        val showSheet = mutableStateOf(true)
        // A fake contract with only a test action, so no real scanner starts and the launched
        // intent can be recognised.
        val scan = object : ActivityResultContract<Unit, String?>() {
            override fun createIntent(context: Context, input: Unit) = Intent("test.SCAN")
            override fun parseResult(resultCode: Int, intent: Intent?) = intent?.getStringExtra("code")
        }
        compose.setContent {
            val scanner = rememberLauncherForActivityResult(scan) {}
            ScanToPayContent(scanner, scanner, showSheet)
        }
        compose.onNodeWithText("Tap to open the camera").performClick()
        assertFalse(showSheet.value)
        // Robolectric records activities started for a result instead of running them; the next
        // one recorded must carry the test action.
        assertEquals("test.SCAN", shadowOf(compose.activity).nextStartedActivityForResult.intent.action)

        compose.onNodeWithText("Cancel").performClick()
        assertFalse(showSheet.value)
    }

    @Test
    fun muteOptionsStoreTheMutedUntilTimeAndClose() {
        val uid = signUp()
        val viewModel = ChatViewModel(app)
        val conversation = Conversation(id = "mute-${UUID.randomUUID()}")
        // The document is created with only its id before the screen writes to it.
        runBlocking { firestore.collection("conversations").document(conversation.id).set(mapOf("id" to conversation.id)).await() }
        val showOptions = mutableStateOf(true)
        compose.setContent { MuteOptionsContent(viewModel, conversation, showOptions) }

        val before = System.currentTimeMillis()
        compose.onNodeWithText("For 8 hours").performClick()
        compose.waitForIdle()
        val until = field("conversations/${conversation.id}", "mutedBy.$uid") as Long
        // For 8 hours is 8 × 3,600,000 = 28,800,000 ms, so the stored time must lie between before
        // + 28,800,000 and now + 28,800,000.
        assertTrue(until >= before + 8 * 3_600_000L && until <= System.currentTimeMillis() + 8 * 3_600_000L)
        assertFalse(showOptions.value)

        compose.onNodeWithText("Always").performClick()
        compose.waitForIdle()
        // Always is stored as Long.MAX_VALUE, later than any real time.
        assertEquals(Long.MAX_VALUE, field("conversations/${conversation.id}", "mutedBy.$uid"))
    }

    @Test
    fun reactionPickerStoresTheChosenEmojiOnTheReel() {
        val uid = signUp()
        val reel = Reel(id = "reel-${UUID.randomUUID()}")
        runBlocking { firestore.collection("reels").document(reel.id).set(mapOf("id" to reel.id)).await() }
        val showPicker = mutableStateOf(true)
        compose.setContent { ReactionPicker(ChatViewModel(app), reel, showPicker) }

        compose.onNodeWithText(ReactionEmojis[1]).performClick()
        compose.waitForIdle()
        assertEquals(ReactionEmojis[1], field("reels/${reel.id}", "reactions.$uid"))
        assertFalse(showPicker.value)
    }

    @Test
    fun replyPreviewNamesTheSenderShowsTheMediaLabelAndCloses() {
        val viewModel = ChatViewModel(app)
        val replyTarget = mutableStateOf<Message?>(null)
        // An image message whose text must not be shown: the preview shows the media label
        // instead.
        val message = Message(senderId = "someone-else", type = MessageType.IMAGE, text = "ignored")
        replyTarget.value = message
        compose.setContent { ReplyPreviewBar(message, viewModel, replyTarget) }

        // Exact match on the text with its trailing space, so the sender's name must sit in a
        // separate text node.
        compose.onNodeWithText("Replying to ").assertIsDisplayed()
        compose.onNodeWithText("\ud83d\udcf7 Photo").assertIsDisplayed()
        compose.onNodeWithText("\u2715").performClick()
        assertNull(replyTarget.value)
    }

    @Test
    fun termsHeaderShowsItsTitleAndCloses() {
        var closed = false
        val progress = mutableFloatStateOf(0.5f)
        val finished = mutableStateOf(false)
        compose.setContent { TermsHeader({ closed = true }, progress, finished) }

        compose.onNodeWithText("Terms & Conditions").assertIsDisplayed()
        compose.onNodeWithContentDescription("Close").performClick()
        assertTrue(closed)
    }
}
