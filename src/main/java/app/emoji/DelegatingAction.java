/*
 * Wraps a no-argument action so that invoke runs it once and returns Unit; any exception thrown by
 * the action propagates to the caller.
 */
package app.emoji;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Function0 action;

    /**
     * The argument order is action first, then kind.
     */
    public DelegatingAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: break;
            default: break;
        }
        // every kind runs the same: action.invoke(); return Unit
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
