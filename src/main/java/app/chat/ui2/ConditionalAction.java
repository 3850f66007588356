/*
 * Runs a captured action unless the captured skip flag is set, and returns Unit either way.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Invokes the wrapped lambda only when [skip] is false. */
public final class ConditionalAction implements Function0<Unit> {
    public final int kind;

    public final Function0 action;

    public final boolean skip;

    public ConditionalAction(boolean skip, Function0 action, int kind) {
        this.kind = kind;
        this.skip = skip;
        this.action = action;
    }
    public Unit invoke() {
        
        // All four branches are identical, so kind never changes the outcome. With skip true the
        // action is not touched, so a null action is dereferenced only when skip is false.
        switch (kind) {
            case 0 -> {
                if(!skip) {
                    action.invoke();
                }
            }
            case 1 -> {
                if(!skip) {
                    action.invoke();
                }
            }
            case 2 -> {
                if(!skip) {
                    action.invoke();
                }

            }
            default -> {
                if(!skip) {
                    action.invoke();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
