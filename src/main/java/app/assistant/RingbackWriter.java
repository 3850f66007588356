/*
 * Feeds the shared ringback sample array into RingbackPlayer.audioTrack in a loop, starting at the
 * offset the pre-fill reached and wrapping to the start when it reaches the end of the array. It
 * runs until running is cleared, the track field becomes null, a write returns an error code or a
 * write throws. Its only state of its own is the offset.
 */
package app.assistant;

import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import app.chat.ui.EncoderHelpers;

import kotlin.Lazy;

public final class RingbackWriter implements Runnable {
    public final int offset;

    public RingbackWriter(int offset) {
        this.offset = offset;
    }

    @Override
    public final void run() {
        int offset = this.offset;
        try {
            // -19 is the platform's urgent-audio thread priority.
            Process.setThreadPriority(-19);
        } catch (Exception e) {
            // playback continues at the default priority
        }

        while (RingbackPlayer.running && RingbackPlayer.audioTrack != null) {
            int length;
            try {
                // count shrinks near the end of the array. If the pre-fill already reached the
                // end, count is 0, nothing is written, and the wrap below restarts at 0.
                Lazy samples = RingbackPlayer.ringbackSamples;
                // write at most 4410 samples (0.1 s) per call
                int count = Math.min(4410, ((short[]) samples.getValue()).length - offset);
                AudioTrack track = RingbackPlayer.audioTrack;
                int written;
                if (track != null) {
                    written = track.write((short[]) samples.getValue(), offset, count);
                } else {
                    written = -1;
                }
                // A negative result is an AudioTrack error code and ends the thread; a result of 0
                // simply repeats the pass.
                if (written < 0) {
                    return;
                }
                offset += written;
                length = ((short[]) samples.getValue()).length;
            } catch (Exception e) {
                // After stop has cleared running, a write that fails on the released track ends
                // the thread silently.
                if (RingbackPlayer.running) {
                    EncoderHelpers.logError("AudioTrack write error: ", e.getMessage(), "drariToRingback");
                }
                return;
            }

            if (offset >= length) {
                // start the next cycle from the beginning of the samples
                offset = 0;
                try {
                    AudioTrack track = RingbackPlayer.audioTrack;
                    int underrunCount;
                    if (track != null) {
                        underrunCount = track.getUnderrunCount();
                    } else {
                        underrunCount = 0;
                    }
                    // The underrun count is cumulative since the track started, so once it is
                    // nonzero the warning repeats on every later wrap.
                    if (underrunCount > 0) {
                        Log.w("drariToRingback", "UNDERRUNS since start: " + underrunCount + " — ringback may crack; device audio thread is being starved");
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
