package app.chat.ui2;

import kotlin.Unit;
import app.helpers.LiveReelScreenKt;
import kotlin.jvm.functions.Function0;
import app.chat.viewmodel.ChatViewModel;

/**
 * Forwards viewModel, flag (whether this user hosts) and action to endLiveReel. All three kind
 * branches make the same call, so kind does not change what happens.
 */
public final class OpenCallAction implements Function0 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final boolean flag;
    public final Function0 action;

    public OpenCallAction(ChatViewModel viewModel, boolean flag, Function0 action, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LiveReelScreenKt.endLiveReel(this.viewModel, this.flag, this.action);
                return Unit.INSTANCE;
            case 1:
                LiveReelScreenKt.endLiveReel(this.viewModel, this.flag, this.action);
                return Unit.INSTANCE;
            default:
                LiveReelScreenKt.endLiveReel(this.viewModel, this.flag, this.action);
                return Unit.INSTANCE;
        }
    }
}
