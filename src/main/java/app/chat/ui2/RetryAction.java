/*
 * Stores arguments for one of two composables and forwards them with the Composer cast from the
 * first invoke argument. The constructor used fixes mode: the first one leads to
 * CallScreenUi.ItemCard and the second to ChatHelpers.ActionButton.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.chat.local.CallScreenUi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryAction implements Function2 {
    /**
     * Typed Object because it holds a String in mode 0 and a P0.q_2 in mode 1; invoke casts it
     * back according to mode.
     */
    public final Object payload;

    public final String tag;

    public final c1.f_2 source;

    public final Function0 onResult;

    public final long timeout;

    public final int flags;

    public final int mode;

    public RetryAction(c1.f_2 source, String tag, String payload, long timeout, Function0 onRetry, int flags) {
        this.mode = 0;
        this.source = source;
        this.tag = tag;
        this.payload = payload;
        this.timeout = timeout;
        this.onResult = onRetry;
        this.flags = flags;
    }

    public RetryAction(String title, c1.f_2 source, long timeout, P0.q_2 modifier, Function0 onBackClick, int flags) {
        this.mode = 1;
        this.tag = title;
        this.source = source;
        this.timeout = timeout;
        this.payload = modifier;
        this.onResult = onBackClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        // Both branches OR 1 into flags before D0.d_2.b0, so the low bit is set in the value
        // passed on.
        switch(mode){
            case 0:
            CallScreenUi.ItemCard(source, tag, (String) payload, timeout, this.onResult, (Composer) p1, D0.d_2.b0(this.flags|1));
            break;
            default: 
            ChatHelpers.ActionButton(this.tag, this.source, this.timeout, (P0.q_2) this.payload, this.onResult, (Composer) p1, D0.d_2.b0(this.flags|1));
            break;
        }
        return Unit.INSTANCE;
    }
}
