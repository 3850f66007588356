/*
 * Keeps a suspended ChatRepository.signOutUser call's state, including a repository reference
 * saved across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.signOutUser}. */
public final class SignOutUserContinuation extends ContinuationImpl {
    /**
     * Null until something outside this class assigns it.
     */
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SignOutUserContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Flags label and re-enters signOutUser, whose only argument is this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.signOutUser(this);
    }
}
