/*
 * Wraps AppUiUtils.TrialCountdown as a two-argument composable lambda bound to a stored start time
 * and end time.
 */
package app.chat.ui2;

import D0.Composer;
import D0.Updater;
import app.chat.local.AppUiUtils;
import h7.Function2;
import U6.Unit;

public final class ScheduleEffect implements Function2 {
    public final long endTime;
    public final long startTime;

    public ScheduleEffect(long j, long j2, int i) {
        this.startTime = j;
        this.endTime = j2;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The caller's flags are only cast to Integer and never forwarded. The countdown always
        // gets flags computed from 1.
        AppUiUtils.TrialCountdown(this.startTime, this.endTime, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
