/*
 * Starts a Firestore lookup across every collection named "messages" for documents whose "id"
 * field equals the stored string, and hands any result to a ResponseMapper built with 19. invoke
 * makes a fresh copy through create and runs its body at once, returning Unit without waiting,
 * because the body only starts the task and attaches the listener.
 */
package app.chat.local;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import app.api.ResponseMapper;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CollectionGroupMessageQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String uid;

    public CollectionGroupMessageQuery(String str, Continuation continuation) {
        super(2, continuation);
        this.uid = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollectionGroupMessageQuery(this.uid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CollectionGroupMessageQuery collectionGroupMessageQuery = (CollectionGroupMessageQuery) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collectionGroupMessageQuery.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any query is built.
        ResultKt.throwOnFailure(obj);
        try {
            Task task = FirebaseFirestore.getInstance().collectionGroup("messages").whereEqualTo("id", this.uid).get();
            ResponseMapper responseMapper = new ResponseMapper(19);
            // Only success is observed; a task that later fails has no listener here, and the try
            // covers only errors raised while building and starting the query.
            task.addOnSuccessListener(responseMapper::invoke);
        } catch (Exception e) {
            // The query is best-effort; failures are ignored.
        }
        return Unit.INSTANCE;
    }
}
