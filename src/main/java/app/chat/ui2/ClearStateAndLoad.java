/*
 * Coroutine body that raises the loading flag, clears the selection and error, and then asks
 * ChatViewModel.refreshSubscription to run a TrialStartCallback. create copies every captured
 * value into a new instance bound to the given completion. invoke runs that copy's invokeSuspend
 * with Unit, so each start works on its own object while sharing the same MutableState instances.
 * The body runs straight through and returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.local.StorefrontScreensKt;
import app.ui.UiComponents;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Sets the loading flag, clears the selection and error, and asks the view model to refresh the subscription. */
public final class ClearStateAndLoad extends SuspendLambda implements Function2 {

    public final MutableState isLoading;

    public final MutableState selectedItem;

    public final MutableState errorMessage;

    public final E8.e_2 scope;

    public final Function0 action;

    public final z0.r3_2 repository;

    public final ChatViewModel chatClient;

    /**
     * super(2, completion) declares the two-argument form used by invoke: a coroutine scope and a
     * continuation.
     */
    public ClearStateAndLoad(MutableState isLoading, MutableState selectedItem, MutableState errorMessage, E8.e_2 scope, Continuation completion, Function0 action, ChatViewModel chatClient, z0.r3_2 repository) {
        super(2, completion);
        this.chatClient = chatClient;
        this.isLoading = isLoading;
        this.selectedItem = selectedItem;
        this.errorMessage = errorMessage;
        this.scope = scope;
        this.action = action;
        this.repository = repository;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        Continuation continuation = new ClearStateAndLoad(this.isLoading, this.selectedItem, this.errorMessage, this.scope, completion, this.action, this.chatClient, this.repository);
        return continuation;
    }
    @Override
    public Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((ClearStateAndLoad)create((CoroutineScope)object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public Object invokeSuspend(Object value) {
        CoroutineSingletons suspending = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(value);
        // The flag is raised and the old selection and error are cleared before the refresh is
        // requested, so the callback, whenever it runs, starts from a cleared state.
        UiComponents.setFlagValue(this.isLoading,true);
        this.selectedItem.setValue(null);
        this.errorMessage.setValue(null);
        E8.e_2 scope = this.scope;
        MutableState selectedItem = this.selectedItem;
        MutableState actionFlag = this.isLoading;
        Function0 action = this.action;
        MutableState errorMessage = this.errorMessage;
        z0.r3_2 repo = this.repository;
        // The callback receives the same three states plus the scope, the action and the
        // repository, and kind 0.
        TrialStartCallback block = new TrialStartCallback(scope, action, errorMessage, repo, selectedItem, actionFlag,0 );
        ChatViewModel.refreshSubscription(this.chatClient,block,1);
        return Unit.INSTANCE;
    }
}
