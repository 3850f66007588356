/*
 * Writes the current user's mute time into a named conversation's Firestore document, as a
 * coroutine body tied to a ChatViewModel. The target id is captured at construction. So the write
 * goes to that conversation even if another one becomes active before the body runs.
 */
package app.chat.viewmodel;

import app.chat.local.StorefrontScreensKt;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConversationMuteUpdateJob extends SuspendLambda implements Function2 {
    public final String $conversationId;
    public final ChatViewModel this$0;
    public final long $muteTime;

    /**
     * The parameter order (time, continuation, id, view model) differs from the field order, and
     * create passes the values back in this same order.
     */
    public ConversationMuteUpdateJob(long j, Continuation continuation, String str, ChatViewModel chatViewModel) {
        super(2, continuation);
        this.$conversationId = str;
        this.this$0 = chatViewModel;
        this.$muteTime = j;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        ChatViewModel chatViewModel = this.this$0;
        return new ConversationMuteUpdateJob(this.$muteTime, continuation, this.$conversationId, chatViewModel);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a new instance made by create, so one instance of this job can be
        // launched more than once.
        return ((ConversationMuteUpdateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        try {
            C8.F_2 flow = ChatViewModel.sharedFlow;
            // Only the mutedBy.<uid> key changes. For example, uid u1 and muteTime 9000 write
            // mutedBy.u1 = 9000. The update's Task is not awaited; only exceptions thrown
            // synchronously reach the catch, which discards them.
            FirebaseFirestore.getInstance().collection("conversations").document(this.$conversationId)
                    .update("mutedBy.".concat(this.this$0.getCurrentUid2()), new Long(this.$muteTime));
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
