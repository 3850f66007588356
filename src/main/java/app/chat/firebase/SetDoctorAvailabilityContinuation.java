/*
 * Keeps a suspended ChatRepository.setDoctorAvailability call's state: the resume value, the
 * resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.setDoctorAvailability}. */
public final class SetDoctorAvailabilityContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SetDoctorAvailabilityContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Sets label's sign bit, with its low bits still holding the resume point, and re-enters
     * setDoctorAvailability with false and this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.setDoctorAvailability(false, this);
    }
}
