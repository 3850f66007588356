/*
 * Resets or rearranges four Compose states supplied by the caller, with kind choosing the branch.
 * What each state holds depends on the kind, so the states passed in must match the casts and
 * values that branch writes.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFieldsAction implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public ResetFieldsAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.kind = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
    }

    @Override // h7.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Acts only when the first state holds false, and that state must hold a Boolean
                // or the cast fails. When it holds true, nothing changes.
                if (!((Boolean) this.firstState.getValue())) {
                    this.secondState.setValue(null);
                    this.thirdState.setValue(null);
                    BillCategories.setFlag(this.fourthState, false);
                    break;
                }
                break;
            case 1:
                // Cases 1 and 2 do the same thing: the first state's flag goes off, the second
                // becomes an empty string, and the third and fourth become null.
                BillCategories.setFlag(this.firstState, false);
                this.secondState.setValue("");
                this.thirdState.setValue(null);
                this.fourthState.setValue(null);
                break;
            case 2:
                BillCategories.setFlag(this.firstState, false);
                this.secondState.setValue("");
                this.thirdState.setValue(null);
                this.fourthState.setValue(null);
                break;
            case 3:
                // Swap the values of the first two states.
                MutableState mutableState = this.firstState;
                // The first value is saved in str before either write. Writing first would lose it
                // and leave both states holding the second's value; with it saved, "A" and "B"
                // become "B" and "A".
                final String str = (String) mutableState.getValue();
                final MutableState mutableState2 = this.secondState;
                mutableState.setValue((String) mutableState2.getValue());
                mutableState2.setValue(str);
                // After the swap, the third state's flag is turned off and the fourth state is
                // cleared.
                BillCategories.setFlag(this.thirdState, false);
                this.fourthState.setValue(null);
                break;
            case 4:
                // Case 4 and the default branch are identical: the first state becomes the Integer
                // 0, the second an empty string, and the last two null. Any kind above 4 takes
                // this path.
                final Integer num = 0;
                this.firstState.setValue(num);
                final String str2 = "";
                this.secondState.setValue(str2);
                this.thirdState.setValue(null);
                this.fourthState.setValue(null);
                break;
            default:
                final Integer num2 = 0;
                this.firstState.setValue(num2);
                final String str3 = "";
                this.secondState.setValue(str3);
                this.thirdState.setValue(null);
                this.fourthState.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
