package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Actions that forward a captured [AdminPendingTxn]'s reference to a one-arg callback;
 * [kind] tells the call sites apart.
 */
public final class StringCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final AdminPendingTxn source;

    public StringCallback(Function1 callback, AdminPendingTxn source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override public Object invoke() {
        // Both branches forward source.getReference() unchanged, null included; kind only tells call
        // sites apart, and a null source throws NullPointerException.
        switch (kind) {
        case 0: {
            String reference = source.getReference();
            this.callback.invoke(reference);
            return Unit.INSTANCE;
        }
        default: {
            String reference = source.getReference();
            this.callback.invoke(reference);
            return Unit.INSTANCE;
        }
        }
    }
}
