/*
 * Starts MainActivity the way a real launch would and drives the home screen. It covers sign-in,
 * opening a conversation from the list or from a notification intent, home navigation, and the
 * sheets and dialogs that ChatViewModel flags open. Before launch, adaWithChat signs up Bola and
 * then Ada, stores Ada's backend session and seeds a one-message chat. launch then starts the
 * activity, and signedIn fetches the activity's view model. Tests set the view model's flags
 * directly to open sheets, act on them through the UI, and check Firestore, shared preferences or
 * the view model. The last test uses a ChatViewModel with no activity and pumps the main looper
 * itself.
 */
package app.chat.ui

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.AppUpdateInfo
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's jobs from the program's start: MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class UiStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        AppSettings.preferences = null
    }

    /** A user with a profile, signed up with [email] and the password "secret1". */
    private fun newUser(name: String, email: String): String = runBlocking {
        // Creating the account also signs it in, so the last user created is the current one.
        val uid = auth.createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
        firestore.collection("users").document(uid).set(mapOf("uid" to uid, "name" to name)).await()
        uid
    }

    /** Ada signed in with a backend session, past the permissions screen, and her chat with Bola holding "hi". */
    private fun adaWithChat(): String = runBlocking {
        // Bola is created first so that Ada, created second, is left signed in.
        val bola = newUser("Bola", "bola${System.nanoTime()}@example.test")
        newUser("Ada", "ada${System.nanoTime()}@example.test")
        // The backend session is written straight into its preferences: Ada's Firebase ID token
        // under xmpp_token, her uid and an empty phone. getIdToken(false) takes the cached token
        // without forcing a refresh.
        app.getSharedPreferences("drarito_backend_session", 0).edit()
            .putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).putString("firebase_uid", auth.currentUser!!.uid).putString("phone", "").commit()
        // Marks the permissions prompt as done, so launch goes straight to home.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        // A separate ChatViewModel is built only for its repository, to create the conversation
        // and its message before any activity runs.
        val chats = ChatViewModel(app).chatRepository
        // The cast throws if the repository returns anything but Success, which fails the setup
        // early.
        val id = (chats.getOrCreateConversation(bola) as Result.Success).data
        chats.sendMessage(id, "hi")
        id
    }

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)): ActivityScenario<MainActivity> {
        storeSession()
        // Waits for idle so the first composition has settled before the test looks at any nodes.
        return ActivityScenario.launch<MainActivity>(intent).also { compose.waitForIdle() }
    }

    /** The signed-in user's view model once the home screen has taken the sign-in. */
    private fun signedIn(scenario: ActivityScenario<MainActivity>): ChatViewModel {
        lateinit var vm: ChatViewModel
        scenario.onActivity {
            // ViewModelProvider on the activity returns the activity's own ChatViewModel, so flags
            // set on it drive the screen.
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
        }
        compose.waitForIdle()
        return vm
    }

    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(5000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun signInRefusesEmptyFieldsThenFirstSignInPassesThePermissionsToTheHomeTabs() {
        // The account is created and then signed out, so the app opens on the sign-in screen.
        newUser("Ada", "ada@example.test")
        auth.signOut()
        launch().use {
            // Signing in with both fields empty is refused with the email message.
            compose.onNodeWithText("Sign in").performClick()
            waitFor("Enter a valid email address")
            compose.onNode(hasSetTextAction() and hasText("Email")).performTextInput("ada@example.test")
            compose.onNodeWithText("Password").performTextInput("secret1")
            compose.onNodeWithText("Sign in").performClick()
            // No permissions flag is stored in this test, so the first sign-in passes through the
            // permissions screen.
            waitFor("App Permissions")
            compose.onNodeWithText("Skip for now").performClick()
            // "Chats" can appear on more than one node, so only the first one is checked.
            compose.onAllNodesWithText("Chats").onFirst().assertExists()
        }
    }

    @Test
    fun aConversationOpensFromTheListAndTakesAMessage() {
        adaWithChat()
        launch().use { scenario ->
            signedIn(scenario)
            waitFor("hi")
            // Tapping the last-message preview opens the conversation.
            compose.onNodeWithText("hi").performClick()
            compose.onNodeWithText("Message").performTextInput("hello Bola")
            compose.onNodeWithText("Send").performClick()
            waitFor("hello Bola")
        }
    }

    @Test
    fun aNotificationTapOpensItsConversation() {
        val id = adaWithChat()
        // The conversationId extra, as a notification tap would carry it, opens that chat at
        // start.
        launch(Intent(app, MainActivity::class.java).putExtra("conversationId", id)).use { scenario ->
            val vm = signedIn(scenario)
            waitFor("hi")
            compose.onNodeWithText("Message").assertExists()
            assertEquals(id, vm.activeConversationId)
            // A recreated activity does not open the tapped conversation again: one back is home.
            val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.size
            scenario.recreate()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("Channels")
            // and the recreated home screen does not watch the network a second time.
            assertEquals(callbacks, shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.size)
        }
    }

    @Test
    fun homeEntriesOpenTheirRoutes() {
        adaWithChat()
        launch().use { scenario ->
            signedIn(scenario)
            // performClick fails when its node is missing, so each step checks that the entry or
            // its Back button is on screen.
            compose.onNodeWithText("Channels").performClick()
            compose.onNodeWithText("Back").performClick()
            compose.onNodeWithText("Market").performClick()
            compose.onNodeWithText("My purchases").performClick()
            compose.onNodeWithText("Back").performClick()
        }
    }

    @Test
    fun theSheetsOpenFromTheirFlagsAndAct() {
        val id = adaWithChat()
        launch().use { scenario ->
            val vm = signedIn(scenario)
            waitFor("hi")
            vm.showToast("Saved ✓")
            waitFor("Saved ✓")

            vm.openShareSheet("look at this")
            // The home list also shows "hi", so the last "hi" node is taken to pick the chat's
            // entry in the share sheet.
            compose.onAllNodesWithText("hi").onLast().performClick()
            compose.onNodeWithText("Send").performClick()
            // Sending closes the sheet, and the text is then stored as a message in that chat.
            compose.waitUntil(5000) { !vm.showShareSheet.value }
            val texts = runBlocking { firestore.collection("conversations").document(id).collection("messages").get().await().documents.map { it.getString("text") } }
            assertEquals(true, "look at this" in texts)

            vm.showGroups.value = true
            compose.onNodeWithText("New group").performClick()
            compose.onNodeWithText("Group name").performTextInput("Book club")
            compose.onNodeWithText("Create").performClick()
            waitFor("✅ Group created")

            vm.showShopSheet.value = true
            compose.onNodeWithText("Name").performTextInput("Ada's Art")
            compose.onNodeWithText("Save").performClick()
            waitFor("🏪 Your shop is live!")
        }
    }

    @Test
    fun theWalletUpdateAndRatingDialogsOpenFromTheirFlagsAndAct() {
        adaWithChat()
        launch().use { scenario ->
            val vm = signedIn(scenario)
            // Version code 7 is offered; tapping "Later" stores it as the dismissed version in
            // drarito_app_state.
            vm.pendingUpdate.value = AppUpdateInfo(7L, "2.0")
            compose.onNodeWithText("Later").performClick()
            compose.waitUntil(5000) { vm.getApplication<Application>().getSharedPreferences("drarito_app_state", 0).getLong("dismissed_update_version_code", 0L) == 7L }

            vm.showRatingDialog.value = true
            compose.onNodeWithText("Submit").performClick()
            compose.waitForIdle()
            // After the pending compose work has run, submitting has closed the dialog.
            assertFalse(vm.showRatingDialog.value)
            waitFor("🙏 Thanks for the feedback!")

            vm.showWalletBalance.value = true
            compose.onNodeWithText("Add money").performClick()
            compose.onNodeWithText("Add").assertExists()
            compose.onNodeWithText("Amount (₦)").performTextInput("500")
            compose.onNodeWithText("Add").performClick()
            // The success toast starts with the amount, and its ending varies, so it is matched by
            // substring.
            waitFor("Transfer ₦500 to ", substring = true)
        }
    }

    @Test
    fun addMoneyRefusesAZeroAmountAndAFailedRequestKeepsTheDialog() {
        // Built without an activity, so nothing composes and only the view model's state is
        // checked.
        val vm = ChatViewModel(app)
        vm.showAddMoney.value = true
        // A zero amount is refused at once, before any request is made.
        vm.addMoney("0", "transfer")
        assertEquals("Enter an amount", vm.toastMessage.value)
        vm.addMoney("200", "transfer")
        val deadline = System.currentTimeMillis() + 5000
        // Robolectric runs posted main-thread work only when the main looper is idled, so the loop
        // idles it until creditBusy clears or 5 seconds pass.
        while (vm.creditBusy.value && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        // The failed request keeps the add-money dialog open and reports "Not signed in" in the
        // toast.
        assertTrue(vm.showAddMoney.value)
        assertTrue(vm.toastMessage.value!!.contains("Not signed in"))
    }
}
