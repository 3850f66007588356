/*
 * Tests the sheets and menus of an open conversation. Most tests use a group named "Book club",
 * created through ChatRepository.createGroupConversation by whoever signed up last and is
 * therefore signed in. Each test signs users up through ChatUsers, creates the group or a direct
 * message, opens it from the list by row text and works the UI. Results are checked by waiting on
 * text, by reading the conversation's Firestore document or its messages, or by LocalBackend
 * balances. Tests that open group info or the red packet claim run on a 1200dp-tall screen, and
 * signIn switches users between two launches of the activity.
 */
package app.chat.ui

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Result
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The open chat's sheets (poll and its count, delete from the message menu, group info, red packet) from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ConversationSheetsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val users = ChatUsers(compose)

    @Before
    fun setUp() {
        LocalBackend.start()
        AppSettings.preferences = null
    }

    private fun signUp(name: String) = users.signUp(name)

    private fun signIn(uid: String) = users.signIn(uid)

    private fun open(row: String) = users.open(row)

    /**
     * Matches any node whose text contains [text], with a five-second limit, so labels such as
     * "Rice · 1" can be found inside longer text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Creates the group as the currently signed-in user, with [members] as the other uids, and
     * returns its conversation id; the cast throws if creation fails.
     */
    private fun groupWith(vararg members: String): String = runBlocking {
        (ChatViewModel(app).chatRepository.createGroupConversation("Book club", "", "", false, members.toList()) as Result.Success).data
    }

    @Test
    fun aGroupsMenuPostsAPollThatTakesAVote() {
        signUp("Ada")
        // The group is created before the activity opens, so its row is already listed; messages
        // is kept so the stored poll votes can be read.
        val messages = FirebaseFirestore.getInstance().collection("conversations").document(groupWith()).collection("messages")
        open("Book club").use {
            compose.onNodeWithText("⋮").performClick()
            compose.onNodeWithText("📊").performClick()
            compose.onNode(hasSetTextAction() and hasText("Question")).performTextInput("Lunch?")
            compose.onNode(hasSetTextAction() and hasText("Option 1")).performTextInput("Rice")
            compose.onNode(hasSetTextAction() and hasText("Option 2")).performTextInput("Beans")
            compose.onNodeWithText("Create poll").performClick()
            waitFor("📊 Lunch?")
            compose.onNodeWithText("Rice").performClick()
            // single() fails unless the poll is the group's only message; a vote for the first
            // option must be stored in pollVotes as key "0" with count 1.
            compose.waitUntil(5000) { runBlocking { messages.get().await().documents.single().get("pollVotes") == mapOf("0" to 1L) } }
            // The option must then show its count after a middle dot.
            waitFor("Rice · 1")
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun theGroupsNameOpensItsInfoWithTheMembers() {
        // Bola signs up first, so Ada, signed up last, is current and creates the group.
        val bola = signUp("Bola")
        signUp("Ada")
        groupWith(bola)
        open("Book club").use {
            compose.onNodeWithText("Book club").performClick()
            // Two members: Ada, who created the group, and Bola.
            waitFor("MEMBERS (2)")
            waitFor("Bola")
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun anAdminRenamesTheGroupFromItsInfo() {
        signUp("Ada")
        groupWith()
        open("Book club").use {
            compose.onNodeWithText("Book club").performClick()
            compose.onNodeWithText("Edit name & description").performClick()
            // The name field is found by its current value and its whole text is replaced.
            compose.onNode(hasSetTextAction() and hasText("Book club")).performTextReplacement("Chess club")
            compose.onNodeWithText("Save").performClick()
            waitFor("Chess club")
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aMemberMutesTheGroupFromItsInfo() {
        val ada = signUp("Ada")
        val group = FirebaseFirestore.getInstance().collection("conversations").document(groupWith())
        open("Book club").use {
            compose.onNodeWithText("Book club").performClick()
            // The label begins with a space, and the exact match has to include it.
            compose.onNodeWithText(" Mute").performClick()
            // Muting from the info sheet must store Long.MAX_VALUE under the member's uid in the
            // mutedBy map.
            compose.waitUntil(5000) { runBlocking { (group.get().await().get("mutedBy") as? Map<*, *>)?.get(ada) == Long.MAX_VALUE } }
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aMemberLeavesFromTheGroupsInfoAndTheGroupDropsFromTheirList() {
        val bola = signUp("Bola")
        signUp("Ada")
        groupWith(bola)
        // Bola did not create the group; he signs in again so the group opens on his side.
        signIn(bola)
        open("Book club").use {
            compose.onNodeWithText("Book club").performClick()
            waitFor("MEMBERS (2)")
            compose.onNodeWithText("Leave group").performClick()
            // Leaving counts as done once no node shows the group's name.
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Book club")).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun anAdminSetsTheGroupsSlowModeFromItsMenu() {
        signUp("Ada")
        groupWith()
        open("Book club").use {
            compose.onNodeWithText("⋮").performClick()
            compose.onNodeWithText("⚙").performClick()
            compose.onNodeWithText("30s").performClick()
            compose.onNodeWithText("Save").performClick()
            waitFor("Group settings updated")
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aGroupsMenuSendsARedPacketThatAnotherMemberClaims() {
        val bola = signUp("Bola")
        val ada = signUp("Ada")
        groupWith(bola)
        // Ada gets 50_000 before sending, so the balance check below starts from a known figure.
        LocalBackend.credit(ada, 50_000)
        open("Book club").use {
            compose.onNodeWithText("⋮").performClick()
            compose.onNodeWithText("🧧").performClick()
            compose.onNode(hasSetTextAction() and hasText("Total amount")).performTextInput("100")
            compose.onNode(hasSetTextAction() and hasText("Number of shares")).performTextInput("2")
            compose.onNode(hasSetTextAction() and hasText("Note")).performTextInput("Enjoy")
            // The dialog's Send is picked by its dialog ancestor, which keeps it apart from any
            // other node reading Send.
            compose.onNode(hasText("Send") and hasAnyAncestor(isDialog())).performClick()
            waitFor("🧧 Enjoy")
        }
        // Typing 100 took 10_000 off Ada's 50_000, so the backend amount is the typed figure times
        // 100.
        assertEquals(40_000L, LocalBackend.balance(ada))
        signIn(bola)
        open("Book club").use {
            waitFor("🧧 Enjoy")
            compose.onNodeWithText("🧧 Enjoy").performClick()
            compose.onNodeWithText("CLAIM!").performClick()
            // Bola's share is only checked to be above zero.
            compose.waitUntil(5000) { LocalBackend.balance(bola) > 0 }
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aLongPressDeletesTheSendersMessageForAll() {
        val bola = signUp("Bola")
        signUp("Ada")
        runBlocking {
            val chats = ChatViewModel(app).chatRepository
            // Ada, signed in last, sends "hi" to Bola through the repository before the activity
            // starts.
            chats.sendMessage((chats.getOrCreateConversation(bola) as Result.Success).data, "hi")
        }
        open("hi").use {
            // The header shows the list row's title, "hi" too; the message is the one that takes a long press.
            val message = hasText("hi") and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)
            compose.onNode(message).performTouchInput { longClick() }
            compose.onNodeWithText("Delete").performClick()
            // From the second menu, the delete for every participant is chosen.
            compose.onNodeWithText("Delete for all").performClick()
            compose.waitUntil(5000) { compose.onAllNodes(message).fetchSemanticsNodes().isEmpty() }
        }
    }
}
