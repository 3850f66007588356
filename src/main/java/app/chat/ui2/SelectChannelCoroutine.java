/*
 * A suspend lambda that joins the chat channel it was created with, by passing that channel's id
 * to ChatViewModel.joinChannel. create copies both captured fields, so every run acts on the same
 * view model and channel.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.Channel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;

public final class SelectChannelCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;
    public final Channel channel;

    public SelectChannelCoroutine(ChatViewModel viewModel, Channel channel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.channel = channel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SelectChannelCoroutine(viewModel, channel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SelectChannelCoroutine coroutine = (SelectChannelCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to throwOnFailure before anything else, and joinChannel is reached
        // only after that call returns.
        StorefrontScreensKt.throwOnFailure(result);
        // Only the id is passed on. If getId returns null, that null goes to joinChannel
        // unchanged.
        String id = channel.getId();
        viewModel.joinChannel(id);
        return Unit.INSTANCE;
    }
}
