/*
 * Drives sheets and cards reached from the home tabs and an open group chat: opening a shop,
 * contributing to a group treasury, playing and pausing a voice note, and joining and settling a
 * group buy. launch signs up a new user with a profile and a backend session, then starts
 * MainActivity with no route. It returns the uid, the scenario and the activity's ChatViewModel.
 * Each test seeds data through the repository, Firestore or backend calls, drives the screen, then
 * checks the view model, the UI and LocalBackend balances. setUp does not reset the backend, so
 * each test works with its own new user.
 */
package app.chat.ui

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import app.api.CreateGroupBuyResponse
import app.api.RedPacketSuccess
import app.api.createGroupBuy
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.ui2.idleUntil
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The sheets the home tabs and the open chat reach, from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SheetsPlacesTest {
    /**
     * An empty rule, since launch starts the activity through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        LocalBackend.start()
        AppSettings.preferences = null
    }

    /** A new user with a profile and a backend session, on MainActivity; returns the uid, the scenario and the view model. */
    private fun launch(): Triple<String, ActivityScenario<MainActivity>, ChatViewModel> {
        val auth = FirebaseAuth.getInstance()
        val uid = runBlocking { auth.createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid }
        runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Ada")).await() }
        // The token is written here first. storeSession below writes it again together with the
        // uid and phone.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", runBlocking { auth.currentUser!!.getIdToken(false).await().token }).commit()
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var vm: ChatViewModel
        scenario.onActivity {
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
        }
        return Triple(uid, scenario, vm)
    }

    /**
     * Waits up to five seconds for any node whose text contains the given string.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theMarketTabsOpenMyShopSavesTheShop() {
        val (uid, scenario, vm) = launch()
        scenario.use {
            waitFor("Market")
            compose.onNodeWithText("Market").performClick()
            compose.onNodeWithText("🏪 Open my Shop").performClick()
            compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Ada's Bakes")
            compose.onNodeWithText("Save").performClick()
            // Waits until the shop is saved under the typed name and its sheet has closed.
            compose.idleUntil { vm.myShop.value?.name == "Ada's Bakes" && !vm.showShopSheet.value }
            // The saved shop must belong to the user who opened it.
            assertEquals(uid, vm.myShop.value?.ownerUid)
        }
    }

    @Test
    fun aGroupsMenuOpensTheTreasuryThatTakesAContribution() {
        val (uid, scenario, vm) = launch()
        // Credits 200,000 to the user. A contribution that leaves 100,000 in the treasury leaves
        // the same 100,000 in the balance.
        LocalBackend.credit(uid, 200_000)
        // The group is created before the scenario is used, so it is in the chat list when the
        // test waits for it.
        runBlocking { vm.chatRepository.createGroupConversation("Book club", "", "", false, emptyList()) as Result.Success }
        scenario.use {
            waitFor("Book club")
            compose.onNodeWithText("Book club").performClick()
            compose.onNodeWithText("⋮").performClick()
            // The 💰 entry in the chat's ⋮ menu opens the treasury sheet.
            compose.onNodeWithText("💰").performClick()
            waitFor("Group Treasury")
            compose.onNodeWithText("Contribute").performClick()
            compose.idleUntil { vm.treasuryInfo.value?.balanceKobo == 100_000L }
            assertEquals(100_000L, LocalBackend.balance(uid))
        }
    }

    @Test
    fun aTapOnAVoiceNotePlaysItAndTheNextPausesIt() {
        val (uid, scenario, vm) = launch()
        // A 64-byte file under filesDir gives the voice note a real path.
        val note = File(app.filesDir, "note.m4a").apply { writeBytes(ByteArray(64)) }.path
        // ShadowMediaPlayer needs media info registered for the data source. Here it has a 1000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note), ShadowMediaPlayer.MediaInfo(1000, 0))
        runBlocking {
            val group = (vm.chatRepository.createGroupConversation("Book club", "", "", false, emptyList()) as Result.Success).data
            // The voice message is written straight into the group's messages, with the file path
            // as its voiceUrl.
            FirebaseFirestore.getInstance().collection("conversations").document(group).collection("messages").document("v1")
                .set(Message(id = "v1", senderId = uid, type = MessageType.VOICE, voiceUrl = note).toMap()).await()
        }
        scenario.use {
            waitFor("Book club")
            compose.onNodeWithText("Book club").performClick()
            waitFor("▶ 🎤")
            compose.onNodeWithText("▶ 🎤").performClick()
            // After the first tap the label turns to ⏸. A second tap must bring ▶ back, which
            // shows playback paused.
            compose.idleUntil { compose.onAllNodes(hasText("⏸ 🎤")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("⏸ 🎤").performClick()
            compose.onNodeWithText("▶ 🎤").assertExists()
        }
    }

    @Test
    fun aGroupBuysCardInTheChatIsJoinedAndSettledByItsCreator() {
        val (uid, scenario, vm) = launch()
        // Credits 20,000 before joining. The buy's price is 9,000 in kobo, passed as 9_000L below.
        LocalBackend.credit(uid, 20_000)
        runBlocking {
            val group = (vm.chatRepository.createGroupConversation("Book club", "", "", false, emptyList()) as Result.Success).data
            val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!!
            val buy = ((createGroupBuy(group, emptyList(), token, "Rice 50kg", "", null, null, 9_000L, 1, 24) as RedPacketSuccess).data as CreateGroupBuyResponse).buyId
            // The group-buy card message carries the buy's id, so the chat shows a card linked to
            // the backend buy.
            FirebaseFirestore.getInstance().collection("conversations").document(group).collection("messages").document("b1").set(Message(id = "b1",
                senderId = uid, type = MessageType.GROUP_BUY, catalogTitle = "Rice 50kg", catalogPriceKobo = 9_000L, groupBuyId = buy).toMap()).await()
        }
        scenario.use {
            waitFor("Book club")
            compose.onNodeWithText("Book club").performClick()
            waitFor("Join Group Buy")
            compose.onNodeWithText("Join Group Buy").performClick()
            compose.idleUntil { compose.onAllNodes(hasText("1 of min 1 joined")).fetchSemanticsNodes().isNotEmpty() }
            // Joining charges the price: 20,000 − 9,000 = 11,000 left.
            assertEquals(11_000L, LocalBackend.balance(uid))
            // Once joined, the join button is gone and the creator sees Settle.
            compose.onNodeWithText("Join Group Buy").assertDoesNotExist()
            compose.onNodeWithText("Settle").performClick()
            compose.idleUntil { compose.onAllNodes(hasText("Final price", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Final price \u20a690 \u2014 1 joined").assertExists()
        }
    }
}
