/*
 * Keeps the state of EntityMapper.emit between suspensions: value receives the resumed result and
 * stateFlags the progress flags. On each resumption it re-enters emit with a null first argument
 * and this object as the continuation.
 */
package app.chat.local;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public final EntityMapper collector;
    public int stateFlags;
    public Object value;

    public EmitContinuation2(EntityMapper entityMapper, Continuation continuation) {
        super(continuation);
        this.collector = entityMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
