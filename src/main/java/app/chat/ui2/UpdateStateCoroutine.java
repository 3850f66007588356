/*
 * A coroutine body that shows the captured text as an error on the ChatViewModel and then clears
 * its edit state, completing with Unit. create copies the text and view model into a new instance
 * for each run, and invoke runs that copy's body at once.
 */
package app.chat.ui2;

import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;

public final class UpdateStateCoroutine extends a7.i_2 implements h7.n_2 {
    public final ChatViewModel viewModel;
    public final String text;

    public UpdateStateCoroutine(Y6.d_2 continuation, String text, ChatViewModel chatViewModel) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.text = text;
    }

    @Override
    public final Y6.d_2 create(Object value, Y6.d_2 continuation) {
        return new UpdateStateCoroutine(continuation, this.text, this.viewModel);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateStateCoroutine) create((z8.E_2) scope, (Y6.d_2) continuation)).invokeSuspend(U6.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the view model is touched, so neither call runs
        // in that case.
        StorefrontScreensKt.throwOnFailure(result);
        this.viewModel.showError(this.text);
        this.viewModel.clearEditState();
        return U6.r_2.a;
    }
}
