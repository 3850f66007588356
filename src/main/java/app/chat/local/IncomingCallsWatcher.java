package app.chat.local;

import Y6.d_2;
import Z6.a_2;
import U6.r_2;
import a7.i_2;
import com.google.firebase.firestore.FirebaseFirestore;
import h7.n_2;
import z8.E_2;

/**
 * Listens to up to 100 calls documents whose calleeUid is the repository's currentUid, read when
 * invokeSuspend runs.
 */
public final class IncomingCallsWatcher extends i_2 implements n_2 {
    public final ChatRepository cache;
    public final FirebaseFirestore firestore;

    public IncomingCallsWatcher(d_2 continuation, FirebaseFirestore firebaseFirestore, ChatRepository chatRepository) {
        super(2, continuation);
        this.firestore = firebaseFirestore;
        this.cache = chatRepository;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new IncomingCallsWatcher(continuation, this.firestore, this.cache);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IncomingCallsWatcher incomingCallsWatcher = (IncomingCallsWatcher) create((E_2) obj, (d_2) obj2);
        r_2 unit = r_2.a;
        incomingCallsWatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ChatRepository chatRepository = this.cache;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        try {
            // The 1 given to CallSnapshotListener marks the callee side; OutgoingCallsWatcher
            // passes 0. With no orderBy, which 100 documents arrive follows Firestore's default
            // order.
            this.firestore.collection("calls").whereEqualTo("calleeUid", chatRepository.currentUid).limit(100L).addSnapshotListener(new CallSnapshotListener(chatRepository, 1));
        } catch (Exception e) {
            // Listener registration is best-effort; failures are ignored.
        }
        return r_2.a;
    }
}
