/*
 * Suspend block that runs three view-model steps in order without suspending. It starts
 * conversation sync, then launches LoadAndApply in the view model's own scope only while the
 * initialized flag is false, then calls resetCallState2.
 */
package app.chat.ui2;

import androidx.lifecycle.ViewModelKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadAndApply;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResumeCheckCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel $chatViewModel;

    public ResumeCheckCoroutine(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.$chatViewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResumeCheckCoroutine(this.$chatViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs invokeSuspend directly, returning
        // Unit. This works because invokeSuspend never suspends.
        ResumeCheckCoroutine coroutine = (ResumeCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChatViewModel viewModel = this.$chatViewModel;
        viewModel.startConversationsSync();
        if (!viewModel.initialized) {
            // The load is launched in viewModelScope rather than the scope running this block, and
            // launch returns at once. So resetCallState2 below can run before LoadAndApply
            // finishes, and cancelling this block does not cancel the load.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAndApply(viewModel, null));
        }
        viewModel.resetCallState2();
        return Unit.INSTANCE;
    }
}
