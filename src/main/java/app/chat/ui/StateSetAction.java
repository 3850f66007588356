/*
 * A callback that writes an int-derived value into a MutableState when invoked, shaped by
 * actionType. Ids 0 to 3, ids 6 and above, and negative ids all store value unchanged as a boxed
 * Integer.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetAction implements Function0<Object> {
    public final int actionType;
    public final int value;
    public final MutableState stateHolder;

    public StateSetAction(int value, MutableState stateHolder, int actionType) {
        this.actionType = actionType;
        this.value = value;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0:
                stateHolder.setValue(value);
                break;
            case 1:
                stateHolder.setValue(value);
                break;
            case 2:
                stateHolder.setValue(value);
                break;
            case 3:
                stateHolder.setValue(value);
                break;
            case 4:
                // Stores value plus one; for example, value 7 gives 8, and Integer.MAX_VALUE wraps
                // to Integer.MIN_VALUE.
                stateHolder.setValue(value + 1);
                break;
            case 5:
                // Stores text rather than a number, for example "7" for 7, so a reader of this
                // state sees a String in this mode.
                stateHolder.setValue(String.valueOf(value));
                break;
            default:
                stateHolder.setValue(value);
                break;
        }
        return Unit.INSTANCE;
    }
}
