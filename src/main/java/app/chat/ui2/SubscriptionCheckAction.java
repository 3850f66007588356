/*
 * Click handler that acts on two flags captured at construction. If isSubscribed is true, one path
 * runs; otherwise, if isChecking is true, it asks the view model to show a waiting message;
 * otherwise another path runs. The constructor decides the paths. Mode 0 invokes onSubscribed, or
 * else the Function0 held in resultState. Mode 1 sets the MutableState in resultState to true, or
 * else invokes onSubscribed.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import kotlin.jvm.functions.Function0;

public final class SubscriptionCheckAction implements Function0 {
    public final boolean isSubscribed;

    public final Function0 onSubscribed;

    public final boolean isChecking;

    /**
     * Typed Object because it holds a Function0 in mode 0 and a MutableState in mode 1; invoke
     * casts it to match mode.
     */
    public final Object resultState;

    public final ChatViewModel viewModel;

    public final int mode;

    public SubscriptionCheckAction(boolean isSubscribed, Function0 onSubscribed, boolean isChecking, ChatViewModel viewModel, Function0 resultState) {
        this.mode = 0;
        this.isSubscribed = isSubscribed;
        this.onSubscribed = onSubscribed;
        this.isChecking = isChecking;
        this.viewModel = viewModel;
        this.resultState = resultState;
    }
    /**
     * In this form the roles swap: onSubscribed runs when the user is not subscribed, and
     * resultState is what a subscribed user updates.
     */
    public SubscriptionCheckAction(boolean isSubscribed, boolean isChecking, ChatViewModel viewModel, Function0 onSubscribed, androidx.compose.runtime.MutableState resultState) {
        this.mode = 1;
        this.isSubscribed = isSubscribed;
        this.isChecking = isChecking;
        this.viewModel = viewModel;
        this.onSubscribed = onSubscribed;
        this.resultState  = resultState;
    }

    @Override
    public final Object invoke() {
        Function0 action;
        switch (this.mode) {
                case 0:
                // isSubscribed takes precedence over isChecking: when both are true, only the
                // subscribed path runs, in either mode.
                if (this.isSubscribed) {
                    action = this.onSubscribed;
                    action.invoke();
                } else if (this.isChecking) {
                    this.viewModel.showError("Checking your subscription…");
                } else {
                    action = (Function0)this.resultState;
                    action.invoke();
                }
            break;
            default:
            if (this.isSubscribed) {
                ((androidx.compose.runtime.MutableState)resultState).setValue(Boolean.TRUE);
            } else if (this.isChecking) {
                viewModel.showError("Checking your subscription…");
            } else {
                this.onSubscribed.invoke();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
