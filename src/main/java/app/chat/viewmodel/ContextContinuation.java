/*
 * Keeps the suspended state of ChatViewModel.exportWalletCsv and re-enters that method when the
 * awaited work completes. label and result carry the resume point and the delivered value; this
 * class never writes the other public fields.
 */
package app.chat.viewmodel;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextContinuation extends ContinuationImpl {
    public int label;
    public ChatViewModel viewModel;
    public Object result;
    public long startTime;
    public long endTime;
    public Context context;
    public String token;
    public final ChatViewModel owner;

    public ContextContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // OR-ing in the sign bit leaves the resume point in the low bits intact. Under the Kotlin
        // coroutine convention, it marks this frame as resumed rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.owner.exportWalletCsv(null, 0L, 0L, this);
    }
}
