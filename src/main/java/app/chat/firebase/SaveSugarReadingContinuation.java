/*
 * Carries a suspended ChatRepository.saveSugarReading call across resumes: the resume value, the
 * resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.saveSugarReading}. */
public final class SaveSugarReadingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SaveSugarReadingContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Saves the value it is resumed with, flags label with its sign bit and calls saveSugarReading
     * again with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.saveSugarReading(null, this);
    }
}
