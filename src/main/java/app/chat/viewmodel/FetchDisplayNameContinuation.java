/*
 * Keeps the resume point and resume value for ChatViewModel.fetchDisplayName and re-enters that
 * method on resumption.
 */
package app.chat.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchDisplayNameContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatViewModel viewModel;

    public FetchDisplayNameContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE flags the resumption in the high bit without disturbing the
        // resume point held in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchDisplayName(null, this);
    }
}
