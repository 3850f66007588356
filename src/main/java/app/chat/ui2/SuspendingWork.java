/*
 * Holds the saved progress of one CallActions.resolveVoiceUrl call so that the call can be
 * resumed.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link CallActions#resolveVoiceUrl}.
 */
public final class SuspendingWork  extends  ContinuationImpl  {

    public int label;

    public Object result;

    public ChatViewModel chatClient;

    public String pendingName;

    public String pendingText;
    public SuspendingWork(Continuation $completion) {
        super($completion);
    }
    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit keeps label's low bits. Re-entry passes null for the five leading
        // arguments, so only this object carries the saved state.
        label |= Integer.MIN_VALUE;
        return CallActions.resolveVoiceUrl(null,null,null,null,null, this);
    }
}
