/*
 * Applies one fixed change to a captured MutableState, chosen by kind. Most kinds set it to false
 * and some to true; a few flip a boolean, one adds one to an integer and one sets it to null.
 * invoke always returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Updates the captured MutableState according to [kind]. */
public final class StateUpdateAction implements Function0<Unit> {
    public final int kind;

    /**
     * Shared with whoever created this action. Each invoke writes to it once and reads it only in
     * the flip and increment kinds.
     */
    public final MutableState state;

    public StateUpdateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public Unit invoke() {
        // The same Unit instance is returned from every branch; only the write differs.
        final Unit flagValue = Unit.INSTANCE;
        final MutableState state = this.state;
        
        // Kinds 2, 4, 5, 13, 17, 27 and 28 set true; kinds 3, 22 and 23 flip; kind 20 increments;
        // kind 26 sets null. Every other value, including anything above 28 or below 0, sets
        // false.
        switch (kind) {
            case 0 -> {
                state.setValue(false);
                return flagValue;
            }
            case 1 -> {
                state.setValue(false);
                return flagValue;
            }
            case 2 -> {
                state.setValue(true);
                return flagValue;
            }
            case 3 -> {
                // Flipping needs the state to hold a Boolean. Any other type fails the cast with
                // ClassCastException, and null fails unboxing with NullPointerException. For
                // example, true becomes false.
                boolean curr = (boolean) state.getValue();
                boolean newValue = !curr;
                state.setValue(newValue);
                return flagValue;
            }
            case 4 -> {
                state.setValue(true);
                return flagValue;
            }
            case 5 -> {
                state.setValue(true);
                return flagValue;
            }
            case 6 -> {
                state.setValue(false);
                return flagValue;
            }
            case 7 -> {
                state.setValue(false);
                return flagValue;
            }
            case 8 -> {
                state.setValue(false);
                return flagValue;
            }
            case 9 -> {
                state.setValue(false);
                return flagValue;
            }
            case 10 -> {
                state.setValue(false);
                return flagValue;
            }
            case 11 -> {
                state.setValue(false);
                return flagValue;
            }
            case 12 -> {
                state.setValue(false);
                return flagValue;
            }
            case 13 -> {
                state.setValue(true);
                return flagValue;
            }
            case 14 -> {
                state.setValue(false);
                return flagValue;
            }
            case 15 -> {
                state.setValue(false);
                return flagValue;
            }
            case 16 -> {
                state.setValue(false);
                return flagValue;
            }
            case 17 -> {
                state.setValue(true);
                return flagValue;
            }
            case 18 -> {
                state.setValue(false);
                return flagValue;
            }
            case 19 -> {
                state.setValue(false);
                return flagValue;
            }
            case 20 -> {
                // The state must hold a Number, and its int value is read. So 4 becomes 5, stored
                // as an Integer; a Long or Double is truncated first; and Integer.MAX_VALUE wraps
                // to Integer.MIN_VALUE.
                int curr = ((Number) state.getValue()).intValue();
                int newValue = curr+1;
                state.setValue(newValue);
                return flagValue;
            }
            case 21 -> {
                state.setValue(false);
                return flagValue;
            }
            case 22 -> {
                boolean curr = (boolean) state.getValue();
                boolean newValue = !curr;
                state.setValue(newValue);
                return flagValue;
            }
            case 23 -> {
                boolean curr = (boolean) state.getValue();
                boolean newValue = !curr;
                state.setValue(newValue);
                return flagValue;
            }
            case 24 -> {
                state.setValue(false);
                return flagValue;
            }
            case 25 -> {
                state.setValue(false);
                return flagValue;
            }
            case 26 -> {
                // Unlike the other kinds this stores null, so a later flip through kind 3, 22 or
                // 23 on the same state would throw.
                state.setValue(null);
                return flagValue;
            }

            case 27 -> {
                state.setValue(true);
                return flagValue;
            }
            case 28 -> {
                state.setValue(true);
                return flagValue;
            }
            default -> {
                state.setValue(false);
                return flagValue;
            }
        }
    }
}
