/*
 * Holds the resume point and resume value for MessageListCollector.handleMessages and re-enters it
 * on resumption.
 */
package app.chat.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Continuation state for {@link MessageListCollector#handleMessages}.
 */
public final class HandleMessagesContinuation extends ContinuationImpl {
    public MessageListCollector collector;
    public Object value;
    public int label;
    /**
     * owner is fixed at construction and is the collector that resumption calls back; collector is
     * a separate slot that this class never writes.
     */
    public final MessageListCollector owner;

    public HandleMessagesContinuation(MessageListCollector messageListCollector, Continuation continuation) {
        super(continuation);
        this.owner = messageListCollector;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.value = $result;
        // The high bit is the resumed-frame marker, and the resume point stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleMessages(null, this);
    }
}
