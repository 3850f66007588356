/*
 * A no-argument callback that updates one MutableState in a way chosen by kind. Depending on the
 * kind it sets true, false, null, an empty string or 0, calls BackHandler.setFlag with false, or
 * passes a digit from 0 to 9 to CallScreenKt.appendDigit. Every path returns Unit.
 */
package app.chat.ui2;

import app.chat.call.CallScreenKt;
import app.tasks.BackHandler;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction2 implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    /**
     * Any int is accepted as kind. Values with no case of their own fall through to the default
     * branch.
     */
    public ResetStateAction2(int i, androidx.compose.runtime.MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableState mutableState = this.state;
        switch (this.kind) {
            case 0: {
                int defaultIndex = UiDefaults.defaultIndex;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                int defaultIndex = UiDefaults.defaultIndex;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 2:
                // Kind 2 goes through BackHandler.setFlag with false instead of writing the state
                // directly.
                BackHandler.setFlag(mutableState, false);
                return unit;
            case 3:
                // Kinds 3, 5, 8, 9, 10, 11, 22 and 23 all set the state to null.
                mutableState.setValue(null);
                return unit;
            case 4:
                mutableState.setValue("");
                return unit;
            case 5:
                mutableState.setValue(null);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                mutableState.setValue(null);
                return unit;
            case 9:
                U6.o_2 defaultStore = AdminScreens3.defaultStore;
                mutableState.setValue(null);
                return unit;
            case 10:
                mutableState.setValue(null);
                return unit;
            case 11:
                mutableState.setValue(null);
                return unit;
            case 12:
                // Kinds 12 to 21 map to digits by subtracting 12, so kind 15 passes 3 to
                // appendDigit.
                CallScreenKt.appendDigit(0, mutableState);
                return unit;
            case 13:
                CallScreenKt.appendDigit(1, mutableState);
                return unit;
            case 14:
                CallScreenKt.appendDigit(2, mutableState);
                return unit;
            case 15:
                CallScreenKt.appendDigit(3, mutableState);
                return unit;
            case 16:
                CallScreenKt.appendDigit(4, mutableState);
                return unit;
            case 17:
                CallScreenKt.appendDigit(5, mutableState);
                return unit;
            case 18:
                CallScreenKt.appendDigit(6, mutableState);
                return unit;
            case 19:
                CallScreenKt.appendDigit(7, mutableState);
                return unit;
            case 20:
                CallScreenKt.appendDigit(8, mutableState);
                return unit;
            case 21:
                CallScreenKt.appendDigit(9, mutableState);
                return unit;
            case 22:
                mutableState.setValue(null);
                return unit;
            case 23:
                mutableState.setValue(null);
                return unit;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 25:
                List list = SupportScreens.issueTypes;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                // Kind 29, and every value outside 0 to 28 including negatives, stores the boxed
                // Integer 0. The other kinds store a Boolean, a String or null instead.
                mutableState.setValue(0);
                return unit;
        }
    }
}
