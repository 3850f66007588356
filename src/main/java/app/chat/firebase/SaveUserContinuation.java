/*
 * invokeSuspend keeps the resumed value in result, sets the top bit of stateFlags and calls
 * saveUser on the owning ChatRepository with null and itself. L$0 is a ChatRepository field
 * separate from this$0.
 */
package app.chat.firebase;

import com.drarito.chat.data.model.User;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.saveUser. L$1 holds the User and L$2 a string kept across
 * suspension.
 */
public final class SaveUserContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public User L$1;
    public String L$2;
    public Object result;
    public int stateFlags;
    public final ChatRepository this$0;

    public SaveUserContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
            super(continuation);
            this.this$0 = chatApiClient;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // stateFlags 3 becomes -2147483645.
            this.stateFlags |= Integer.MIN_VALUE;
            return this.this$0.saveUser(null, this);
        }
    }
