/*
 * Records a mute time for the current user on the active conversation's Firestore document, as a
 * coroutine body launched from a ChatViewModel. The view model supplies the conversation id and
 * uid when the body runs, not when it is created. So the write goes to whichever conversation is
 * active at that moment.
 */
package app.chat.viewmodel;

import kotlin.ResultKt;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConversationMuteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel this$0;
    public final long $muteTime;

    public ConversationMuteJob(ChatViewModel chatViewModel, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
        this.$muteTime = j;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new ConversationMuteJob(this.this$0, this.$muteTime, continuation);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create, so each launch gets its own copy of the
        // captured view model and mute time. It then runs that copy with Unit as the first resume
        // value.
        return ((ConversationMuteJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ChatViewModel chatViewModel = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            String activeConversationId = chatViewModel.getActiveConversationId();
            // An empty id means no conversation is active, and skipping it avoids building a
            // document reference with an empty path.
            if (activeConversationId.length() > 0) {
                // The dotted path changes only this user's key inside the mutedBy map. For
                // example, uid u1 with muteTime 5000 writes mutedBy.u1 = 5000 and leaves other
                // users' entries alone. The returned Task is not awaited, so the catch only sees
                // errors thrown while building the call.
                FirebaseFirestore.getInstance().collection("conversations").document(activeConversationId)
                        .update("mutedBy.".concat(chatViewModel.getCurrentUid2()), new Long(this.$muteTime));
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
