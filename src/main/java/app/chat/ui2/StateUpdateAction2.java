/*
 * Writes one fixed value into a Compose MutableState, with the value chosen by a case index given
 * at construction, so one class can serve many click or dismiss callbacks. Each instance is bound
 * to one state holder. invoke writes the value and returns Unit without reading the old value.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction2 implements Function0 {
    /**
     * Picks the value to write. Indexes 0 and 1 write those integers; 4 to 7, 21 and 22 write
     * true; 2, 3, 10 to 16 and 25 to 28 write false; 8, 9, 17 to 20, 23 and 24 write null.
     */
    public final int caseIndex;
    public final MutableState stateHolder;

    public StateUpdateAction2(int caseIndex, MutableState stateHolder) {
        this.caseIndex = caseIndex;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Writing through MutableState lets Compose recompose whatever reads this state. Writing a
        // value equal to the current one still goes through setValue.
        MutableState stateHolder = this.stateHolder;
        switch (this.caseIndex) {
            // Cases 0 and 1 store boxed Integers rather than Booleans, so the holders used with
            // these indexes must accept an Int. For example, caseIndex 1 sets the state to 1.
            case 0:
                stateHolder.setValue(0);
                return unit;
            case 1:
                stateHolder.setValue(1);
                return unit;
            case 2:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 3:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 4:
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            case 5:
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            case 6:
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            case 7:
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            case 8:
                // Writes null, so the holders used with these indexes must have a type that
                // accepts null.
                stateHolder.setValue(null);
                return unit;
            case 9:
                stateHolder.setValue(null);
                return unit;
            case 10:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 11:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 12:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 13:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 14:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 15:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 16:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 17:
                stateHolder.setValue(null);
                return unit;
            case 18:
                stateHolder.setValue(null);
                return unit;
            case 19:
                stateHolder.setValue(null);
                return unit;
            case 20:
                stateHolder.setValue(null);
                return unit;
            case 21:
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            case 22:
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            case 23:
                {
                    stateHolder.setValue(null);
                    return unit;
                }
            case 24:
                {
                    stateHolder.setValue(null);
                    return unit;
                }
            case 25:
                {
                    stateHolder.setValue(Boolean.FALSE);
                    return unit;
                }
            case 26:
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            case 27:
                {
                    stateHolder.setValue(Boolean.FALSE);
                    return unit;
                }
            case 28:
                {
                    stateHolder.setValue(Boolean.FALSE);
                    return unit;
                }
            // Any index above 28 or below 0 reaches this branch and also writes null, just as case
            // 8 does.
            default:
                {
                    stateHolder.setValue(null);
                    return unit;
                }
        }
    }
}
