/*
 * Holds the suspended state of EntityMapper.emit, with value keeping what the coroutine is resumed
 * with and stateFlags its progress flags. Each resumption calls emit again, passing null and this
 * same object as its continuation.
 */
package app.chat.local;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final EntityMapper collector;
    public int stateFlags;
    public Object value;

    public EmitContinuation(EntityMapper entityMapper, Continuation continuation) {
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
