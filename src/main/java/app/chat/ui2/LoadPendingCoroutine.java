/*
 * Launches LoadPendingItemsCoroutine on the ChatViewModel's viewModelScope, but only when the
 * model has no pending items and no load has been started. The body itself never suspends. The
 * launched job runs separately, with the default start mode and no extra context.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import kotlin.jvm.functions.Function2;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadPendingItemsCoroutine;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPendingCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public LoadPendingCoroutine(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPendingCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPendingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure($result);
        ChatViewModel model = this.viewModel;
        // Both conditions must hold. If items are already present, nothing happens. Once
        // pendingStarted is true, later runs skip even if the list is still empty.
        if (model.pendingItems.isEmpty() && !model.pendingStarted) {
            // The flag is set before launching, so any run that follows the launch sees it.
            model.pendingStarted = true;
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPendingItemsCoroutine(model, null));
        }
        return Unit.INSTANCE;
    }
}
