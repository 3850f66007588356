/*
 * Reads a Compose MutableState at the moment of the call, not at construction, and passes its
 * value to a one-argument callback, then returns Unit. Indexes 0 and 1 pass a String, index 2 a
 * Boolean, and index 3 or any other value an Integer.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Hands the current state value to the callback; the index selects how the value is read.
public final class FieldChangeCallback implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ MutableState state;

    public FieldChangeCallback(Function1 fn, MutableState state, int index) {
        this.index = index;
        this.callback = fn;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        Function1 fn = callback;
        MutableState state = this.state;
        switch (index) {
            default: {
                // The state is read as a Number and narrowed with intValue, so a Long 5 arrives as
                // Integer 5 and a Double 2.7 as 2; a null value throws NullPointerException.
                fn.invoke(Integer.valueOf(((Number) state.getValue()).intValue()));
                return unitResult;
            }
            case 3: {
                fn.invoke(Integer.valueOf(((Number) state.getValue()).intValue()));
                return unitResult;
            }
            case 2: {
                Boolean value = (Boolean) state.getValue();
                // Unboxing throws NullPointerException when the state holds null, so the callback
                // never receives null on this branch.
                value.booleanValue();
                fn.invoke(value);
                return unitResult;
            }
            case 1: {
                // A null state value passes the String cast unchanged and reaches the callback as
                // null.
                fn.invoke((String) state.getValue());
                return unitResult;
            }
            case 0: {
                fn.invoke((String) state.getValue());
                return unitResult;
            }
        }
    }
}
