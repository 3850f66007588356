/*
 * Resumes ChatRepository.searchMessages after a suspension: the outcome is stored in result first,
 * label's sign bit is set, and searchMessages is re-entered with null arguments and this object.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatRepository repository;

    public VStepContinuation(ChatRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.repository.searchMessages(null, null, this);
    }
}
