/*
 * Starts ReelStateCollector in the view model's viewModelScope at most once per ChatViewModel
 * instance, using the view model's isPaused field as the run-once guard. create builds a fresh
 * instance bound to the same view model, and invoke runs it with Unit. The body never suspends.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.ReelStateCollector;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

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
        // isPaused is set to true before the launch, so every later run skips the launch. Nothing
        // here sets the flag back to false.
        if (!this.this$0.isPaused) {
            this.this$0.isPaused = true;
            // The collector is launched in viewModelScope with EmptyCoroutineContext and
            // CoroutineStart.DEFAULT. It is therefore tied to the view model's lifetime, not to
            // this coroutine, and is cancelled when the view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.this$0), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReelStateCollector(this.this$0, null));
        }
        return Unit.INSTANCE;
    }
}
