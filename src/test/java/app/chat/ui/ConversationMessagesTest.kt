/*
 * Exercises the open one-to-one chat in MainActivity on a tall screen. Each test sends
 * attachments, a voice note, a reply or a reaction, then often signs in as the other user to see
 * them arrive. setUp starts LocalBackend and signs up Bola and then Ada, so Ada is the current
 * user. It sends "hi" from Ada to Bola and registers a content provider with input-stream
 * suppliers so that picked files can be typed and read. Tests open chats and switch sides through
 * ChatUsers, which keeps each uid's email for signIn. attach answers the system picker from the
 * shadow activity.
 */
package app.chat.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Result
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaPlayer

/** The open chat between two users: attachments, voice notes, replies and reactions, from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ConversationMessagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * One ChatUsers per test instance; signIn can only reach users whose emails are in its map, so
     * every user here is signed up through it.
     */
    private val users = ChatUsers(compose)
    private lateinit var ada: String
    private lateinit var bola: String

    /** Ada, signed in, has said "hi" to Bola. */
    @Before
    fun setUp() {
        LocalBackend.start()
        AppSettings.preferences = null
        // Order matters: Ada signs up last and stays signed in, so the "hi" below is sent from her
        // to Bola.
        bola = signUp("Bola")
        ada = signUp("Ada")
        runBlocking {
            val chats = ChatViewModel(app).chatRepository
            // getOrCreateConversation returns the conversation id inside Result.Success; the cast
            // throws if that call failed.
            chats.sendMessage((chats.getOrCreateConversation(bola) as Result.Success).data, "hi")
        }
        // The picker's files: a photo and a video that can be read, typed by a provider as the system's would be.
        ShadowContentResolver.registerProviderInternal("picked", object : ContentProvider() {
            override fun onCreate() = true
            // The type comes only from the extension: a path ending in .mp4 is video/mp4, and
            // anything else, report.pdf included, is reported as image/jpeg.
            override fun getType(uri: Uri) = if (uri.path!!.endsWith(".mp4")) "video/mp4" else "image/jpeg"
            // Queries return null, so no metadata cursor is offered for these URIs.
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
        })
        // Each listed file reads as 32 bytes; gone.pdf is not registered, so there is nothing to
        // read from it.
        for (name in listOf("photo.jpg", "clip.mp4", "report.pdf")) {
            shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://picked/$name")) { ByteArray(32).inputStream() }
        }
    }

    private fun signUp(name: String) = users.signUp(name)

    private fun signIn(uid: String) = users.signIn(uid)

    private fun open(row: String) = users.open(row)

    /** Picks [item] from the 📎 menu and answers the system picker with the file [name]. */
    private fun ActivityScenario<MainActivity>.attach(item: String, name: String) {
        compose.onNodeWithText("📎").performClick()
        compose.onNodeWithText(item).performClick()
        onActivity {
            // The menu item must already have started the picker, or there is no started activity
            // to answer.
            val picker = shadowOf(it).nextStartedActivityForResult
            // The result is sent back with the picker's own intent so it reaches the launcher that
            // started it; the data URI names the file under the picked authority.
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/$name")))
        }
    }

    /**
     * Photos are found by content description, not text, and get a ten-second limit.
     */
    private fun waitForPhoto() = compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("📷 Photo")).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Only nodes with a long-click action match, which separates the message bubble from other
     * nodes that show the same text.
     */
    private fun longPress(text: String) =
        compose.onNode(hasText(text) and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)).performTouchInput { longClick() }

    @Test
    fun aPhotoAVideoAFileAndTheLocationShowInBothChats() {
        // Location permission is granted beforehand, so sending the current location needs no
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        open("hi").use {
            it.attach("📷 Photo", "photo.jpg")
            it.attach("🎥 Video", "clip.mp4")
            it.attach("📄 Document", "report.pdf")
            compose.onNodeWithText("📎").performClick()
            compose.onNodeWithText("📍 Location").performClick()
            compose.onNodeWithText("Send your current location").performClick()
            waitForPhoto()
            listOf("▶ 🎥 Video", "📄 report.pdf", "MY LOCATION").forEach { text -> compose.waitForText(text) }
        }
        signIn(bola)
        // Bola's row shows a preview of the last thing Ada sent, the location, so that row is
        // opened.
        open("📍 Location").use {
            waitForPhoto()
            listOf("▶ 🎥 Video", "📄 report.pdf", "MY LOCATION").forEach { text -> compose.waitForText(text) }
        }
    }

    @Test
    fun aFileThatCantBeReadShowsTheAppsMessage() {
        open("hi").use {
            it.attach("📄 Document", "gone.pdf")
            // gone.pdf has no stream, so reading it fails, and the app's error text beginning with
            // this prefix is expected.
            compose.waitForText("Couldn't send file: ")
        }
    }

    @Test
    fun aRecordedVoiceNoteIsSentAndPlaysOnTheOtherSide() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every media file reports a 1000 ms duration and no preparation delay, so the voice note
        // can be played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        open("hi").use {
            compose.onNodeWithText("🎤").performClick()
            // Waits for the recording timer to reach one second before stopping.
            compose.waitForText("⏹ 1s")
            // A substring match, because the stop button's label also carries the timer.
            compose.onNodeWithText("⏹", substring = true).performClick()
            compose.waitForText("▶ 🎤")
        }
        signIn(bola)
        // Bola's row previews the voice note as its last message.
        open("🎤 Voice note").use {
            compose.onNodeWithText("▶ 🎤").performClick()
            compose.waitForText("⏸ 🎤")
        }
    }

    @Test
    fun aReplyAndAReactionShowOnTheOtherSide() {
        // Bola answers Ada's "hi", so he is signed in before the chat opens.
        signIn(bola)
        open("hi").use {
            longPress("hi")
            compose.onNodeWithText("👍").performClick()
            longPress("hi")
            compose.onNodeWithText("Reply").performClick()
            // The reply box has to be the only editable node at this point, or onNode fails.
            compose.onNode(hasSetTextAction()).performTextInput("hello back")
            compose.onNodeWithText("Send").performClick()
            compose.waitForText("hello back")
            // Bola's reply is sent and marked so; Ada hasn't opened it yet.
            compose.onNodeWithText("✓").assertExists()
        }
        signIn(ada)
        // Ada's row now previews Bola's reply.
        open("hello back").use {
            // The reply marker and Bola's reaction must both show on Ada's side.
            compose.waitForText("↩")
            compose.waitForText("👍")
            // Ada's "hi", which Bola opened, is marked read.
            compose.waitForText("✓✓")
        }
    }
}
