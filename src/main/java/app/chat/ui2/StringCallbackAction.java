/*
 * Hands the captured string to the captured one-argument callback and discards the callback's
 * result.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the captured string to the callback. */
public final class StringCallbackAction implements Function0<Unit> {

    public final int kind;

    /**
     * Typed raw, so it accepts any Function1; each time invoke runs, the argument reaches it as
     * the only parameter.
     */
    public final Function1 callback;

    public final String argument;

    public StringCallbackAction(int kind, String argument, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }
    @Override
    public Unit invoke() {
        // All eight branches make the same call, so no value of kind changes the behaviour. A null
        // argument is passed through unchanged, and a null callback throws NullPointerException.
        switch (kind) {
            case 0 -> {
                callback.invoke(argument);
                return Unit.INSTANCE;
            }
            case 1 -> {
                callback.invoke(argument);
                return Unit.INSTANCE;
            }
            case 2 -> {
                callback.invoke(argument);
                return Unit.INSTANCE;
            }
            case 3 -> {
                callback.invoke(argument);
                return Unit.INSTANCE;
            }
            case 4 -> {
                callback.invoke(argument);
                return Unit.INSTANCE;
            }
            case 5 -> {
                callback.invoke(argument);
                return Unit.INSTANCE;
            }
            case 6 -> {
                callback.invoke(argument);
                return Unit.INSTANCE;
            }
            default -> {
                callback.invoke(argument);
                return Unit.INSTANCE;
            }
        }
    }
}
