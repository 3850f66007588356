/*
 * Watches the "calls" collection for documents whose callerUid is the repository's current user,
 * passing every snapshot to a CallSnapshotListener built with mode 0; IncomingCallsWatcher mirrors
 * it with calleeUid and mode 1. invoke builds a fresh copy with create and runs its body
 * immediately, and the body registers the listener and returns Unit without suspending.
 */
package app.chat.local;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class OutgoingCallsWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatRepository cache;
    public final FirebaseFirestore firestore;

    public OutgoingCallsWatcher(Continuation continuation, FirebaseFirestore firebaseFirestore, ChatRepository chatRepository) {
        super(2, continuation);
        this.firestore = firebaseFirestore;
        this.cache = chatRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OutgoingCallsWatcher(continuation, this.firestore, this.cache);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OutgoingCallsWatcher outgoingCallsWatcher = (OutgoingCallsWatcher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        outgoingCallsWatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ChatRepository chatRepository = this.cache;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // At most 100 matching documents are delivered per snapshot; since no order is given,
            // Firestore takes them by document id, so calls past the first 100 are not seen.
            ListenerRegistration registration = this.firestore.collection("calls").whereEqualTo("callerUid", chatRepository.getCurrentUid()).limit(100L).addSnapshotListener(new CallSnapshotListener(chatRepository, 0));
            // Removed when the repository's scope ends, as when another user's store takes its place.
            JobKt.getJob(chatRepository.getScope().getCoroutineContext()).invokeOnCompletion(cause -> { registration.remove(); return Unit.INSTANCE; });
        } catch (Exception e) {
            // Listener registration is best-effort; failures are ignored.
        }
        return Unit.INSTANCE;
    }
}
