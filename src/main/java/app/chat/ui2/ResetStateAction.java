package app.chat.ui2;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves many zero-argument handlers, and kind selects which states are written. The
 * three states hold different value types depending on kind.
 */
public final class ResetStateAction implements Function0 {

    public ResetStateAction(int kind, androidx.compose.runtime.MutableState inputState, androidx.compose.runtime.MutableState messageState, androidx.compose.runtime.MutableState flagState) {
        this.kind = kind;
        this.inputState = inputState;
        this.messageState = messageState;
        this.flagState = flagState;
    }

    public final int kind;
    public final androidx.compose.runtime.MutableState inputState;
    public final androidx.compose.runtime.MutableState messageState;
    public final androidx.compose.runtime.MutableState flagState;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableState flagState = this.flagState;
        androidx.compose.runtime.MutableState messageState = this.messageState;
        androidx.compose.runtime.MutableState inputState = this.inputState;
        switch (this.kind) {
            // Kinds 0 and 3 to 6 store an action name in inputState (null for kind 0). They then
            // clear messageState and write false to the flag.
            case 0: {
                inputState.setValue(null);
                messageState.setValue(null);
                BillCategories.setFlag(flagState, false);
                return unit;
            }
            case 3: {
                inputState.setValue("suspend");
                messageState.setValue(null);
                BillCategories.setFlag(flagState, false);
                return unit;
            }
            case 4: {
                inputState.setValue("deactivate");
                messageState.setValue(null);
                BillCategories.setFlag(flagState, false);
                return unit;
            }
            case 5: {
                inputState.setValue("activate");
                messageState.setValue(null);
                BillCategories.setFlag(flagState, false);
                return unit;
            }
            case 6: {
                inputState.setValue("delete");
                messageState.setValue(null);
                BillCategories.setFlag(flagState, false);
                return unit;
            }
            // Kinds 1 and 2 are identical: both text states become empty strings and the flag
            // becomes true.
            case 1: {
                inputState.setValue("");
                messageState.setValue("");
                flagState.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                inputState.setValue("");
                messageState.setValue("");
                flagState.setValue(Boolean.TRUE);
                return unit;
            }
            // Kind 7 opens the sheet only when the selected tab equals 4. Any other tab sets the
            // request visible instead.
            case 7: {
                if ((Integer) inputState.getValue() == 4) {
                    BillCategories.setFlag(messageState, true);
                } else {
                    BillCategories.setFlag(flagState, true);
                }
                return unit;
            }
            // Kinds 8 to 10 hide through inputState and then store empty strings. For these kinds
            // flagState holds a String, not a Boolean.
            case 8: {
                BillCategories.setFlag(inputState, false);
                messageState.setValue("");
                flagState.setValue("");
                return unit;
            }
            case 9: {
                BillCategories.setFlag(inputState, false);
                messageState.setValue("");
                flagState.setValue("");
                return unit;
            }
            case 10: {
                BillCategories.setFlag(inputState, false);
                messageState.setValue("");
                flagState.setValue("");
                return unit;
            }
            // Kinds 11 and 12 clear the flag through setFlag, empty messageState, and store
            // Boolean.FALSE in flagState.
            case 11: {
                BillCategories.setFlag(inputState, false);
                messageState.setValue("");
                flagState.setValue(Boolean.FALSE);
                return unit;
            }
            case 12: {
                BillCategories.setFlag(inputState, false);
                messageState.setValue("");
                flagState.setValue(Boolean.FALSE);
                return unit;
            }
            // Kind 13, and every kind not listed, changes nothing while inputState reads true.
            // Otherwise messageState becomes null and flagState becomes an empty string.
            case 13: {
                if (!((Boolean) inputState.getValue())) {
                    messageState.setValue(null);
                    flagState.setValue("");
                }
                return unit;
            }
            default: {
                if (!((Boolean) inputState.getValue())) {
                    messageState.setValue(null);
                    flagState.setValue("");
                }
                return unit;
            }
        }
    }
}
