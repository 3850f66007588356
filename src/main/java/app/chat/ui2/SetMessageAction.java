/*
 * Called as a no-argument function, it writes the captured Message into the selection state and
 * then null into the pending state, returning Unit.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.Message;

/** Stores the message in one state and clears the other. */
public final class SetMessageAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Message message;
    public final androidx.compose.runtime.MutableState selectionState;
    public final androidx.compose.runtime.MutableState pendingState;

    public SetMessageAction(Message message, androidx.compose.runtime.MutableState selectionState, androidx.compose.runtime.MutableState pendingState, int kind) {
        this.kind = kind;
        this.message = message;
        this.selectionState = selectionState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        // All three branches are identical, so kind 0, 1 or any other value gives the same two
        // writes in the same order.
        switch (kind) {
            case 0:
                selectionState.setValue(message);
                pendingState.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 1:
                selectionState.setValue(message);
                pendingState.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                selectionState.setValue(message);
                pendingState.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
