/*
 * Renders single cards of PaymentsComposeScreen with a Compose test rule and drives each through
 * clicks and state changes. The cards covered are the request-money share, the confirm bar, the
 * CSV history export, the chat tab counts and the music search panel. Several cards take a
 * ChatViewModel and MutableState values that the test both sets and reads back. The result of a
 * click therefore shows up in those states, in captured callbacks or in the intents Robolectric
 * records.
 */
package app.emoji

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.TestUsers
import app.chat.ui2.idleUntil
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.MusicSearchResult
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.Wallet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cards of PaymentsComposeScreen, each driven through its own action (no built screen shows them). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PaymentsComposeScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Signs FirebaseAuth out first so it has no current user when the view model is built, and
     * sets the given user on the view model directly.
     */
    private fun viewModelOf(user: User): ChatViewModel {
        FirebaseAuth.getInstance().signOut()
        return ChatViewModel(app).apply { setCurrentUser(user) }
    }

    @Test
    fun requestMoneySharesThePayLinkAndClosesTheSheet() {
        val vm = viewModelOf(User(uid = "u1", name = "Ada Obi"))
        val sheet = mutableStateOf(true)
        lateinit var activity: Activity
        compose.setContent {
            activity = LocalContext.current as Activity
            if (sheet.value) PaymentsComposeScreen.RequestMoneyCard(vm, activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), activity, sheet)
        }
        compose.onNodeWithText("@ada_obi").assertExists()
        compose.onNodeWithText("Share QR").performClick()
        // Tapping share closes the sheet by setting its state to false.
        assertFalse(sheet.value)
        // The started activity is a chooser whose EXTRA_INTENT carries the share text, with the
        // user's uid and name in it.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Pay me on drariTo! Scan my QR in the app or use my link: ismilepay://u/u1 (Ada Obi)", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun confirmWaitsUntilReadyAndCancelAlwaysWorks() {
        val ready = mutableStateOf(false)
        val taps = mutableListOf<String>()
        compose.setContent {
            PaymentsComposeScreen.ConfirmActionBar(ready, { taps += "cancel" }, { taps += "confirm" }, mutableStateOf(Color.Blue), mutableStateOf(Color.White))
        }
        compose.onNodeWithText("Not ready yet").assertExists()
        // While ready is false, Confirm is disabled and the not-ready label shows, yet Cancel
        // still responds.
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        compose.onNodeWithText("Cancel").performClick()
        ready.value = true
        compose.onNodeWithText("Confirm").performClick()
        compose.onNodeWithText("Not ready yet").assertDoesNotExist()
        assertEquals(listOf("cancel", "confirm"), taps)
    }

    @Test
    fun exportWritesTheWalletTransactionsOfTheRangeAsCsv() {
        LocalBackend.start()
        LocalBackend.reset()
        val uid = TestUsers().signUp("exporter")
        val token = runBlocking { FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!! }
        // Writes the user's Firebase ID token into the backend session preferences as xmpp_token,
        // giving the view model a backend session without createSessionFromFirebase.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", token).commit()
        // One incoming transfer of 250,000 kobo, with a note that holds a comma and double quotes.
        Wallet.record(uid, "transfer_in", 250_000, "success", "peer", "rent, \"May\"")
        val vm = ChatViewModel(app)
        val exported = mutableStateOf<Any?>(null)
        compose.setContent {
            PaymentsComposeScreen.ExportHistoryCard(listOf("Last 7 days" to 7L), vm, rememberCoroutineScope(), LocalContext.current, exported)
        }
        // Choosing the 7-day range starts the export, and exported receives the written File when
        // it is done.
        compose.onNodeWithText("Last 7 days").performClick()
        compose.idleUntil { exported.value != null }
        val lines = (exported.value as File).readLines()
        assertEquals("date,type,amount,fee,status,counterparty,note,id", lines[0])
        // The header plus the single recorded transaction.
        assertEquals(2, lines.size)
        // Fields are quoted with inner quotes doubled, and 250,000 kobo is written as 2500.00 with
        // a 0.00 fee.
        assertTrue(lines[1], lines[1].contains("\"transfer_in\",\"2500.00\",\"0.00\",\"success\",\"peer\",\"rent, \"\"May\"\"\""))
        assertFalse(vm.isExportingHistory.value)
    }

    @Test
    fun chatTabsCountUnreadChatsRequestsAndMissedCallsUntilTheCallsTabIsSeen() {
        val vm = viewModelOf(User(uid = "me"))
        val tab = mutableStateOf(0)
        val opened = mutableListOf<String>()
        compose.setContent {
            PaymentsComposeScreen.ChatTabsBar(listOf("r1", "r2"), vm, tab, { opened += "requests" }, { opened += "calls" })
        }
        compose.waitForIdle()
        // c1 has two unread messages for me and c2 has none, so the Chats label counts one chat,
        // not two messages.
        vm.conversations.value = listOf(Conversation(id = "c1", unreadCounts = mapOf("me" to 2L)), Conversation(id = "c2"))
        // Both calls are missed, but only k1 has me as callee, so the Calls label shows one.
        vm._callHistory.value = listOf(
            CallInfo(id = "k1", callerUid = "peer", calleeUid = "me", status = "missed", createdAtMillis = System.currentTimeMillis()),
            CallInfo(id = "k2", callerUid = "me", calleeUid = "peer", status = "missed", createdAtMillis = System.currentTimeMillis())
        )
        compose.onNodeWithText("Chats (1)").assertExists()
        // Requests counts the two ids in the list passed to the bar.
        compose.onNodeWithText("Requests (2)").performClick()
        compose.onNodeWithText("Calls (1)").performClick()
        // Once the Calls tab is opened, its count is no longer shown.
        compose.onNodeWithText("Calls").assertExists()
        assertEquals(listOf("requests", "calls"), opened)
        // Index 2 is the Calls tab, selected by the last click.
        assertEquals(2, tab.value)
    }

    @Test
    fun musicSearchPanelPicksAFoundSongAndShowsErrorsAndEmptyResults() {
        val tracks = listOf(MusicSearchResult("1", "Calm Down", "Rema", "", "p1"), MusicSearchResult("2", "Essence", "Wizkid", "", "p2"))
        val searching = mutableStateOf(false)
        val error = mutableStateOf("")
        val results = mutableStateOf<List<MusicSearchResult>>(emptyList())
        val picked = mutableListOf<Pair<String, Int>>()
        compose.setContent {
            PaymentsComposeScreen.MusicSearchPanel({ track, index -> picked += track.title to index }, mutableStateOf(""), searching, error, results)
        }
        // With no results, no error and no search running, the panel shows its empty message.
        compose.onNodeWithText("No songs found — try another search.").assertExists()
        error.value = "Search failed"
        compose.onNodeWithText("Search failed").assertExists()
        error.value = ""
        results.value = tracks
        compose.onNodeWithText("Essence").performClick()
        // The pick callback gets the track and its index in the results list, here 1.
        assertEquals(listOf("Essence" to 1), picked)
    }
}
