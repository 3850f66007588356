/*
 * Writes a fixed Boolean into one shared MutableState when invoked as a no-argument Kotlin
 * function, with the value picked by the integer given at construction. Each instance holds the
 * state it writes and its selector. invoke never reads the state, so calling it twice stores the
 * same value twice rather than toggling it. Several instances over the same MutableState with
 * different selectors give one setter for TRUE and another for FALSE.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateAction2 implements Function0 {
    /**
     * The state that every branch of invoke writes to; an instance only ever writes to this one
     * state.
     */
    public final MutableState flag;
    // selects which action this instance runs
    public final int v;

    /**
     * The selector comes first and the state second, the reverse of the field order. Swapping the
     * two would not compile, but passing the wrong integer silently changes which Boolean is
     * stored.
     */
    public BooleanStateAction2(int i, MutableState mutableState) {
        this.v = i;
        this.flag = mutableState;
    }

    /**
     * Returns Unit.INSTANCE from every branch, so callers get no sign of which value was written.
     * Trace: v = 5 reaches case 5 and stores TRUE; v = 13 stores FALSE; v = -1 or v = 40 matches
     * no case and falls to default, which stores FALSE.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.flag;
        // Cases 0–3 (speaker on), 4–10, 11 (mic muted) and 12 (alert shown) store TRUE. Cases 24,
        // 26 and 28 (mute, mic mute and the alert cleared) and every other value, including any
        // outside 0–28, store FALSE.
        switch (this.v) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Cases 4 to 10 first put Boolean.TRUE into a local. The stored value is the same as
            // in cases 0 to 3, so these branches behave identically.
            case 4:
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 5:
                Boolean bool2 = Boolean.TRUE;
                mutableState.setValue(bool2);
                return Unit.INSTANCE;
            case 6:
                Boolean bool3 = Boolean.TRUE;
                mutableState.setValue(bool3);
                return Unit.INSTANCE;
            case 7:
                Boolean bool4 = Boolean.TRUE;
                mutableState.setValue(bool4);
                return Unit.INSTANCE;
            case 8:
                Boolean bool5 = Boolean.TRUE;
                mutableState.setValue(bool5);
                return Unit.INSTANCE;
            case 9:
                Boolean bool6 = Boolean.TRUE;
                mutableState.setValue(bool6);
                return Unit.INSTANCE;
            case 10:
                Boolean bool7 = Boolean.TRUE;
                mutableState.setValue(bool7);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Cases 13 to 28 all behave exactly like default. A selector added without its own
            // case therefore already yields FALSE, and a new TRUE selector needs an explicit case
            // above this point.
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                Boolean bool8 = Boolean.FALSE;
                mutableState.setValue(bool8);
                return Unit.INSTANCE;
            case 19:
                Boolean bool9 = Boolean.FALSE;
                mutableState.setValue(bool9);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
