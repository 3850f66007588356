/*
 * MediaPlayer error callback that clears both the playing and the preparing flags, then shows a
 * toast with the two error codes. For example, what 1 and extra -5 give "Couldn't play voice note
 * (error 1/-5)".
 */
package app.chat.ui2;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;

public final class VoiceNotePlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final Context $context;
    public final MutableState $isPlaying$delegate;
    public final MutableState $isPreparing$delegate;

    public VoiceNotePlaybackErrorListener(Context context, MutableState isPlaying, MutableState isPreparing) {
        this.$context = context;
        this.$isPlaying$delegate = isPlaying;
        this.$isPreparing$delegate = isPreparing;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.$isPlaying$delegate.setValue(Boolean.FALSE);
        this.$isPreparing$delegate.setValue(Boolean.FALSE);
        String message = new StringBuilder("Couldn't play voice note (error ").append(what).append("/").append(extra).append(")").toString();
        Toast.makeText(this.$context, message, 0).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
