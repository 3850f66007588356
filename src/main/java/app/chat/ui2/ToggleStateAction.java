package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// Writes a fixed value into the captured state; the kind selects the value.
public final class ToggleStateAction implements Function0 {
    /**
     * Selects the value invoke writes. Kinds 0 to 28 each have a case, and any other kind writes
     * null.
     */
    public final int kind;
    public final MutableState state;

    public ToggleStateAction(int cls, MutableState mutableState) {
        this.kind = cls;
        this.state = mutableState;
    }

    /**
     * The state must hold the type its kind writes. Kinds 14 and 16 write the strings "review" and
     * "picker". Kinds 17 and 24 write 0 and kind 25 writes 1. The rest write true or false. Every kind returns Unit.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                this.state.setValue(true);
                return unit;
            }
            case 1: {
                this.state.setValue(false);
                return unit;
            }
            case 2: {
                this.state.setValue(false);
                return unit;
            }
            case 3: {
                this.state.setValue(true);
                return unit;
            }
            case 4: {
                this.state.setValue(false);
                return unit;
            }
            case 5: {
                this.state.setValue(false);
                return unit;
            }
            case 6: {
                this.state.setValue(false);
                return unit;
            }
            case 7: {
                this.state.setValue(true);
                return unit;
            }
            case 8: {
                this.state.setValue(true);
                return unit;
            }
            case 9: {
                this.state.setValue(true);
                return unit;
            }
            case 10: {
                this.state.setValue(true);
                return unit;
            }
            case 11: {
                this.state.setValue(true);
                return unit;
            }
            case 12: {
                this.state.setValue(false);
                return unit;
            }
            case 13: {
                this.state.setValue(false);
                return unit;
            }
            case 14: {
                // The state does not check types. A string written into a state that is read as
                // Boolean elsewhere fails only when it is read.
                this.state.setValue("review");
                return unit;
            }
            case 15: {
                this.state.setValue(true);
                return unit;
            }
            case 16: {
                this.state.setValue("picker");
                return unit;
            }
            case 17: {
                this.state.setValue(0);
                return unit;
            }
            case 18: {
                this.state.setValue(true);
                return unit;
            }
            case 19: {
                this.state.setValue(false);
                return unit;
            }
            case 20: {
                this.state.setValue(false);
                return unit;
            }
            case 21: {
                this.state.setValue(false);
                return unit;
            }
            case 22: {
                this.state.setValue(false);
                return unit;
            }
            case 23: {
                this.state.setValue(true);
                return unit;
            }
            case 24: {
                // Kinds 24 and 25 write 0 and 1 as Ints, so they suit only an integer state.
                this.state.setValue(0);
                return unit;
            }
            case 25: {
                this.state.setValue(1);
                return unit;
            }
            case 26: {
                this.state.setValue(false);
                return unit;
            }
            case 27: {
                this.state.setValue(false);
                return unit;
            }
            case 28: {
                this.state.setValue(true);
                return unit;
            }
        }
        // Reached only for kinds outside 0 to 28, so the state must accept null.
        this.state.setValue((Object) null);
        return unit;
    }
}
