/*
 * Has fields for the ints I$0 and I$1, the boolean Z$0, a CallEngine, two strings, an RtcEngine,
 * ChannelMediaOptions and a long array, beside result. invokeSuspend stores the resumed value,
 * sets the sign bit of stateFlags and calls joinCall with two nulls, 0, false, two nulls and
 * itself.
 */
package app.chat.firebase;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcEngine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JoinChannelContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public boolean Z$0;
    public CallEngine L$0;
    public String L$1;
    public String L$2;
    public RtcEngine L$3;
    public ChannelMediaOptions L$4;
    public long[] L$5;
    public Object result;
    public int stateFlags;
    public final CallEngine this$0;

    public JoinChannelContinuation(CallEngine callEngine, ContinuationImpl continuation) {
            super(continuation);
            this.this$0 = callEngine;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.stateFlags |= Integer.MIN_VALUE;
            return this.this$0.joinCall(null, null, 0, false, null, null, this);
        }
    }
