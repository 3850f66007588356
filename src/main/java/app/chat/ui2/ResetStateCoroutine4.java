/*
 * Sets auth to true, clears key to null and then calls the view model's syncProfile, in that
 * order, once when the coroutine starts. invoke builds a fresh copy through create and returns the
 * result of invokeSuspend.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine4 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final MutableState auth;
    public final MutableState key;

    public ResetStateCoroutine4(ChatViewModel viewModel, MutableState auth, MutableState key, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.auth = auth;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState auth = this.auth;
        MutableState key = this.key;
        return new ResetStateCoroutine4(this.viewModel, auth, key, continuation);
    }

    @Override
    public final Object invoke(Object coroutine, Object continuation) {
        return ((ResetStateCoroutine4) create((CoroutineScope) coroutine, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state changes.
        ResultKt.throwOnFailure(obj);
        auth.setValue(Boolean.TRUE);
        key.setValue(null);
        // syncProfile is called only after both states are written. If either write throws,
        // syncProfile is not called.
        viewModel.syncProfile();
        return Unit.INSTANCE;
    }
}
