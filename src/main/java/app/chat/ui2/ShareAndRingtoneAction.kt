/*
 * A callable whose argument depends on kind. Kind 0 expects a String code and opens a share
 * chooser whose plain text is the localized share text, a space and the code, then returns Unit.
 * Every other kind expects a DisposableEffectScope. It starts the default ringtone looping and
 * returns the dispose result, which stops and releases the player when the effect leaves
 * composition.
 */
package app.chat.ui2

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import androidx.compose.runtime.DisposableEffectScope
import app.chat.StringResources

class ShareAndRingtoneAction(
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Any? {
    // kind 0 shares a code as text; any other kind plays the ringtone while the effect is active
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val code = arg as String
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.TEXT", StringResources.get("ajo_share_text") + " " + code)
                context.startActivity(Intent.createChooser(intent, null))
                return Unit
            }
            else -> {
                val scope = arg as DisposableEffectScope
                val ctx = context
                var created: MediaPlayer? = null
                // If any setup step throws, the partly built player, kept in created, is released
                // and player becomes null, so the dispose block does nothing.
                val player = try {
                    // Falls back to the system default URI when the user's actual default is not
                    // set.
                    val ringtone = RingtoneManager.getActualDefaultRingtoneUri(ctx, 1)
                        ?: RingtoneManager.getDefaultUri(1)
                    MediaPlayer().also { created = it }.apply {
                        setDataSource(ctx, ringtone)
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(6)
                                .setContentType(4)
                                .build()
                        )
                        // Looping keeps the sound playing until the dispose block stops it.
                        setLooping(true)
                        prepare()
                        start()
                    }
                } catch (e: Exception) {
                    created?.release()
                    null
                }
                // The onDispose result must be returned as the effect's result; it frees the
                // player when the effect ends or its keys change.
                return scope.onDispose {
                    player?.stop()
                    player?.release()
                }
            }
        }
    }
}
