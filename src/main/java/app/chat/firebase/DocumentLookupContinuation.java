/*
 * Holds a suspended ChatRepository.sendImageMessage call's state: two strings and a Firestore
 * DocumentReference saved across the suspension, plus the resume value and resume point.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.firestore.DocumentReference;

/** Continuation state for {@code ChatRepository.sendImageMessage}. */
public final class DocumentLookupContinuation extends ContinuationImpl {
    /**
     * userId, documentId and documentRef are all null until something outside this class assigns
     * them.
     */
    public String userId;
    public String documentId;
    public DocumentReference documentRef;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public DocumentLookupContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Records the resume value, sets label's sign bit and calls sendImageMessage again with this
     * object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.sendImageMessage(null, null, null, this);
    }
}
