/*
 * Drives MainActivity's chats tab under Robolectric, with two users created per test through
 * FirebaseAuth and Firestore after LocalBackend is started. adaAndBola makes both accounts and
 * profiles, can have Bola write the first message, and leaves Ada signed in with her ID token
 * stored in the backend-session preferences. launch then marks permissions as requested and starts
 * the activity. FirebaseAuth holds one current user, so bolaSends switches to Bola to send and
 * then signs Ada back in, which lets the conversation change under a UI still running as Ada.
 * Checks poll either the composed UI or Firestore documents, with five-second limits.
 */
package app.chat.ui

import android.Manifest
import android.app.Application
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.ChatRepository
import app.chat.viewmodel.ChatViewModel
import app.invite2.qrFrame
import app.payment.PaymentMode
import app.payment.PaymentSigner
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
import org.robolectric.Shadows.shadowOf

/** The chats tab from MainActivity: a new chat, the live list with its counts, the chat's header and its read marks, with Bola writing from his own phone. */
@RunWith(RobolectricTestRunner::class)
class ChatsTabTest {
    /**
     * An empty compose rule, because each test starts MainActivity itself through ActivityScenario
     * instead of setting content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * System.nanoTime() makes each address new, so every test registers fresh accounts; the values
     * are fixed per instance, so later sign-ins reach the same two users.
     */
    private val adaEmail = "ada${System.nanoTime()}@example.test"
    private val bolaEmail = "bola${System.nanoTime()}@example.test"

    /** Ada and Bola, each with a profile; Bola writes [first] to Ada when given; Ada is signed in last. Returns Bola's uid and the chat's id. */
    private fun adaAndBola(first: String? = null): Pair<String, String> = runBlocking {
        // Started before any account or profile is written.
        LocalBackend.start()
        val ada = newUser("Ada", adaEmail)
        val bola = newUser("Bola", bolaEmail)
        // The chat id is the two uids sorted and joined by an underscore, so uids "b9" and "a7"
        // give "a7_b9"; sendMessage below and the reads in the tests depend on it naming the same
        // conversation document.
        val chat = listOf(ada, bola).sorted().joinToString("_")
        // Bola was created last, and creating an account signs it in, so this opens the
        // conversation with Ada and sends the first message from Bola's side.
        if (first != null) ChatRepository().run { getOrCreateConversation(ada); sendMessage(chat, first) }
        auth.signInWithEmailAndPassword(adaEmail, "secret1").await()
        // Ada's current ID token, not force-refreshed, is stored under xmpp_token in the
        // backend-session preferences.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
        bola to chat
    }

    private suspend fun newUser(name: String, email: String): String {
        val uid = auth.createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
        firestore.collection("users").document(uid).set(mapOf("uid" to uid, "name" to name)).await()
        return uid
    }

    /** Bola sends [text] to [chat] from his own phone; then Ada is signed in again. Returns the message's id. */
    private fun bolaSends(chat: String, text: String): String = runBlocking {
        auth.signInWithEmailAndPassword(bolaEmail, "secret1").await()
        // The cast throws if the send does not succeed, which fails the test; the Success data is
        // returned as the message's id.
        val id = (ChatRepository().sendMessage(chat, text) as Result.Success).data
        auth.signInWithEmailAndPassword(adaEmail, "secret1").await()
        id
    }

    private fun launch(): ActivityScenario<MainActivity> {
        // Marks the permissions screen as already requested before the activity starts.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        return scenario
    }

    @Test
    fun aNewChatWithAContactOpensItAndWhatAdaSendsIsUnreadForBola() {
        val (bola, chat) = adaAndBola()
        launch().use {
            compose.waitForText("New chat")
            compose.onNodeWithText("New chat").performClick()
            // The search field is found as the editable node inside the dialog, and the query
            // typed into it is Bola's uid, not his name.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(bola)
            compose.onNodeWithText("Search").performClick()
            compose.waitForText("Start chat")
            compose.onNodeWithText("Start chat").performClick()
            compose.waitForText("Message")
            compose.waitForText("Bola")
            compose.onNodeWithText("Message").performTextInput("Hello Bola")
            compose.onNodeWithText("Send").performClick()
            val conversation = firestore.collection("conversations").document(chat)
            // Polls unreadCounts at Bola's uid until it reads 1. The stored value may be any
            // Number, so it is widened to Long before the comparison, and waitForIdle on each try
            // lets pending main-looper work run.
            compose.waitUntil(5000) { compose.waitForIdle(); runBlocking { (conversation.get().await().get("unreadCounts.$bola") as? Number)?.toLong() } == 1L }
        }
    }

