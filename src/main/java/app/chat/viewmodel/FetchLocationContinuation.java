/*
 * Resumes the static ChatViewModel.fetchCurrentLocation for its owning view model after a
 * suspension. The delivered value is stored in value; this class never writes viewModel or
 * previous.
 */
package app.chat.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchLocationContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public int label;
    public Object value;
    public Object previous;
    public final ChatViewModel owner;

    public FetchLocationContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        // The target is static, so the owner is passed explicitly together with this continuation.
        return ChatViewModel.fetchCurrentLocation(this.owner, this);
    }
}
