/*
 * Has fields for the int I$0, a CallEngine in L$0, two strings, an RtcEngine and
 * ChannelMediaOptions, beside result. invokeSuspend stores the resumed value, sets the sign bit of
 * stateFlags and calls joinPreview with two nulls, 0, two nulls and itself.
 */
package app.chat.firebase;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcEngine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JoinPreviewContinuation extends ContinuationImpl {
    public int I$0;
    public CallEngine L$0;
    public String L$1;
    public String L$2;
    public RtcEngine L$3;
    public ChannelMediaOptions L$4;
    public Object result;
    public int stateFlags;
    public final CallEngine this$0;

    public JoinPreviewContinuation(CallEngine callEngine, ContinuationImpl continuation) {
            super(continuation);
            this.this$0 = callEngine;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.stateFlags |= Integer.MIN_VALUE;
            return this.this$0.joinPreview(null, null, 0, null, null, this);
        }
    }
