/*
 * A suspend lambda that launches a SupportCategoriesLoader, built from the view model and two
 * state holders, in the coroutine scope captured at construction. It completes at once without
 * waiting for that job. invoke makes a fresh copy through create, bound to the new continuation,
 * and runs invokeSuspend on it directly. create carries the captured scope, view model and states
 * over to that copy.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchInScopeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public LaunchInScopeCoroutine(CoroutineScope coroutineScope, ChatViewModel chatViewModel, androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, Continuation continuation) {
        // Arity 2 matches the two invoke arguments, a scope and a continuation.
        super(2, continuation);
        this.scope = coroutineScope;
        this.viewModel = chatViewModel;
        this.stateA = first;
        this.stateB = second;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LaunchInScopeCoroutine lambda = (LaunchInScopeCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; it never suspends and returns Unit on every path
        // that does not throw, so returning Unit here gives the same value.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any loader is launched.
        ResultKt.throwOnFailure(obj);
        SupportCategoriesLoader supportCategoriesLoader = new SupportCategoriesLoader(viewModel, stateA, stateB);
        // The stored scope launches the loader, not the scope argument given to invoke.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, supportCategoriesLoader);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        androidx.compose.runtime.MutableState d = stateA;
        androidx.compose.runtime.MutableState d2 = stateB;
        // The obj argument is ignored and the stored scope is reused, so every copy launches into
        // the same scope.
        return new LaunchInScopeCoroutine(scope, viewModel, d, d2, continuation);
    }
    public final CoroutineScope scope;
    public final ChatViewModel viewModel;
    public final androidx.compose.runtime.MutableState stateA;
    public final androidx.compose.runtime.MutableState stateB;
}
