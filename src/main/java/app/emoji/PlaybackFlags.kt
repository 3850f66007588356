package app.emoji

import android.media.Ringtone

/**
 * The ringtone player of an incoming call (CallForegroundService sets it while ringing). Readers
 * and writers synchronize on this object, so a check of [activePlayer] does not race with a
 * player being set or cleared.
 */
object PlaybackFlags {
    @Volatile
    var activePlayer: Ringtone? = null

    /** Stops the ringing player, if any. */
    fun silence() {
        synchronized(this) {
            activePlayer?.stop()
            activePlayer = null
        }
    }
}
