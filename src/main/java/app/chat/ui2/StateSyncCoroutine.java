/*
 * Hands two shared states, a scope and a view model to SupportScreens.collectEffects from inside a
 * coroutine body. invoke builds a fresh copy through create and runs invokeSuspend at once. The
 * body contains no suspending call, so it completes within that call and returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;

import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StateSyncCoroutine extends SuspendLambda implements Function2 {
    public final E8.e_2 $scope;
    public final MutableState $stateA;
    public final MutableState $stateB;
    public final ChatViewModel $viewModel;

    /**
     * The arguments arrive as scope, view model and then the two states, but collectEffects takes
     * the two states, then the scope, then the view model.
     */
    public StateSyncCoroutine(E8.e_2 scope, ChatViewModel chatViewModel, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$scope = scope;
        this.$viewModel = chatViewModel;
        this.$stateA = mutableState;
        this.$stateB = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateSyncCoroutine(this.$scope, this.$viewModel, this.$stateA, this.$stateB, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StateSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before collectEffects runs.
        StorefrontScreensKt.throwOnFailure(obj);
        E8.e_2 scope = this.$scope;
        MutableState mutableState = this.$stateA;
        MutableState mutableState2 = this.$stateB;
        // $stateA goes first and $stateB second; swapping them would swap their positions in the
        // collectEffects call.
        SupportScreens.collectEffects(mutableState, mutableState2, scope, this.$viewModel);
        return Unit.INSTANCE;
    }
}
