package app.chat.ui2;

import com.drarito.chat.data.model.Message;

/** Stores the message in one state and clears the other. */
public final class SetMessageAction implements h7.a_2 {
    /**
     * All three kinds do the same thing. kind only tells the call sites apart.
     */
    public final int kind;
    public final Message message;
    public final D0.f0_2 selectionState;
    public final D0.f0_2 pendingState;

    public SetMessageAction(Message message, D0.f0_2 selectionState, D0.f0_2 pendingState, int kind) {
        this.kind = kind;
        this.message = message;
        this.selectionState = selectionState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The selection is written first, then the pending state is cleared to null.
                selectionState.setValue(message);
                pendingState.setValue(null);
                return U6.r_2.a;
            case 1:
                selectionState.setValue(message);
                pendingState.setValue(null);
                return U6.r_2.a;
            default:
                selectionState.setValue(message);
                pendingState.setValue(null);
                return U6.r_2.a;
        }
    }
}
