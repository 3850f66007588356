/*
 * Applies the outcome of a phone code request to AuthViewModel state, as a coroutine body. Loading
 * is cleared first in every case. A success records the phone, sets the resend seconds to 30 and
 * starts a CountdownTicker; a failure publishes its message as the error.
 */
package app.chat.viewmodel;

import androidx.lifecycle.ViewModelKt;

import app.api.AuthOutcome;
import app.api.AuthSuccess;
import app.api.Failure;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultStateHandlerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel this$0;
    public final AuthOutcome<?> $outcome;
    public final String $phone;

    public ResultStateHandlerJob(Continuation continuation, Object authOutcome, String str, AuthViewModel authViewModel) {
        super(2, continuation);
        this.this$0 = authViewModel;
        // The constructor takes Object and casts it, so a non-AuthOutcome argument fails here with
        // ClassCastException.
        this.$outcome = (AuthOutcome<?>) authOutcome;
        this.$phone = str;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new ResultStateHandlerJob(continuation, this.$outcome, this.$phone, this.this$0);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultStateHandlerJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AuthViewModel authViewModel = this.this$0;
        // Loading is cleared before branching, so it is off even when the final branch throws.
        authViewModel.setLoading(false);
        AuthOutcome<?> authOutcome = this.$outcome;
        if (authOutcome instanceof AuthSuccess) {
            authViewModel.getSentPhone().setValue(this.$phone);
            authViewModel.getResendSecondsState().setValue(30);
            // The ticker is launched in viewModelScope rather than this body's scope. It keeps
            // running after this body returns and is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(authViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CountdownTicker(authViewModel).tick(continuation));
        } else {
            if (!(authOutcome instanceof Failure)) {
                // Any AuthOutcome that is neither AuthSuccess nor Failure throws
                // NoWhenBranchMatchedException, after loading has already been set to false.
                throw new NoWhenBranchMatchedException();
            }
            authViewModel.setErrorMessage(((Failure) authOutcome).getMessage());
        }
        return Unit.INSTANCE;
    }
}
