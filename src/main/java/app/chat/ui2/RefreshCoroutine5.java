/*
 * A coroutine body that asks the captured ChatViewModel to start contact syncing and then
 * completes with Unit. invoke first builds a fresh instance through create, so each run gets its
 * own continuation, and then calls that instance's invokeSuspend directly.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RefreshCoroutine5 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;

    public RefreshCoroutine5(ChatViewModel chatViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RefreshCoroutine5(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshCoroutine5) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the resume result before the view model is touched; the
        // body has no suspension point, so it finishes on its first run.
        kotlin.ResultKt.throwOnFailure(result);
        this.viewModel.startContactsSync();
        return Unit.INSTANCE;
    }
}
