package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sets or clears the captured state; the kind selects which value is written.
public final class FlagSetterAction implements Function0 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 each have a case, and any other value falls
     * through to writing false.
     */
    public final int kind;
    public final MutableState state;

    public FlagSetterAction(int cls, MutableState mutableState) {
        this.kind = cls;
        this.state = mutableState;
    }

    /**
     * Kinds 8 to 13 write true, and kinds 0, 1, 18, 19 and 21 write null. Kind 2 writes nothing,
     * and every other kind writes false.
     * The captured state must accept the value its kind writes, so null-writing kinds need a
     * nullable state.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 alone returns a Float instead of Unit: (step + 1) / 3. For example, step
                // 0 gives 0.33 and step 2 gives 1.0. Nothing clamps the result, so step 3 gives
                // 1.33.
                float f = (((Number) this.state.getValue()).intValue() + 1) / 3.0f;
                return Float.valueOf(f);
            }
            case 3: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 4: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 5: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 6: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 7: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 8: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 9: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 10: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 11: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 12: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 13: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 14: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 15: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 16: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 17: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 18: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 19: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 20: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 21: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 22: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 23: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 24: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 25: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 26: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 27: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 28: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
        }
        // Reached only for kinds outside 0 to 28.
        this.state.setValue(false);
        return Unit.INSTANCE;
    }
}
