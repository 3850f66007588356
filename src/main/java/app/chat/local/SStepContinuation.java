/*
 * Resumes ChatRepository.findPeerUid after a suspension: invokeSuspend stores the outcome in
 * result, sets the sign bit of label and re-enters the repository with this object, which also
 * carries savedArg and savedRepository.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SStepContinuation extends ContinuationImpl {
    public String savedArg;
    public ChatRepository savedRepository;
    public int label;
    public Object result;
    public final ChatRepository repository;

    public SStepContinuation(ChatRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findPeerUid(null, this);
    }
}
