/*
 * Copies the view model's editingMessage value, when present, into balanceState as its decimal
 * string. invoke starts a fresh copy through create and returns whatever invokeSuspend returns.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LongValueCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;
    public final MutableState balanceState;

    public LongValueCoroutine(ChatViewModel viewModel, MutableState balanceState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.balanceState = balanceState;
    }

    @Override
    public final Object invoke(Object coroutine, Object continuation) {
        // create builds a new instance sharing the same view model and state, so each start runs
        // with its own continuation.
        return ((LongValueCoroutine) create((CoroutineScope) coroutine, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LongValueCoroutine(this.viewModel, this.balanceState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        // editingMessage must hold a Long or null. 1500 becomes "1500", -20 becomes "-20", and
        // null leaves balanceState unchanged.
        Long l = (Long) viewModel.editingMessage.getValue();
        if (l != null) {
            long longValue = l.longValue();
            MutableState walletBalanceState = this.balanceState;
            String valueOf = String.valueOf(longValue);
            List list = ChatMessageContent.quickReactionEmojis;
            walletBalanceState.setValue(valueOf);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
