/*
 * Keeps a suspended ChatRepository.updateMerchantProfile call's state: the resume value, the
 * resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.updateMerchantProfile}. */
public final class UpdateMerchantProfileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public UpdateMerchantProfileContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Unlike most methods here, updateMerchantProfile takes this object as its first argument,
     * followed by two nulls and false.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.updateMerchantProfile(this, null, null, false);
    }
}
