/*
 * A Runnable whose behaviour is chosen by kind. RingbackPlayer starts it with kind 0, which
 * replays a tone on the shared ToneGenerator every six seconds while running is true and
 * activeCallId is set. Other kinds return without playing anything.
 */
package app.assistant;

import android.media.ToneGenerator;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.messages.MessageBubbleContent;

public final class ToneLoop implements Runnable {
    public final int kind;

    public ToneLoop(int kind) {
        this.kind = kind;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // repeat the tone every six seconds until the ringback is stopped
                while (RingbackPlayer.running && RingbackPlayer.activeCallId != null) {
                    try {
                        ToneGenerator toneGenerator = RingbackPlayer.toneGenerator;
                        // The generator is read again on each pass, so after stop nulls it the
                        // loop skips the tone until its condition fails.
                        if (toneGenerator != null) {
                            // Each six-second cycle is a 2000 ms tone followed by silence for the
                            // rest of the sleep.
                            toneGenerator.startTone(23, 2000);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // An interrupt from RingbackPlayer.stop wakes this sleep and ends the loop
                        // at once.
                        Thread.sleep(6000L);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                return;
            case 1: {
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 2:
                break;
            default: {
                int value = MessageBubbleContent.value;
                break;
            }
        }
    }
}
