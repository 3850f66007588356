/*
 * Resumes ChatRepository.upsertConversationSummary after a suspension: invokeSuspend stores the
 * outcome, sets label's sign bit and re-enters the method with null strings, 0L and this object,
 * which carries the three saved strings, the saved long and savedRepository.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WStepContinuation extends ContinuationImpl {
    public int label;
    public ChatRepository savedRepository;
    public String savedFirstArg;
    public String savedSecondArg;
    public String savedThirdArg;
    public long savedLongArg;
    public Object result;
    public final ChatRepository repository;

    public WStepContinuation(ChatRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.repository.upsertConversationSummary(null, null, null, 0L, this);
    }
}
