package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;

/**
 * Coroutine body that calls runStartupTask on the captured view model each time it runs.
 */
public final class StartupTaskCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public StartupTaskCoroutine(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartupTaskCoroutine(this.viewModel, continuation);
    }

    /**
     * Each call builds a fresh instance through create and runs its body at once with Unit as the
     * result.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ((StartupTaskCoroutine) create).invokeSuspend(unit);
        return unit;
    }

    /**
     * Never suspends. The body always finishes in one pass and returns Unit.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.checkResult(obj);
        this.viewModel.runStartupTask();
        return Unit.INSTANCE;
    }
}
