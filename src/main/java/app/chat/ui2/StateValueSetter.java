/*
 * Writes one fixed kind of update into a held MutableState each time it is invoked, with kind
 * choosing the update; it always returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateValueSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateValueSetter(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            // Kinds 0 and 4 both write false.
            case 0:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                mutableState.setValue(null);
                break;
            case 2:
                mutableState.setValue(Integer.valueOf(0));
                break;
            case 3:
                // Toggling needs the current value to be a non-null Boolean; any other value makes
                // the cast or unboxing throw.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                break;
            // Every kind above 4 or below 0 writes true.
            default:
                mutableState.setValue(Boolean.TRUE);
                break;
        }
        return unit;
    }
}
