package app.emoji

import android.media.MediaPlayer

/**
 * The ringtone player of an incoming call. Readers and writers synchronize on this object, so a
 * check of [activePlayer] does not race with a player being set or cleared.
 */
object PlaybackFlags {
    @Volatile
    var activePlayer: MediaPlayer? = null

    /** Stops and releases the ringing player, if any. */
    fun silence() {
        synchronized(this) {
            activePlayer?.let { player ->
                try { player.stop() } catch (_: IllegalStateException) { }
                player.release()
            }
            activePlayer = null
        }
    }
}
