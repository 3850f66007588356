/*
 * Launches the reels route through openRoute and registers a 64-byte temp file whose metadata
 * duration is 125500 ms. It then returns that file as the result of the picker that "Create a
 * reel" starts. It checks that the clip is refused with a toast and the "New reel" dialog never
 * shows. The metadata must be registered before the result is delivered, because the screen reads
 * the duration when it receives the URI.
 */
package app.chat.ui2

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.ui.openRoute
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The reels screen's video pick from MainActivity: a clip over 120 seconds is refused before the new-reel dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ReelVideoLimitTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aVideoLongerThanTwoMinutesIsRefused() {
        LocalBackend.start()
        // Clears AppSettings.preferences so no value carried over from an earlier test in the same
        // JVM is used.
        AppSettings.preferences = null
        val (_, scenario, vm) = openRoute("reels")
        val video = Uri.fromFile(File.createTempFile("reel", ".mp4").apply { writeBytes(ByteArray(64)) })
        // 125500 ms is 125.5 s, yet the expected toast says 125s, so the seconds shown are cut
        // down rather than rounded.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(ApplicationProvider.getApplicationContext(), video),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "125500")
        scenario.use {
            // Waits up to 5 s for the reels screen to compose before clicking.
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Create a reel")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Create a reel").performClick()
            // Plays the system picker by answering the last activity started for result with
            // RESULT_OK and the temp file's URI.
            scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(video)) }
            compose.waitForIdle()
            assertEquals("Reels can be at most 120 seconds — this one is 125s", vm.toastMessage.value)
            compose.onNodeWithText("New reel").assertDoesNotExist()
        }
    }
}
