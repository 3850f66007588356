/*
 * Runs one step on a ChatViewModel as a coroutine body. create binds a fresh instance to the same
 * view model and the given continuation. invokeSuspend rethrows a failed incoming result, then
 * calls startConversationsSync once and returns Unit without suspending.
 */
package app.chat.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.viewmodel.ChatViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class LoadDataEffect extends SuspendLambda implements Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final ChatViewModel $state;

    public LoadDataEffect(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.$state = chatViewModel;
    }

    @Override // a7.SuspendLambda
    public final Continuation create(java.lang.Object value, Continuation continuation) {
        return new LoadDataEffect(this.$state, continuation);
    }

    /**
     * Builds a new instance from the scope and continuation, then runs its body directly with Unit
     * as the incoming result. Each invoke therefore triggers exactly one sync call.
     */
    @Override // h7.Function2
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object value) {
        LoadDataEffect effect = (LoadDataEffect) create((CoroutineScope) scope, (Continuation) value);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override // a7.SuspendLambda
    public final java.lang.Object invokeSuspend(java.lang.Object p0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(p0);
        this.$state.startConversationsSync();
        return Unit.INSTANCE;
    }
}
