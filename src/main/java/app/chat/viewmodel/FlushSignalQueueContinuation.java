/*
 * Resumes the static ChatViewModel.flushSignalQueue for its owning view model after a suspension.
 * The resume value is stored and label is flagged before the call. This class never writes the
 * iterator or viewModel fields.
 */
package app.chat.viewmodel;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlushSignalQueueContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public Iterator iterator;
    public int label;
    public Object value;
    public final ChatViewModel owner;

    public FlushSignalQueueContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.value = $result;
        // The sign bit marks a resumed frame, and the low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        // The owner is passed explicitly because flushSignalQueue is static.
        return ChatViewModel.flushSignalQueue(this.owner, this);
    }
}
