package app.chat.ui2;

import U6.Unit;
import Y6.Continuation;
import Z6.CoroutineSingletons;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.ReelStateCollector;
import h7.Function2;
import z8.CoroutineScope;

/**
 * Starts ReelStateCollector at most once per view model, using isPaused as the guard.
 */
public final class LoadOnceCoroutine2 extends SuspendLambda implements Function2 {
    public final ChatViewModel this$0;

    public LoadOnceCoroutine2(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadOnceCoroutine2(this.this$0, continuation);
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadOnceCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        // The flag is set before the collector is started, and nothing here resets it. Later runs
        // return without starting another collector.
        if (!this.this$0.isPaused) {
            this.this$0.isPaused = true;
            z8.G_2.x(androidx.lifecycle.T_2.i(this.this$0), null, new ReelStateCollector(this.this$0, null), 3);
        }
        return Unit.INSTANCE;
    }
}
