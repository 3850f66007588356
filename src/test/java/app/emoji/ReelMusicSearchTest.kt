/*
 * Runs MainActivity on the reels route and creates a reel end to end. A video is returned to the
 * activity started for a result, and Add music searches the local backend's catalogue. The picked
 * song is then shown with a music label. Setup starts and resets the backend, adds one track to
 * MusicRoutes, and signs up a Firebase user with a backend session. That session is stored with
 * storeSession before launch.
 */
package app.emoji

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.ui.routeIntent
import app.chat.ui.storeSession
import app.chat.viewmodel.AuthViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.MusicRoutes
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reels route from MainActivity: a new reel's "Add music" searches the catalogue and picks a song. */
@RunWith(RobolectricTestRunner::class)
class ReelMusicSearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun newReelFindsAndPicksASong() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
        MusicRoutes.tracks += MusicRoutes.Track(1, "Calm Down", "Rema", "", "https://x/1.mp3")
        val app: Application = ApplicationProvider.getApplicationContext()
        val uid = runBlocking {
            val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("music${System.nanoTime()}@example.test", "secret1").await().user!!.uid
            AuthViewModel(app).createSessionFromFirebase(null)
            uid
        }
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        ActivityScenario.launch<MainActivity>(routeIntent("reels")).use { scenario ->
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Create a reel")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Create a reel").performClick()
            scenario.onActivity {
                val shadow = shadowOf(it)
                // Answers the activity started for a result when Create a reel was tapped,
                // returning RESULT_OK and a video content URI as a picker would.
                shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK,
                    Intent().setData(Uri.parse("content://media/reel.mp4")))
            }
            compose.onNodeWithText("Add music").performClick()
            // The search field is the last node that accepts text input.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("rema")
            compose.onNodeWithText("Search").performClick()
            // Results are labelled with the track's title and artist; the search runs
            // asynchronously, hence the wait.
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Calm Down · Rema")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Calm Down · Rema").performClick()
            // The chosen song then shows as a music label on the reel.
            compose.onNodeWithText("🎵 Calm Down").assertExists()
        }
    }
}
