/*
 * Suspend lambda of two arguments that, once given a coroutine scope, launches a
 * SendMessageNotificationCoroutine in that scope with the repository, key, name and items it
 * captured. create copies the captured values into a fresh instance and stores the scope there.
 * invoke runs create and then invokeSuspend, so scope is always set before invokeSuspend reads it.
 */
package app.chat.firebase;

import coroutines.Continuation;
import continuations.SuspendLambda;
import functions.Function2;
import java.util.List;
import core.Unit;
import intrinsics.CoroutineSingletons;
import scope.CoroutineLauncher;
import scope.CoroutineScope;
import app.chat.local.StorefrontScreensKt;

/**
 * Suspend block that launches a {@link SendMessageNotificationCoroutine} in the scope it is
 * invoked with.
 */
public final class StartSendFlow extends SuspendLambda implements Function2 {
    public final ChatRepository repository;
    public final String key;
    public final String name;
    public final List items;

    /**
     * Only create sets this field. invokeSuspend casts it to CoroutineScope, so it must hold one
     * before invokeSuspend runs.
     */
    public Object scope;

    public StartSendFlow(ChatRepository chatRepository, String str, String str2, List list, Continuation continuation) {
        super(2, continuation);
        this.repository = chatRepository;
        this.key = str;
        this.name = str2;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChatRepository chatRepository = this.repository;
        String str = this.key;
        String str2 = this.name;
        List list = this.items;
        StartSendFlow startSendFlow = new StartSendFlow(chatRepository, str, str2, list, continuation);
        startSendFlow.scope = obj;
        return startSendFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts the new instance with Unit as its resume value.
        return ((StartSendFlow) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs on the resume value before the launch. The launch result is then returned at once,
        // without suspending.
        StorefrontScreensKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        return CoroutineLauncher.launch(coroutineScope, null, new SendMessageNotificationCoroutine(this.repository, this.key, this.name, this.items, null), 3);
    }
}
