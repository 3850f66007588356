/*
 * Launches a SendNotificationJob carrying the ChatRepository, channelId and members inside
 * whatever CoroutineScope the job is invoked with. invoke casts its first argument to
 * CoroutineScope and has create build a fresh copy that keeps the same three values and records
 * the scope in L$0. It then runs invokeSuspend with Unit.INSTANCE, which first passes the incoming
 * value to StorefrontScreensKt.throwOnFailure and then returns whatever CoroutineLauncher.launch
 * returns.
 */
package app.chat.firebase;

import java.util.List;

import coroutine.Continuation;
import coroutineimpl.SuspendLambda;
import core.Unit;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import jobs.CoroutineLauncher;
import jobs.CoroutineScope;
import app.chat.local.StorefrontScreensKt;

public final class ChatSessionJob extends SuspendLambda implements Function2 {
    public Object L$0;
    public final ChatRepository this$0;
    public final String channelId;
    public final List members;

    public ChatSessionJob(ChatRepository outer, String senderId, List chatEntries, Continuation continuation) {
        super(2, continuation);
        this.this$0 = outer;
        this.channelId = senderId;
        this.members = chatEntries;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String id = this.channelId;
        final List members = this.members;
        ChatSessionJob engineFactory3 = new ChatSessionJob(this.this$0, id, members, continuation);
        // invokeSuspend casts L$0 back to CoroutineScope, so the scope has to be set here before
        // the copy runs.
        engineFactory3.L$0 = obj;
        return engineFactory3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatSessionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);

        return CoroutineLauncher.launch((CoroutineScope) this.L$0, null, new SendNotificationJob(this.this$0, this.channelId, this.members, null), 3);

    }
}
