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
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.viewmodel.ChatViewModel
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
}
