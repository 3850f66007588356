/*
 * Coroutine body that asks a ChatViewModel to refresh its chats. create copies the view model into
 * a new instance for each run, following the usual SuspendLambda pattern.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;

    public RefreshCoroutine2(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine2(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately and returns Unit, because the body never suspends.
        RefreshCoroutine2 refreshCoroutine2 = (RefreshCoroutine2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, so refreshChats is not reached in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.refreshChats();
        return Unit.INSTANCE;
    }
}
