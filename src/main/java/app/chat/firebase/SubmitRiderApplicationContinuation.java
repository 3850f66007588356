/*
 * Carries a suspended ChatRepository.submitRiderApplication call across resumes: the resume value,
 * the resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.submitRiderApplication}. */
public final class SubmitRiderApplicationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SubmitRiderApplicationContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Stores the resume value, ORs Integer.MIN_VALUE into label and calls submitRiderApplication
     * again with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.submitRiderApplication(null, this);
    }
}
