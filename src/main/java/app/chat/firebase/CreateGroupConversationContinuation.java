/*
 * Holds a suspended ChatRepository.createGroupConversation call's state, with a Firestore
 * DocumentReference carried across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.firestore.DocumentReference;

/** Continuation state for {@code ChatRepository.createGroupConversation}. */
public final class CreateGroupConversationContinuation extends ContinuationImpl {
    /**
     * Not assigned by this class, so it stays null until set from outside.
     */
    public DocumentReference documentRef;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public CreateGroupConversationContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Stores the resume value, sets the sign bit of label while keeping its low resume-point bits,
     * and re-enters createGroupConversation with five null arguments and this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.createGroupConversation(null, null, null, null, null, this);
    }
}
