/*
 * Carries the suspended state of EntityMapper.emit: value takes the result the coroutine is
 * resumed with, stateFlags the progress flags. Whenever it resumes, it calls emit again with null
 * and itself as continuation.
 */
package app.chat.local;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation4 extends ContinuationImpl {
    public final EntityMapper collector;
    public int stateFlags;
    public Object value;

    public EmitContinuation4(EntityMapper entityMapper, Continuation continuation) {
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
