/*
 * Calls VoiceNotePlayer directly with state holders the test owns and checks what it leaves in
 * them: the MediaPlayer, and the loading and playing flags. play runs the call in runBlocking and
 * then idles the main looper, so work posted to it has run before any assertion. One test serves
 * the note from MockWebServer and expects the Bearer header and playback from the cached copy. The
 * other expects a toast and no player for an empty address and for a 404.
 */
package app.chat.ui2

import android.app.Application
import android.media.MediaPlayer
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.chat.local.VoiceCacheStore
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** A voice note is fetched with the session token and plays through the framework's MediaPlayer. */
@RunWith(RobolectricTestRunner::class)
class VoiceNotePlayerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new test instance for each test method, so these holders start fresh every
     * time.
     */
    private val player = mutableStateOf<MediaPlayer?>(null)
    private val loading = mutableStateOf(true)
    private val playing = mutableStateOf(false)

    private fun play(message: Message) = runBlocking {
        // The token state holds "tok", which the first test expects back as the header value
        // "Bearer tok".
        VoiceNotePlayer(app, message, ChatViewModel(app), player, mutableStateOf("tok"), loading, playing, mutableStateOf(false))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRemoteVoiceNoteIsFetchedWithTheTokenAndPlays() {
        val server = MockWebServer()
        // The body is 64 zero bytes; what plays is decided by the media info registered for the
        // cached path, not by these bytes.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(64))))
        val url = server.url("/voice_notes/c1/m1.m4a").toString()
        // Works out the same cache path the player is expected to write: voice_cache under
        // filesDir, named by VoiceCacheStore.sha256FileName of the URL.
        val cached = app.filesDir.resolve("voice_cache/" + VoiceCacheStore.sha256FileName(url)).path
        // MediaInfo(1000, 0) gives a duration of 1000 ms and no preparation delay, so the shadow
        // player can prepare and start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached), ShadowMediaPlayer.MediaInfo(1000, 0))
        play(Message(id = "m1", voiceUrl = url))
        assertEquals("Bearer tok", server.takeRequest().getHeader("Authorization"))
        // The player's data source is the cached file, not the URL, so playback uses the
        // downloaded copy.
        assertEquals(DataSource.toDataSource(cached), shadowOf(player.value).dataSource)
        assertTrue(player.value!!.isPlaying)
        assertTrue(playing.value)
        assertFalse(loading.value)
        server.shutdown()
    }

    @Test
    fun aVoiceNoteWithNoAddressOrAFailedFetchShowsTheConnectionError() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404))
        // The empty address never reaches the server; only the second address uses the queued 404.
        // loading is set back to true before each pass, so assertFalse proves that each call
        // cleared it.
        for (url in listOf("", server.url("/voice_notes/c1/gone.m4a").toString())) {
            loading.value = true
            play(Message(id = "gone", voiceUrl = url))
            assertNull(player.value)
            assertFalse(loading.value)
            assertEquals("Couldn't play voice note — check your connection", ShadowToast.getTextOfLatestToast())
        }
        server.shutdown()
    }
}
