/*
 * Coroutine that calls ChatViewModel.loadWalletData once each time it is started. create makes a
 * fresh instance bound to the same view model, and invoke runs it with Unit. invokeSuspend returns
 * Unit right after the call, without suspending.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.chat.viewmodel.ChatViewModel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel this$0;

    public RefreshCoroutine3(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine3(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine3) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // ResultKt.throwOnFailure rethrows the exception held in a failed Result. So
        // loadWalletData is skipped when the coroutine is resumed with a failure.
        ResultKt.throwOnFailure(obj);
        this.this$0.loadWalletData();
        return Unit.INSTANCE;
    }
}
