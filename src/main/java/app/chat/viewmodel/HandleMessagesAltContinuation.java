/*
 * Resumes MessageListCollector.handleMessages for the collector it was built with, recording the
 * resume value and flagging label first.
 */
package app.chat.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Second continuation shape paired with {@link HandleMessagesContinuation}.
 * Same delegation.
 */
public final class HandleMessagesAltContinuation extends ContinuationImpl {
    public MessageListCollector collector;
    public Object value;
    public int label;
    public final MessageListCollector owner;

    public HandleMessagesAltContinuation(MessageListCollector messageListCollector, Continuation continuation) {
        super(continuation);
        // owner is fixed at construction; collector is a separate slot that this class never
        // writes.
        this.owner = messageListCollector;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        // This class and HandleMessagesContinuation both call handleMessages with null as the
        // first argument and this object as the continuation.
        return this.owner.handleMessages(null, this);
    }
}
