/*
 * Keeps a suspended ChatRepository.saveBpReading call's state: the resume value, the resume point
 * and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.saveBpReading}. */
public final class SaveBpReadingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SaveBpReadingContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * ORing in Integer.MIN_VALUE leaves label's low 31 bits intact, so 1 becomes 0x80000001; then
     * saveBpReading is re-entered with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.saveBpReading(null, this);
    }
}
