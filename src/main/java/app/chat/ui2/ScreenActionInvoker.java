/*
 * Forwards a view model, three callbacks and the Composer cast from the first invoke argument to a
 * screen chosen by mode. Modes 0 and 1 both call HealthUiUtils.HealthContent, and any other value
 * calls UiComponents.SubscriptionScreen. Every branch passes D0.d_2.b0(1), so the change value
 * does not depend on the caller.
 */
package app.chat.ui2;

import D0.Composer;
import U6.Unit;
import app.chat.viewmodel.ChatViewModel;
import app.health.HealthUiUtils;
import app.ui.UiComponents;
import h7.Function0;
import h7.Function2;

public final class ScreenActionInvoker implements Function2 {
    public final ChatViewModel viewModel;

    public final Function0 onFirst;

    public final Function0 onSecond;

    /**
     * Only values other than 0 and 1 reach the subscription screen; 0 and 1 produce identical
     * calls.
     */
    public final int mode;

    public final Function0 onThird;

    /**
     * The callbacks keep their order through to the called screen: onFirst, onSecond, onThird.
     */
    public ScreenActionInvoker(ChatViewModel viewModel, Function0 onFirst, Function0 onSecond, Function0 onThird, int flags, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode)
        {
            case 0: {
                int changed = D0.d_2.b0(1);
                HealthUiUtils.HealthContent(viewModel, this.onFirst, this.onSecond, this.onThird, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = D0.d_2.b0(1);
                HealthUiUtils.HealthContent(viewModel, this.onFirst, this.onSecond, this.onThird, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = D0.d_2.b0(1);
                UiComponents.SubscriptionScreen(viewModel, this.onFirst, this.onSecond, this.onThird, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
