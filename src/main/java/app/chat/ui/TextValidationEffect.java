/*
 * Calls viewModel.answerCall and then onValid, but only for a non-null username for which y8.g_2.D
 * returns false. The second argument to answerCall says whether the username equals previousValue.
 * Exceptions thrown by either call are logged and dropped, and the body returns Unit.
 */
package app.chat.ui;

import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;

public final class TextValidationEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final java.lang.String $previousValue;
    public final java.lang.String $username;
    public final kotlin.jvm.functions.Function0 $onValid;
    public final ChatViewModel $viewModel;

    public TextValidationEffect(java.lang.String username, ChatViewModel viewModel, java.lang.String previousValue, kotlin.jvm.functions.Function0 onValid, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$username = username;
        this.$viewModel = viewModel;
        this.$previousValue = previousValue;
        this.$onValid = onValid;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation completion) {
        return new TextValidationEffect($username, $viewModel, $previousValue, $onValid, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        return ((TextValidationEffect) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before the try, so anything it throws reaches the caller rather than the log.
        StorefrontScreensKt.throwOnFailure(result);
        try {
            java.lang.String username = $username;
            if (username != null && !y8.g_2.D(username)) {
                ChatViewModel viewModel = $viewModel;
                java.lang.String previousValue = $previousValue;
                // For example, username "x" with previousValue "x" passes true. A null
                // previousValue passes false, since equals on a non-null string returns false for
                // null.
                viewModel.answerCall(username, username.equals(previousValue));
                // Reached only if answerCall returns normally, so an answerCall that throws skips
                // onValid.
                $onValid.invoke();
            }
        } catch (java.lang.Exception e) {
            android.util.Log.e("ChatApp", "LaunchedEffect failed", (java.lang.Throwable) e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
