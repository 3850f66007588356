/*
 * Stores what EntityMapper.emit needs while it is suspended, namely the resumed result in value
 * and the progress flags in stateFlags. Resuming re-enters emit with null and this same
 * continuation object.
 */
package app.chat.local;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation3 extends ContinuationImpl {
    public final EntityMapper collector;
    public int stateFlags;
    public Object value;

    public EmitContinuation3(EntityMapper entityMapper, Continuation continuation) {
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
