/*
 * Plays a ringback sound through one of three back ends, each started by its own method: a
 * streamed AudioTrack fed by a RingbackWriter thread, a looping MediaPlayer on a system ringtone,
 * or a ToneGenerator repeated by a ToneLoop thread. All state lives in static fields shared with
 * those threads, which keep going only while running is true; ToneLoop also needs activeCallId.
 * Each start method returns true on success. On failure it releases what it built, nulls the field
 * and returns false. stop clears the flags first, then releases every back end under the instance
 * lock.
 */
package app.assistant;

import android.app.Application;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.util.Log;

import app.chat.ui.EncoderHelpers;

import app.chat.local.UiHelpers;

import app.chat.ui.ServiceFactory;

import kotlin.Lazy;

public final class RingbackPlayer {
    public static final RingbackPlayer INSTANCE = new RingbackPlayer();
    public static volatile String activeCallId;
    public static AudioTrack audioTrack;
    public static MediaPlayer mediaPlayer;
    /**
     * Lazily built array of 16-bit samples, shared by the pre-fill loop and RingbackWriter and
     * created on the first getValue.
     */
    public static final Lazy ringbackSamples;
    /**
     * Checked by the writer and tone threads on every loop pass; volatile, so the write in stop is
     * seen by them.
     */
    public static volatile boolean running;
    /**
     * The current playback thread, either the writer or the tone loop, kept so that stop can
     * interrupt it.
     */
    public static Thread ringbackThread;
    public static ToneGenerator toneGenerator;

    static {
        ringbackSamples = UiHelpers.createUnsafeLazy(new ServiceFactory(4));
    }

    public static boolean startAudioTrack() {
        try {
            // Uses four times the platform minimum for 44100 Hz mono 16-bit output, but never less
            // than 529200 bytes, which is six seconds of such audio. For example, a minimum of
            // 8000 bytes gives 32000, so 529200 is used.
            int bufferSize = Math.max(AudioTrack.getMinBufferSize(44100, 4, 2) * 4, 529200);
            // Stream transfer mode lets samples be written both before and during playback.
            audioTrack = (new AudioTrack.Builder()).setAudioAttributes((new AudioAttributes.Builder()).setUsage(2).setContentType(1).build()).setAudioFormat((new AudioFormat.Builder()).setEncoding(2).setSampleRate(44100).setChannelMask(4).build()).setBufferSizeInBytes(bufferSize).setTransferMode(1).build();

            // pre-fill up to 88200 samples (two seconds) before starting playback
            int offset = 0;
            try {
                // Filling the buffer before play gives the track audio to start on. A zero or
                // negative result, or a missing track, ends the loop, and playback starts with
                // whatever was written.
                while (offset < 88200) {
                    AudioTrack track = audioTrack;
                    int written;
                    if (track != null) {
                        written = track.write((short[]) ringbackSamples.getValue(), offset, 88200 - offset);
                    } else {
                        written = -1;
                    }

                    if (written <= 0) {
                        break;
                    }

                    offset += written;
                }
            } catch (Exception e) {
                // A pre-fill error is logged but does not stop startup.
                Log.w("drariToRingback", "Pre-prime failed (continuing): " + e.getMessage());
            }

            AudioTrack track = audioTrack;
            if (track != null) {
                track.play();
            }

            // The writer resumes at offset, so samples already queued are not written a second
            // time.
            Thread thread = new Thread(new RingbackWriter(offset));
            thread.setDaemon(true);
            thread.setName("drariTo-Ringback");
            // 10 is the highest Java thread priority; RingbackWriter additionally raises its
            // OS-level priority.
            thread.setPriority(10);
            thread.start();
            ringbackThread = thread;
            return true;
        } catch (Exception e) {
            // Any setup failure releases a partly built track and clears the field, so stop and
            // the writer see no track.
            EncoderHelpers.logError("AudioTrack failed: ", e.getMessage(), "drariToRingback");
            try {
                AudioTrack track = audioTrack;
                if (track != null) {
                    track.release();
                }
            } catch (Exception e1) {
            }

            audioTrack = null;
            return false;
        }
    }

    public static boolean startMediaPlayer(Application application) {
        try {
            // prefer the user's ringtone, then the default ringtone, then the default alarm sound
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(application, 1);
            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(1);
            }

            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(4);
            }

            // If all three lookups return null, nothing is logged and the method falls through to
            // return false.
            if (uri != null) {
                MediaPlayer player = new MediaPlayer();
                // Stored before configuring, so the catch block can release a player that failed
                // in setDataSource or prepare.
                mediaPlayer = player;
                player.setAudioAttributes((new AudioAttributes.Builder()).setUsage(2).setContentType(1).build());
                player.setDataSource(application, uri);
                player.setLooping(true);
                player.setVolume(0.7F, 0.7F);
                // prepare runs synchronously, so start is reached only once the source is ready.
                player.prepare();
                player.start();
                mediaPlayer = player;
                return true;
            }
        } catch (Exception e) {
            EncoderHelpers.logError("MediaPlayer fallback failed: ", e.getMessage(), "drariToRingback");
            try {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    player.release();
                }
            } catch (Exception e1) {
            }

            mediaPlayer = null;
        }

        return false;
    }

    public static boolean startToneGenerator() {
        try {
            // Uses stream 0 at volume 100, the highest ToneGenerator volume.
            toneGenerator = new ToneGenerator(0, 100);
            // Kind 0 selects ToneLoop's repeating-tone branch.
            Thread thread = new Thread(new ToneLoop(0));
            thread.setDaemon(true);
            thread.start();
            ringbackThread = thread;
            return true;
        } catch (Exception e) {
            EncoderHelpers.logError("ToneGenerator fallback failed: ", e.getMessage(), "drariToRingback");
            toneGenerator = null;
            return false;
        }
    }

    /**
     * Can be called when nothing is playing: every release is guarded by a null check, and the
     * fields end up null either way.
     */
    public final void stop() {
        synchronized (this) {
            // running is cleared before the track is released, so a write that fails during
            // release ends RingbackWriter without logging an error.
            running = false;
            activeCallId = null;

            // Interrupting ends a ToneLoop sleep at once; the writer instead checks running and
            // audioTrack on each pass.
            Thread thread = ringbackThread;
            if (thread != null) {
                thread.interrupt();
            }

            ringbackThread = null;

            try {
                // Each stop and each release sits in its own try block, so a failure in one still
                // lets the rest of the cleanup run.
                AudioTrack track = audioTrack;
                if (track != null) {
                    track.stop();
                }
            } catch (Exception e) {
            }

            try {
                AudioTrack track = audioTrack;
                if (track != null) {
                    track.release();
                }
            } catch (Exception e) {
            }

            audioTrack = null;

            try {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    player.stop();
                }
            } catch (Exception e) {
            }

            try {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    player.release();
                }
            } catch (Exception e) {
            }

            mediaPlayer = null;

            try {
                ToneGenerator generator = toneGenerator;
                if (generator != null) {
                    generator.stopTone();
                }
            } catch (Exception e) {
            }

            try {
                ToneGenerator generator = toneGenerator;
                if (generator != null) {
                    generator.release();
                }
            } catch (Exception e) {
            }

            toneGenerator = null;
        }
    }
}
