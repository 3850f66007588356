/*
 * Zero-argument action that updates one string state from a captured text. Variant 4 appends the
 * text to the current value, and every other variant replaces the value with the text.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSetterAction implements Function0 {
    public final int variant;
    public final String $text;
    public final MutableState $emoji$delegate;

    /**
     * Watch the argument order: variant, state, text. The fields hold text before state.
     */
    public ValueSetterAction(int variant, MutableState state, String text) {
        this.variant = variant;
        this.$text = text;
        this.$emoji$delegate = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String text = this.$text;
        MutableState state = this.$emoji$delegate;
        switch (this.variant) {
            case 0:
                state.setValue(text);
                return unit;
            case 1: {
                state.setValue(text);
                return unit;
            }
            case 2: {
                state.setValue(text);
                return unit;
            }
            case 3: {
                state.setValue(text);
                return unit;
            }
            case 4: {
                // The current value is read as a String and the text appended, so current "hi"
                // with text "!" gives "hi!". A null current value is appended by StringBuilder as
                // "null".
                state.setValue(new StringBuilder().append((String) state.getValue()).append(text).toString());
                return unit;
            }
            default: {
                state.setValue(text);
                return unit;
            }
        }
    }
}
