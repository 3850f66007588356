/*
 * Resets three pieces of Compose state, then hands a SubscriptionResultHandler to
 * ChatViewModel.checkSignInAndRun. The body runs straight through without suspending. stateA is
 * set to true and stateB and stateC to null, and then the handler receives the captured flow,
 * callback, scaffoldState and all three states.
 */
package app.chat.ui2;

import D0.MutableState;
import U6.Unit;
import Y6.Continuation;
import Z6.CoroutineSingletons;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import h7.Function0;
import h7.Function2;
import app.chat.viewmodel.ChatViewModel;
import app.ui.UiComponents;
import z8.CoroutineScope;

public final class ClearAndRefreshCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final E8.e_2 flow;
    public final Function0 callback;
    public final z0.r3_2 scaffoldState;

    /**
     * The parameter order differs from the field order: viewModel comes last, and the scope
     * argument is stored as flow. create repeats this order.
     */
    public ClearAndRefreshCoroutine(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, E8.e_2 scope, Continuation continuation, Function0 function0, ChatViewModel chatViewModel, z0.r3_2 hostState) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
        this.flow = scope;
        this.callback = function0;
        this.scaffoldState = hostState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearAndRefreshCoroutine(this.stateA, this.stateB, this.stateC, this.flow, continuation, this.callback, this.viewModel, this.scaffoldState);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAndRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure($result);
        // The resets come before checkSignInAndRun, so the states already hold true and null when
        // the handler is built and passed on.
        UiComponents.setFlagValue(this.stateA, true);
        this.stateB.setValue(null);
        this.stateC.setValue(null);
        SubscriptionResultHandler handler = new SubscriptionResultHandler(this.flow, this.callback, this.stateC, this.scaffoldState, this.stateB, this.stateA, 0);
        this.viewModel.checkSignInAndRun(handler);
        return Unit.INSTANCE;
    }
}
