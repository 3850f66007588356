/*
 * Holds a suspended ChatRepository.createChannel call's state, including a Firestore
 * DocumentReference kept across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.firestore.DocumentReference;

/** Continuation state for {@code ChatRepository.createChannel}. */
public final class CreateChannelContinuation extends ContinuationImpl {
    /**
     * This class never assigns it, so it is null until set elsewhere.
     */
    public DocumentReference documentRef;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public CreateChannelContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Stores the resume value, flags label and calls createChannel again with this object as its
     * continuation.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.createChannel(null, null, null, this);
    }
}
