/*
 * Checks that MainActivity's call screens follow ChatViewModel's call state. acceptedCall seeds a
 * ringing call document, pushes an incoming video call into the view model, accepts it on screen
 * and waits for the call engine to join the channel; only then does it run the test's body. One
 * body ends the call and checks the idle state and the stored status. The other records, shares
 * the recording and opens the shared URI through the app's content resolver. RtcEngine.destroy
 * runs after every test.
 */
package app.chat.ui.calls

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.firebase.TestUsers
import app.chat.ui.clickAbove
import app.chat.ui.forgetFileProviderRoots
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The call screens of the app root follow the view model's call state. */
@RunWith(RobolectricTestRunner::class)
class CallScreensAppRootTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        LocalBackend.start()
        AppSettings.preferences = null
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        // Both permissions are granted up front so that accepting a video call needs no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        forgetFileProviderRoots()
    }

    @After
    fun stop() = RtcEngine.destroy()

    @Test
    fun incomingVideoCallIsAcceptedOnItsScreenAndEndedOnTheActiveOne() = acceptedCall { vm, doc ->
        compose.onNodeWithContentDescription("End").performClick()
        // Ending must return the view model to Idle at once, with no wait.
        assertEquals(CallUiState.Idle, vm.callUiState)
        compose.onNodeWithText("Incoming video call").assertDoesNotExist()
        assertEquals("ended", runBlocking { doc.get().await().getString("status") })
    }

    @Test
    fun recordingIsSharedAsAContentUriThatTheAppsProviderOpens() = acceptedCall { vm, _ ->
        compose.onNodeWithContentDescription("More").performClick()
        // Record is tapped twice, once to start and once to stop, so lastRecording holds a
        // finished file to share.
        compose.clickAbove("Record")
        compose.clickAbove("Record")
        compose.onNodeWithText("Share recording").performClick()
        // Robolectric records the chooser the share started instead of showing it.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The send intent is wrapped inside the chooser, and its EXTRA_STREAM carries the
        // recording's URI.
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // The query goes through this app's content resolver, so a row must come back for the URI
        // with the recording's display name.
        app.contentResolver.query(stream, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(vm.lastRecording.value!!.name, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
        }
    }

    private fun acceptedCall(body: (ChatViewModel, DocumentReference) -> Unit) {
        val me = TestUsers().signUp("callee")
        val doc = FirebaseFirestore.getInstance().collection("calls").document("screen-$me")
        // The call carries the seeded document's id and the channel the engine is later checked
        // against.
        val call = CallInfo(doc.id, "peer", me, "Peer", "🙂", "chan-screen", CallKind.VIDEO, "ringing", System.currentTimeMillis())
        runBlocking { doc.set(mapOf("status" to "ringing", "callerUid" to "peer", "calleeUid" to me)).await() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: ChatViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
            // The incoming state is set directly on the view model rather than waited for from the
            // document.
            vm.setLastCallState(CallUiState.Incoming(call))
            compose.onNodeWithText("Incoming video call").assertExists()
            compose.onNodeWithText("Accept").performClick()
            assertTrue(vm.callUiState is CallUiState.Active)
            // The answer joins the call's channel once the backend hands its token.
            for (i in 0 until 100) {
                if (vm.callManager.engine?.channelId != null) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // Fails here if the loop ran out before the engine joined.
            assertEquals("chan-screen", vm.callManager.engine?.channelId)
            body(vm, doc)
        }
    }
}
