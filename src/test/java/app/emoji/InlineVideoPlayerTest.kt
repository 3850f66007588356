/*
 * Plays a video message through InlineVideoPlayer in Compose under Robolectric and checks the
 * ExoPlayer it registers. The player's media item must point at the message's URL, and the player
 * must reach the ready state and play. The media is a short WAV file written to the cache
 * directory and given as a file URI.
 */
package app.emoji

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** A video message's media plays through the Media3 player of InlineVideoPlayer. */
@RunWith(RobolectricTestRunner::class)
class InlineVideoPlayerTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aVideoMessagePlaysItsMediaThroughExoPlayer() {
        // A tenth of a second of 8 kHz mono 16-bit PCM in a WAV file.
        val file = File(rule.activity.cacheDir, "clip.wav")
        // 44 header bytes come first, then 8,000 samples/s × 2 bytes × 0.1 s = 1,600 data bytes.
        // The byte rate is 8,000 × 2 = 16,000, and the RIFF size counts the 36 header bytes after
        // its own field plus the data.
        file.writeBytes(ByteBuffer.allocate(44 + 1600).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + 1600).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(1600).array())
        val message = Message(id = "v1", type = MessageType.VIDEO_MESSAGE, videoUrl = file.toURI().toString())
        var player: ExoPlayer? = null
        rule.setContent {
            // onRegisterPlayer hands out the player the composable creates, so the test can
            // inspect it.
            InlineVideoPlayer(message.videoUrl, true, true, Modifier.size(100.dp), onRegisterPlayer = { player = it })
        }
        // Waits up to ten seconds for playback; if it never starts, the assertions below fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (player?.isPlaying != true && System.currentTimeMillis() < deadline) {
            // ExoPlayer's playback thread waits on the clock that the main looper advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertEquals(message.videoUrl, player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.STATE_READY, player!!.playbackState)
        assertTrue(player!!.isPlaying)
    }
}
