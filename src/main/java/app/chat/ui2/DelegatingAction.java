/*
 * Adapts a Function0 so that calling it runs the wrapped action and then returns Unit.INSTANCE.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped action; every index does the same.
public final class DelegatingAction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Function0 action;

    public DelegatingAction(Function0 action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            default: {
                // Whatever the wrapped action returns is dropped; this wrapper always answers
                // Unit.INSTANCE.
                action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
