/*
 * Resumes ChatViewModel.sendReply after a suspension, storing the resume value and flagging
 * label's sign bit before re-entering.
 */
package app.chat.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Continuation state for {@link ChatViewModel#sendReply}.
 */
public final class SendReplyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatViewModel owner;

    public SendReplyContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // The sign bit marks this frame as resumed, and the low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        C8.F_2 flow = ChatViewModel.sharedFlow;
        // label is flagged before this call, so sendReply sees the flagged value whenever it reads
        // this object.
        return this.owner.sendReply(null, null, null, null, null, null, 0L, this);
    }
}
