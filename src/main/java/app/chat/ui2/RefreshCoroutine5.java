package app.chat.ui2;

import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;

public final class RefreshCoroutine5 extends a7.i_2 implements h7.n_2 {
    public final ChatViewModel viewModel;

    public RefreshCoroutine5(ChatViewModel chatViewModel, Y6.d_2 continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Y6.d_2 create(Object value, Y6.d_2 continuation) {
        // Each start gets a fresh instance bound to the same view model.
        return new RefreshCoroutine5(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshCoroutine5) create((z8.E_2) scope, (Y6.d_2) continuation)).invokeSuspend(U6.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
        // Runs first, so the sync does not start if it throws. Nothing below suspends, so the body
        // completes in one step.
        StorefrontScreensKt.throwOnFailure(result);
        this.viewModel.startContactsSync();
        return U6.r_2.a;
    }
}
