/*
 * invokeSuspend stores the resumed value in result, turns on the sign bit of stateFlags and calls
 * searchUsers on the owning ChatRepository with null and this object.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.searchUsers. L$0 keeps one string across the suspension.
 */
public final class SearchUsersContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int stateFlags;
    public final ChatRepository this$0;

    public SearchUsersContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
            super(continuation);
            this.this$0 = chatApiClient;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // stateFlags 1 becomes -2147483647, and a second OR leaves it there.
            this.stateFlags |= Integer.MIN_VALUE;
            return this.this$0.searchUsers(null, this);
        }
    }
