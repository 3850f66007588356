/*
 * Writes the captured query into a text state and sets a loading state to false, as a no-argument
 * callback. The constructor's int picks a branch, but every branch leaves both states with the
 * same values, so the result does not depend on the variant.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;

import java.util.List;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetTextAction implements Function0 {
    public final int variant;
    public final MutableState<Boolean> $loadingState;
    public final String $query;
    public final MutableState<String> $textState;

    /**
     * The parameters come in the order query, text state, loading state; swapping the two states
     * would write the query into the loading state.
     */
    public ResetTextAction(String str, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.$query = str;
        this.$textState = mutableState;
        this.$loadingState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState<Boolean> mutableState = this.$loadingState;
        String str = this.$query;
        MutableState<String> mutableState2 = this.$textState;
        // All four branches make the same two writes, text first and loading false second. They
        // differ only in which list field they read, if any.
        switch (this.variant) {
            case 0:
                mutableState2.setValue(str);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                List list = ConsultationScreensKtKt.getSpecialties();
                mutableState2.setValue(str);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                List list2 = ConsultationScreensKtKt.getSpecialties();
                mutableState2.setValue(str);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                mutableState2.setValue(str);
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
