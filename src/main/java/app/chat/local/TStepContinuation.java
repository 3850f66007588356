/*
 * Resumes ChatRepository.saveCall after a suspension: the outcome goes into result, label gets its
 * sign bit set, and the repository is re-entered with this object as continuation.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatRepository repository;

    public TStepContinuation(ChatRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveCall(null, this);
    }
}
