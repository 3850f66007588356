/*
 * invokeSuspend records the resumed value, sets the sign bit of stateFlags and calls
 * uploadAttachment on the owning ChatRepository with three nulls and this object. L$0 holds a
 * ChatRepository apart from this$0.
 */
package app.chat.firebase;

import com.google.firebase.storage.StorageReference;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.uploadAttachment. L$1 to L$3 keep its strings and L$4 the
 * StorageReference across suspension.
 */
public final class StorageUploadContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public StorageReference L$4;
    public Object result;
    public int stateFlags;
    public final ChatRepository this$0;

    public StorageUploadContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
            super(continuation);
            this.this$0 = chatApiClient;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // stateFlags 4 becomes -2147483644, and the low bits survive the OR.
            this.stateFlags |= Integer.MIN_VALUE;
            return this.this$0.uploadAttachment(null, null, null, this);
        }
    }
