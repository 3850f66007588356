/*
 * Starts ObserveLiveReels through z8.G_2.x on the view model's viewModelScope at most once, with
 * the view model's isLoggedIn field as the run-once guard. create makes a fresh instance bound to
 * the same view model, and invoke runs it with Unit. The body never suspends.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.ObserveLiveReels;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileLoadCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel this$0;

    public ProfileLoadCoroutine(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileLoadCoroutine(this.this$0, continuation);
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        // isLoggedIn is set to true before the start, so later runs do nothing. Any other code
        // that reads isLoggedIn sees it as true from then on.
        if (!this.this$0.isLoggedIn) {
            this.this$0.isLoggedIn = true;
            // Passes z8.P_2.b as the second argument and 2 as the last. ConversationInitCoroutine
            // passes null and 3 to the same G_2.x.
            z8.G_2.x(androidx.lifecycle.ViewModelKt.getViewModelScope(this.this$0), z8.P_2.b, new ObserveLiveReels(this.this$0, null), 2);
        }
        return Unit.INSTANCE;
    }
}
