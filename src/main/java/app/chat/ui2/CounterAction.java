/*
 * Runs a zero-argument callback according to the kind number fixed at construction, and always
 * returns Unit. The callback either depends on the state value or follows a change to it. Kinds 0
 * and 1 run it only while a numeric state is below 10. Kind 2 runs it only when the state is null.
 * Kind 4 steps an integer state down instead of running it. The other kinds write false or true
 * into the state before running it. The state is read and written through getValue and setValue,
 * so its value type must match the kind.
 */
package app.chat.ui2;

import U6.Unit;
import app.chat.time.DateFormats;
import h7.Function0;
import java.text.SimpleDateFormat;

public final class CounterAction implements Function0 {
    public final Function0 action;
    public final D0.f0_2 state;
    /**
     * Selects the branch in invoke: values 0 to 10 each have a case, and any other value, negative
     * ones included, takes the default.
     */
    public final int kind;

    public CounterAction(Function0 action, D0.f0_2 state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 action = this.action;
        D0.f0_2 state = this.state;
        switch (this.kind) {
            case 0: {
                int constantFlags = UiConstants.flags;
                // Kinds 0 and 1 behave the same: a state of 9.5 runs the action, and 10.0 or more
                // does not.
                if (((Number) state.getValue()).floatValue() < 10.0F) {
                    action.invoke();
                }
                return unit;
            }
            case 1: {
                int constantFlags = UiConstants.flags;
                if (((Number) state.getValue()).floatValue() < 10.0F) {
                    action.invoke();
                }
                return unit;
            }
            case 2:
                // A pending value is cleared first; only an empty state triggers the action
                if ((String) state.getValue() != null) {
                    state.setValue(null);
                } else {
                    action.invoke();
                }
                return unit;
            case 3:
                StateUtils.setBoolean(state, false);
                action.invoke();
                return unit;
            case 4:
                // Kind 4 acts as a countdown. If the state holds 2, the first call stores 1 and
                // the second stores 0, and neither runs the action. The third call, once
                // StateUtils.getInt reports 0, runs it.
                if (StateUtils.getInt(state) > 0) {
                    state.setValue(((Number) state.getValue()).intValue() - 1);
                } else {
                    action.invoke();
                }
                return unit;
            case 5:
                CardStateUtils.setBoolean(state, false);
                action.invoke();
                return unit;
            case 6:
                CardStateUtils.setBoolean(state, false);
                action.invoke();
                return unit;
            case 7:
                CardStateUtils.setBoolean(state, false);
                action.invoke();
                return unit;
            case 8:
                CardStateUtils.setBoolean(state, false);
                action.invoke();
                return unit;
            case 9:
                // Kinds 9 and 10 leave the state untouched and run the action only while
                // ReelScreensKt.getBoolean reports false.
                if (!ReelScreensKt.getBoolean(state)) {
                    action.invoke();
                }
                return unit;
            case 10:
                if (!ReelScreensKt.getBoolean(state)) {
                    action.invoke();
                }
                return unit;
            // Any unlisted kind stores true in the state before running the action, so the action
            // sees the updated value.
            default: {
                SimpleDateFormat format = DateFormats.displayFormat;
                state.setValue(Boolean.TRUE);
                action.invoke();
                return unit;
            }
        }
    }
}