    @Test
    fun bolasReplyShowsInTheOpenListWithTheRowsCountAndTheChatsBadge() {
        val (_, chat) = adaAndBola("Lunch?")
        launch().use {
            compose.waitForText("Lunch?")
            // Bola's reply is written while the list is already on screen, so it must arrive
            // without relaunching the activity.
            bolaSends(chat, "On my way")
            compose.waitForText("On my way")
            // The row counts Bola's two messages; the Chats badge (inside its tab's cleared icon) counts one unread chat.
            compose.waitUntil(5000) { compose.onAllNodes(hasText("2")).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(5000) { compose.onAllNodes(hasText("1"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aChatOpenedFromTheListIsHeadedWithThePeersName() {
        // The list row is found by Bola's first message, "Lunch?", and the opened chat must then
        // show his name.
        adaAndBola("Lunch?")
        launch().use {
            compose.waitForText("Lunch?")
            compose.onNodeWithText("Lunch?").performClick()
            compose.waitForText("Bola")
        }
    }

    @Test
    fun reopeningTheChatMarksBolasNewMessageRead() {
        val (_, chat) = adaAndBola("Lunch?")
        launch().use {
            compose.waitForText("Lunch?")
            compose.onNodeWithText("Lunch?").performClick()
            compose.waitForText("Bola")
            val messages = firestore.collection("conversations").document(chat).collection("messages")
            // The read marks resume on the main looper, so each try lets it idle; the first open's are done before Bola writes again.
            compose.waitUntil(5000) { compose.waitForIdle(); runBlocking { messages.whereEqualTo("read", false).get().await().isEmpty } }
            // Going back to the list means Bola's second message arrives while the chat is closed,
            // and the next open is a separate one.
            compose.onNodeWithText("←").performClick()
            val id = bolaSends(chat, "On my way")
            compose.waitForText("On my way")
            compose.onNodeWithText("On my way").performClick()
            // Only the new message is checked, by the id that bolaSends returned; getBoolean gives
            // null until the field exists, and comparing with true keeps the wait going until
            // then.
            compose.waitUntil(5000) { compose.waitForIdle(); runBlocking { messages.document(id).get().await().getBoolean("read") } == true }
        }
    }

    @Test
    fun newChatsScanQrCodeFillsAMerchantsPayCodeAndShowsAnyOtherCode() {
        adaAndBola()
        launch().use { scenario ->
            lateinit var vm: ChatViewModel
            // Taken from the activity's ViewModelProvider, so this is the activity-scoped instance
            // and its scannedMerchantQr can be read directly.
            scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
            val camera = ProcessCameraProvider.getInstance(app).get()
            // A merchant-dynamic payload for merchant m-1, "Mama Put", with amount 150_000, signed
            // by a PaymentSigner; its JSON is what the first QR frame carries.
            val payload = PaymentSigner(app, "secret").createPayload("m-1", "Mama Put", 150_000, PaymentMode.MERCHANT_DYNAMIC, 300)
            compose.waitForText("New chat")
            compose.onNodeWithText("New chat").performClick()
            // Camera permission is granted after the dialog opens and before the scan button is
            // tapped.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            compose.onNodeWithText("Scan QR code").performClick()
            compose.waitForIdle()
            // last() takes the most recently bound ImageAnalysis use case from the camera
            // provider, and analyze() is handed the generated QR frame directly.
            camera.boundUseCases.filterIsInstance<ImageAnalysis>().last().analyze(qrFrame(PaymentSigner.toJson(payload)))
            compose.waitUntil(5000) { compose.waitForIdle(); vm.scannedMerchantQr.value != null }
            assertEquals("Mama Put", vm.scannedMerchantQr.value?.merchantName)
            // A second scan carries plain text instead of a payment payload and is expected to
            // show as a "QR:" line.
            compose.onNodeWithText("Scan QR code").performClick()
            compose.waitForIdle()
            camera.boundUseCases.filterIsInstance<ImageAnalysis>().last().analyze(qrFrame("bola-123"))
            compose.waitForText("QR: bola-123")
        }
    }
}
