/*
 * Function0 that performs one of three actions chosen by kind, all using the same captured scope,
 * view model and three states. Kind 0 sets submitting to false and hands the other two states, the
 * scope and the view model to SupportScreens.collectEffects. Kind 1 launches a ResendOtpAction and
 * every other kind launches a ResendOtpCoroutine, both after passing submitting and true to
 * X3.a_2.m. Launching returns at once, so invoke does not wait for the coroutine.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;

public final class PaymentActionLambda implements h7.Function0 {
    public final D0.MutableState submitting;
    public final E8.e_2 coroutineScope;
    public final ChatViewModel controller;
    public final D0.MutableState selectedState;
    public final D0.MutableState inputState;
    public final int kind;

    /**
     * Always kind 0. It takes the submit state first and the scope second, the reverse of the
     * other constructor.
     */
    public PaymentActionLambda(D0.MutableState submitState, E8.e_2 api, ChatViewModel viewModel, D0.MutableState selectedState, D0.MutableState selectionState) {
        this.kind = 0;
        this.submitting = submitState;
        this.coroutineScope = api;
        this.controller = viewModel;
        this.selectedState = selectedState;
        this.inputState = selectionState;
    }

    /**
     * Kind comes from flags; passing 0 here behaves like the first constructor.
     */
    public PaymentActionLambda(E8.e_2 coroutineScope, D0.MutableState mutableState, ChatViewModel viewModel, D0.MutableState mutableState1, D0.MutableState mutableState2, int flags) {
        this.kind = flags;
        this.coroutineScope = coroutineScope;
        this.submitting = mutableState;
        this.controller = viewModel;
        this.selectedState = mutableState1;
        this.inputState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                // Cleared before collectEffects runs, so that call already sees submitting as
                // false.
                this.submitting.setValue(Boolean.FALSE);
                E8.e_2 coroutineScope = this.coroutineScope;
                ChatViewModel controller = this.controller;
                SupportScreens.collectEffects(this.selectedState, this.inputState, coroutineScope, controller);
                return U6.Unit.INSTANCE;
            }
            case 1 -> {
                D0.MutableState submitting = this.submitting;
                X3.a_2.m(submitting, true);
                ChatViewModel controller = this.controller;
                D0.MutableState selectedState = this.selectedState;
                D0.MutableState inputState = this.inputState;
                // The coroutine also gets submitting, alongside the view model and both states;
                // the trailing null is the initial continuation.
                ResendOtpAction callback = new ResendOtpAction(controller, selectedState, inputState, submitting, null);
                // Launched on the captured scope with no extra context and default start, so its
                // lifetime follows that scope.
                kotlinx.coroutines.BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, callback);
                return U6.Unit.INSTANCE;
            }
            default -> {
                D0.MutableState submitting = this.submitting;
                X3.a_2.m(submitting, true);
                ChatViewModel controller = this.controller;
                D0.MutableState selectedState = this.selectedState;
                D0.MutableState inputState = this.inputState;
                ResendOtpCoroutine callback = new ResendOtpCoroutine(controller, selectedState, inputState, submitting, null);
                kotlinx.coroutines.BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, callback);
                return U6.Unit.INSTANCE;
            }
        }
    }
}
