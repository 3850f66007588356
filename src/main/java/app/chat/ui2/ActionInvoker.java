/*
 * Replays a CallControlButton call with the session, phone, mute state, times and callback
 * captured at construction. Each call with a Composer and an int draws the button again with the
 * same inputs.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final c1.f_2 session;
    public final String phone;
    public final boolean muted;
    public final long startTime;
    public final long endTime;
    public final Function0 onDone;
    public final int mode;
    public final int flags;

    public ActionInvoker(c1.f_2 imageVector, String str, boolean z, long j, long j2, Function0 function0, int i, int i2) {
        this.session = imageVector;
        this.phone = str;
        this.muted = z;
        this.startTime = j;
        this.endTime = j2;
        this.onDone = function0;
        this.mode = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The int argument must be a Number, but its value is read and dropped. mode gets its
        // lowest bit set before updateChangedFlags, while flags is passed unchanged.
        CallScreens.CallControlButton(this.session, this.phone, this.muted, this.startTime, this.endTime, this.onDone, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.mode | 1), this.flags);
        return Unit.INSTANCE;
    }
}
