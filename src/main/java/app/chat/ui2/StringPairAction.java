package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Actions that invoke a two-string-arg callback with the fields of a captured
 * [AdminGroupItem]. Each instance captures the list item; the case picks the handler.
 */
public final class StringPairAction implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final AdminGroupItem pair;

    public StringPairAction(Function2 callback, AdminGroupItem pair, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.pair = pair;
    }

    @Override public Object invoke() {
        // Every kind makes the same call with the id first and the name second; kind only
        // tells call sites apart, so each callback must expect that order.
        switch (kind) {
        case 0: {
            this.callback.invoke(pair.getId(), pair.getName());
            break;
        }
        case 1: {
            this.callback.invoke(pair.getId(), pair.getName());
            break;
        }
        default: {
            this.callback.invoke(pair.getId(), pair.getName());
            break;
        }
        }
        return Unit.INSTANCE;
    }
}
