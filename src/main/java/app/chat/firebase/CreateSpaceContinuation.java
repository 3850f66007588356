/*
 * Holds a suspended ChatRepository.createSpace call's state, including a Firestore
 * DocumentReference saved across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.firestore.DocumentReference;

/** Continuation state for {@code ChatRepository.createSpace}. */
public final class CreateSpaceContinuation extends ContinuationImpl {
    /**
     * Never set in this class, so it is null until assigned from outside.
     */
    public DocumentReference documentRef;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public CreateSpaceContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Re-enters createSpace with this object after recording the resume value and flagging label;
     * the long passed is 0 and the boolean is false.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.createSpace(null, null, 0L, false, this);
    }
}
