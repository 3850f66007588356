/*
 * Resets a group of Compose states in one step: it writes the stored name into one state, turns
 * one flag off and clears the result to null. The selector decides which of sheetOpen and
 * errorState goes through BillCategories.setFlag and which is written directly. Selector 1 and
 * every value other than 0 behave the same.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class ResetAction implements Function0 {
    public final String $baseName;
    public final MutableState $extraState;
    public final MutableState errorState;
    public final MutableState resultState;
    public final MutableState sheetOpen;
    // selects which action this instance runs
    public final int v;

    /**
     * Takes the name, then the states in the order extra, sheet, error and result, and the
     * selector last.
     */
    public ResetAction(String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.v = i;
        this.$baseName = str;
        this.$extraState = mutableState;
        this.sheetOpen = mutableState2;
        this.errorState = mutableState3;
        this.resultState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The locals map as follows: mutableState is resultState, mutableState2 is errorState,
        // mutableState3 is sheetOpen and mutableState4 is extraState.
        MutableState mutableState = this.resultState;
        MutableState mutableState2 = this.errorState;
        MutableState mutableState3 = this.sheetOpen;
        MutableState mutableState4 = this.$extraState;
        String str = this.$baseName;
        switch (this.v) {
            case 0:
                // Branch 0 stores null in errorState, while the other branches pass errorState to
                // setFlag with false. What errorState holds afterwards therefore depends on
                // v.
                mutableState4.setValue(str);
                BillCategories.setFlag(mutableState3, false);
                mutableState2.setValue(null);
                mutableState.setValue(null);
                return unit;
            case 1:
                // Every branch writes extraState first and resultState last, and every branch
                // returns Unit.INSTANCE.
                mutableState4.setValue(str);
                mutableState3.setValue(Boolean.FALSE);
                BillCategories.setFlag(mutableState2, false);
                mutableState.setValue(null);
                return unit;
            default:
                mutableState4.setValue(str);
                mutableState3.setValue(Boolean.FALSE);
                BillCategories.setFlag(mutableState2, false);
                mutableState.setValue(null);
                return unit;
        }
    }
}
