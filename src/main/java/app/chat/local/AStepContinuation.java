/*
 * Resumes LocalMessageRepository.collectExpiredMessages after a suspension: invokeSuspend stores
 * the outcome in result, marks label, and re-enters the repository with this object as its
 * continuation.
 */
package app.chat.local;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AStepContinuation extends ContinuationImpl {
    public long savedLong;
    public Object savedValue;
    public List savedList;
    public int label;
    public Object result;
    public final LocalMessageRepository repository;

    public AStepContinuation(LocalMessageRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets only the sign bit, so a label of 2 becomes -2147483646 with its low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.repository.collectExpiredMessages(this);
    }
}
