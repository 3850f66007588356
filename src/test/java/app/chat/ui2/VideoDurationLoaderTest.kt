/*
 * Launches MainActivity for a new user, opens My status on the Status tab and picks a status video
 * twice: a 90-second video must be refused with a message and no selection, and a 30-second one
 * must be selected. pick gives Robolectric's ShadowMediaMetadataRetriever the video's duration in
 * milliseconds, keyed by its content URI, so code that reads METADATA_KEY_DURATION for that URI
 * gets it. pick then answers the pending picker request with that URI. Each pick must come after a
 * Video click, because that click starts the request pick answers.
 */
package app.chat.ui2

import app.chat.ui.storeSession
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** My status's video pick, from MainActivity: VideoDurationLoader refuses a video over 60 seconds and takes a shorter one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class VideoDurationLoaderTest {
    /**
     * No activity of its own; the rule works on the MainActivity launched inside the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /**
     * substring = true lets a wait match a node whose text only contains the given words; polling
     * stops after 8,000 ms.
     */
    private fun waitFor(text: String) = compose.waitUntil(8000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** A picked video of [seconds] seconds, as the picker hands it back. */
    private fun pick(scenario: ActivityScenario<MainActivity>, name: String, seconds: Int) {
        val uri = Uri.parse("content://media/external/video/$name")
        // Durations are stored as millisecond strings: 90 seconds becomes "90000", and 30 becomes
        // "30000".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        scenario.onActivity {
            // nextStartedActivityForResult takes the picker intent the Video click started.
            // receiveResult sends RESULT_OK with the URI as data back to that request, as a real
            // picker would.
            val picked = shadowOf(it).nextStartedActivityForResult.intent
            shadowOf(it).receiveResult(picked, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    @Test
    fun aStatusVideoOverSixtySecondsIsRefusedAndAShorterOneIsTaken() {
        val uid = runBlocking {
            val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid
            FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Ada")).await()
            uid
        }
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use { scenario ->
            scenario.onActivity {
            }
            waitFor("Status")
            compose.onNodeWithText("Status").performClick()
            waitFor("My status")
            compose.onNodeWithText("My status").performClick()
            compose.onNodeWithText("Video").performClick()
            pick(scenario, "long", 90)
            waitFor("Video statuses can be at most 60 seconds \u2014 this one is 90s")
            // The refusal must leave no video selected, so no node containing "Video selected" may
            // exist.
            compose.onNodeWithText("Video selected", substring = true).assertDoesNotExist()
            // Back matches more than one node; onLast clicks the last one before the second pick.
            compose.onAllNodesWithText("Back").onLast().performClick()
            compose.onNodeWithText("Video").performClick()
            // 30 seconds, as "30000" ms, is under the 60-second limit, so this pick is selected.
            pick(scenario, "short", 30)
            waitFor("Video selected \u2014 max 60s")
        }
    }
}
