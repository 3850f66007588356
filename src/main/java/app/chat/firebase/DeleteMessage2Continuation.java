/*
 * Holds a suspended ChatRepository.deleteMessage2 call's state, with a saved repository reference
 * and a Firestore DocumentReference kept across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.firestore.DocumentReference;

/** Continuation state for {@code ChatRepository.deleteMessage2}. */
public final class DeleteMessage2Continuation extends ContinuationImpl {
    /**
     * This field and documentRef both start null, and this class never assigns them.
     */
    public ChatRepository cachedRepository;
    public DocumentReference documentRef;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public DeleteMessage2Continuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Saves the resume value, sets label's sign bit and re-enters deleteMessage2 with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.deleteMessage2(null, null, this);
    }
}
