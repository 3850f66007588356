/*
 * Checks that a volume-down key silences an incoming call's ringtone only when the view model's
 * last call state is Incoming. CallForegroundService, started in its ringing phase, sets
 * PlaybackFlags.activePlayer. While no incoming call is known, MainActivity.onKeyDown leaves that
 * player alone and returns false. Once an incoming call is set, it consumes the key and clears the
 * player.
 */
package app.emoji

import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.firebase.TestUsers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.service.CallForegroundService
import localbackend.LocalBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A volume key silences the ringtone of an incoming call, and only while one is incoming. */
@RunWith(RobolectricTestRunner::class)
class RingtoneSilenceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun volumeKeySilencesTheIncomingCallsRingtone() {
        LocalBackend.start()
        AppSettings.preferences = null
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        val me = TestUsers().signUp("ringing")
        // Robolectric's MediaPlayer shadow only prepares data sources it has media info for, so
        // the default ringtone URI is registered before the service plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), ShadowMediaPlayer.MediaInfo())
        // The call id and the ringing phase reach the service as intent extras, and startCommand
        // runs its onStartCommand.
        Robolectric.buildService(CallForegroundService::class.java, Intent()
            .putExtra("call_id", "ring-$me").putExtra("phase", "ringing")).create().startCommand(0, 1)
        assertNotNull(PlaybackFlags.activePlayer)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)
                assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down))
                assertNotNull(PlaybackFlags.activePlayer)
                // The call's id matches the one the service rings for, with this user as the
                // callee.
                val call = CallInfo("ring-$me", "peer", me, "Peer", "🙂", "chan-ring", CallKind.AUDIO, "ringing", System.currentTimeMillis())
                // Sets the incoming state on the activity's own ChatViewModel, the one whose state
                // the key handling follows.
                ViewModelProvider(activity)[ChatViewModel::class.java].setLastCallState(CallUiState.Incoming(call))
                assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down))
                assertNull(PlaybackFlags.activePlayer)
            }
        }
    }
}
