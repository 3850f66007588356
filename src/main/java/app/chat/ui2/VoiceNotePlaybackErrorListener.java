package app.chat.ui2;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

public final class VoiceNotePlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final Context $context;
    public final D0.f0_2 $isPlaying$delegate;
    public final D0.f0_2 $isPreparing$delegate;

    public VoiceNotePlaybackErrorListener(Context context, D0.f0_2 isPlaying, D0.f0_2 isPreparing) {
        this.$context = context;
        this.$isPlaying$delegate = isPlaying;
        this.$isPreparing$delegate = isPreparing;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ChatMessageContent.writeBoolState1(this.$isPlaying$delegate, false);
        this.$isPreparing$delegate.setValue(Boolean.FALSE);
        String message = new StringBuilder("Couldn't play voice note (error ").append(what).append("/").append(extra).append(")").toString();
        Toast.makeText(this.$context, message, 0).show();
        return true;
    }
}
