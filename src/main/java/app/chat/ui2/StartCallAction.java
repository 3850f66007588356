/*
 * Starts a call to the captured user through ChatMessageContent.startCallOrRequestPermissions,
 * with kind choosing the media. 0 sends CallKind.AUDIO and every other value sends CallKind.VIDEO.
 * The context, viewModel, onResult and callingState are passed through unchanged, so the two
 * branches differ only in the CallKind.
 */
package app.chat.ui2;

import android.content.Context;

import com.drarito.chat.data.model.CallKind;
import com.drarito.chat.data.model.User;

import D0.MutableState;
import U6.Unit;
import h7.Function0;
import app.chat.viewmodel.ChatViewModel;

public final class StartCallAction implements Function0 {
    public final int kind;
    public final Context context;
    public final ChatViewModel viewModel;
    public final User user;
    public final e.j_2 onResult;
    public final MutableState callingState;

    /**
     * kind is taken from the last argument.
     */
    public StartCallAction(Context context, ChatViewModel viewModel, User user, e.j_2 onResult, MutableState callingState, int i) {
        this.kind = i;
        this.context = context;
        this.viewModel = viewModel;
        this.user = user;
        this.onResult = onResult;
        this.callingState = callingState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CallKind callKind = CallKind.AUDIO;
                ChatMessageContent.startCallOrRequestPermissions(this.context, this.viewModel, this.user, this.onResult, this.callingState, callKind);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, not only 1.
            default: {
                CallKind callKind = CallKind.VIDEO;
                ChatMessageContent.startCallOrRequestPermissions(this.context, this.viewModel, this.user, this.onResult, this.callingState, callKind);
                return Unit.INSTANCE;
            }
        }
    }
}
