package app.chat.ui2

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.robolectric.Shadows.shadowOf
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.chat.viewmodel.ChatViewModel
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensSZTest {
    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun termsAcceptWaitsForReadingAndAgreeing() {
        val readToEnd = mutableStateOf(false)
        val agreed = mutableStateOf(false)
        var accepted = 0
        val opened = mutableListOf<String>()
        val uris = object : UriHandler { override fun openUri(uri: String) { opened += uri } }
        compose.setContent {
            TermsScreenCard(rememberScrollState(), {}, readToEnd, agreed, uris, { accepted++ }, mutableStateOf(false), mutableStateOf(null))
        }
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        compose.onNodeWithText("I have read and agree to the Terms").performClick()
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        readToEnd.value = true
        compose.onNodeWithText("I have read and agree to the Terms").performClick()
        compose.onNodeWithText("Privacy Policy").performScrollTo().performClick()
        compose.onNodeWithText("Accept").assertIsEnabled().performClick()
        assertEquals(1, accepted)
        assertEquals(listOf("https://legal.service.example/privacy"), opened)
    }

    @Test
    fun statusComposerQueuesATextAndPostsIt() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("status${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val vm = ChatViewModel(app)
        val posting = mutableStateOf("")
        compose.setContent {
            val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {}
            StatusScreenContent(
                mutableStateListOf(), mutableStateOf("picker"), picker, picker, app, vm, mutableStateOf(InputType.TEXT),
                mutableStateOf(""), mutableStateOf(""), mutableStateOf<Uri?>(null), mutableStateOf(""), mutableStateOf(""),
                mutableStateOf(false), mutableStateOf(Color.Blue), null, posting
            )
        }
        compose.onNodeWithText("Text").performClick()
        compose.onNodeWithText("Add").assertIsNotEnabled()
        compose.onNodeWithText("What's on your mind?").performTextInput("Hello status")
        compose.onNodeWithText("Add").performClick()
        compose.onNodeWithText("Post All (1)").performClick()
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("posting", posting.value)
        val posted = FirebaseFirestore.getInstance().collection("statuses").whereEqualTo("uid", uid).get().await().documents.single()
        assertEquals("Hello status", posted.getString("content"))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h900dp")
    fun verificationRaisesToTierTwoByBvnThenTierThreeByNinWithTheSentCodes() {
        LocalBackend.start()
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("kyc${System.nanoTime()}@example.com", "secret1").await().user!!.uid }
        localbackend.Tokens.register("tok-$uid", uid)
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", "tok-$uid").commit()
        val vm = ChatViewModel(app)
        val sent = { localbackend.KycRoutes.sentCodes.maxBy { it.key }.value }
        compose.setContent { VerificationContent(vm) {} }
        compose.onNodeWithText("BVN").performTextInput("22222222222")
        compose.onAllNodesWithText("Continue")[0].performClick()
        compose.idleUntil { compose.onAllNodesWithText("BVN OTP").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("BVN OTP").performTextInput(sent())
        compose.onNodeWithText("Verify").performClick()
        compose.idleUntil { compose.onAllNodesWithText("BVN verified successfully! You're now at Tier 2.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("BVN verified successfully! You're now at Tier 2.").assertExists()
        compose.onNodeWithText("NIN").performTextInput("1234567890")
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNodeWithText("NIN").performTextInput("1")
        compose.onNodeWithText("Continue").performClick()
        compose.idleUntil { compose.onAllNodesWithText("NIN OTP").fetchSemanticsNodes().isNotEmpty() }
        val code = sent()
        compose.onNodeWithText("NIN OTP").performTextInput(if (code == "111111") "222222" else "111111")
        compose.onNodeWithText("Verify").performClick()
        compose.idleUntil { compose.onAllNodesWithText("Invalid or expired code").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("NIN OTP").performTextReplacement(code)
        compose.onNodeWithText("Verify").performClick()
        compose.idleUntil { compose.onAllNodesWithText("NIN verified! You're now at Tier 3 — full access unlocked.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Tier 3 unlocked!", vm.toastMessage.value)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h900dp")
    fun supportChatAnswersFromTheCategoryAndTransfersToItsAgent() {
        LocalBackend.start()
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("sup${System.nanoTime()}@example.com", "secret1").await().user!!.uid }
        localbackend.Tokens.register("tok-$uid", uid)
        localbackend.LocalBackend.operators += uid
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", "tok-$uid").commit()
        val key = "wallet${System.nanoTime()}"
        localbackend.SupportRoutes.categories += org.json.JSONObject().put("key", key).put("label", "Wallet help").put("description", "Top-ups")
            .put("faq", org.json.JSONArray().put(org.json.JSONObject().put("q", "How do I top up?").put("a", "Use Add Money on the wallet.")))
        val vm = ChatViewModel(app)
        runBlocking { vm.assignSupportRole(key, "agent-1") }
        compose.setContent { SupportChatScreen(vm) {} }
        compose.idleUntil { compose.onAllNodesWithText("Wallet help").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wallet help").performClick()
        compose.idleUntil { compose.onAllNodesWithText("1. How do I top up?", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Type your question").performTextInput("where to top up")
        compose.onNodeWithText("Send").performClick()
        compose.idleUntil { compose.onAllNodesWithText("Use Add Money on the wallet.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Type your question").performTextInput("transfer to agent")
        compose.onNodeWithText("Send").performClick()
        compose.idleUntil { compose.onAllNodesWithText("connected to a live agent", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("connected to a live agent", substring = true).assertExists()
    }
}
