package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.util.List;

/**
 * Two positional callbacks collapsed into one wrapper. [kind]=0 removes the item at [index]
 * from a captured list, while [kind]=1 passes [index] to a captured callback.
 */
public final class IndexRemover implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;

    public IndexRemover(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override public Object invoke() {
        // target must be a List for kind 0 and a Function1 for any other kind; a mismatch
        // throws ClassCastException.
        switch (kind) {
        case 0:
            ((List) target).remove(index);
            return Unit.INSTANCE;
        default: {
            // Any kind other than 0, not just 1, takes this branch.
            Integer position = index;
            ((Function1) target).invoke(position);
            return Unit.INSTANCE;
        }
        }
    }
}
