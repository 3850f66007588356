package app.chat.ui2;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every variant writes the captured text into the state except 4, which appends it. The other
 * variants differ only in which class's static options list they read, and that read initializes
 * that class if needed.
 */
public final class ValueSetterAction implements Function0 {
    public final int variant;
    public final String $text;
    public final D0.f0_2 $emoji$delegate;

    public ValueSetterAction(int variant, D0.f0_2 state, String text) {
        this.variant = variant;
        this.$text = text;
        this.$emoji$delegate = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String text = this.$text;
        D0.f0_2 state = this.$emoji$delegate;
        switch (this.variant) {
            case 0:
                state.setValue(text);
                return unit;
            case 1: {
                List options = SelectionScreen.options;
                state.setValue(text);
                return unit;
            }
            case 2: {
                List options = ChatMessageContent.options;
                state.setValue(text);
                return unit;
            }
            case 3: {
                List options = ChatMessageContent.options;
                state.setValue(text);
                return unit;
            }
            case 4: {
                List options = ChatMessageContent.options;
                // Appends to the current value, for example "ab" plus "c" gives "abc". The current
                // value must be a String.
                state.setValue(new StringBuilder().append((String) state.getValue()).append(text).toString());
                return unit;
            }
            default: {
                List options = SelectionSheet.options;
                state.setValue(text);
                return unit;
            }
        }
    }
}
