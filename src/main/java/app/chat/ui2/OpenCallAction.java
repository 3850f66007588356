package app.chat.ui2;

import kotlin.Unit;
import app.helpers.AppHelpersKt;
import kotlin.jvm.functions.Function0;
import app.chat.viewmodel.ChatViewModel;

/**
 * Forwards viewModel, flag and action to AppHelpersKt.openCall. All three kind branches make the
 * same call, so kind does not change what happens.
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
                AppHelpersKt.openCall(this.viewModel, this.flag, this.action);
                return Unit.INSTANCE;
            case 1:
                AppHelpersKt.openCall(this.viewModel, this.flag, this.action);
                return Unit.INSTANCE;
            default:
                AppHelpersKt.openCall(this.viewModel, this.flag, this.action);
                return Unit.INSTANCE;
        }
    }
}
