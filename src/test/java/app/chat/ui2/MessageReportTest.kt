/*
 * Reports a chat message through its long-press menu and checks the admin report that results. Two
 * users are signed up through ChatUsers, and a message is sent in their conversation straight
 * through the repository before any UI opens. The test then signs in as Bola, opens that chat,
 * long-presses the message and taps Report. Finally it reads admin_reports and requires exactly
 * one report by Bola, with the message's ID and the reason "User reported".
 */
package app.chat.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.ui.ChatUsers
import app.chat.ui.waitForText
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Result
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The open chat's message menu through MessageActionTask, from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class MessageReportTest {
    @get:org.junit.Rule
    val compose = createEmptyComposeRule()

    @Test
    fun reportOnAMessageFilesAnAdminReport() {
        LocalBackend.start()
        AppSettings.preferences = null
        // ChatUsers signs users up and in, and opens chats through the compose rule.
        val users = ChatUsers(compose)
        val bola = users.signUp("Bola")
        users.signUp("Ada")
        // The message is created before the UI opens, in a conversation with Bola, and its ID is
        // kept to compare with the report.
        val messageId = runBlocking {
            val chats = ChatViewModel(ApplicationProvider.getApplicationContext()).chatRepository
            val conversation = (chats.getOrCreateConversation(bola) as Result.Success).data
            chats.sendMessage(conversation, "buy my coins")
            // The first emission of the message flow must hold exactly this one message.
            chats.observeMessages(conversation).first().single().id
        }
        // Signs in as Bola, so the report is filed under Bola's uid.
        users.signIn(bola)
        users.open("buy my coins").use {
            // Matching on text plus an OnLongClick action picks the message bubble, not some other
            // node showing the same text.
            compose.onNode(hasText("buy my coins") and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)).performTouchInput { longClick() }
            compose.onNodeWithText("Report").performClick()
            compose.waitForText("✅ Message reported. Admin notified.")
        }
        // single requires exactly one report filed by Bola.
        val report = runBlocking { FirebaseFirestore.getInstance().collection("admin_reports").whereEqualTo("reportedByUid", bola).get().await() }.documents.single()
        assertEquals(messageId, report.getString("messageId"))
        assertEquals("User reported", report.getString("reason"))
    }
}
