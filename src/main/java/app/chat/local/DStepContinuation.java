/*
 * Resumes ChatRepository.saveConversation after a suspension by storing the outcome, setting
 * label's sign bit, and re-entering the repository with this object as its continuation, which
 * carries the three saved fields.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DStepContinuation extends ContinuationImpl {
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public int label;
    public Object result;
    public final ChatRepository repository;

    public DStepContinuation(ChatRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveConversation(null, this);
    }
}
