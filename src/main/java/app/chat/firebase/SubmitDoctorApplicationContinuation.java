/*
 * Keeps a suspended ChatRepository.submitDoctorApplication call's state: the resume value, the
 * resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.submitDoctorApplication}. */
public final class SubmitDoctorApplicationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SubmitDoctorApplicationContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Sets label's sign bit without touching its low bits, then re-enters submitDoctorApplication
     * with four nulls and this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.submitDoctorApplication(null, null, null, null, this);
    }
}
