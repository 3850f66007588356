/*
 * Adds or removes the current user's uid in the readReceiptsDisabled array of the active
 * conversation's Firestore document, as a coroutine body. A true flag adds the uid to that array
 * and a false flag removes it, so true places the user in the disabled list. The view model
 * supplies the conversation id and uid when the body runs.
 */
package app.chat.viewmodel;

import kotlin.ResultKt;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadReceiptsToggleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel this$0;
    public final boolean $enabled;

    public ReadReceiptsToggleJob(ChatViewModel chatViewModel, boolean z, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
        this.$enabled = z;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new ReadReceiptsToggleJob(this.this$0, this.$enabled, continuation);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadReceiptsToggleJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ChatViewModel chatViewModel = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            String activeConversationId = chatViewModel.getActiveConversationId();
            // With no active conversation (empty id), nothing is sent.
            if (activeConversationId.length() > 0) {
                // arrayUnion adds only elements not already present, so repeating the call leaves
                // one entry. For example, [u2] becomes [u2, u1] and stays that way on a second
                // call.
                if (this.$enabled) {
                    FirebaseFirestore.getInstance().collection("conversations").document(activeConversationId)
                            .update("readReceiptsDisabled", FieldValue.arrayUnion(chatViewModel.getCurrentUid2()));
                } else {
                    // arrayRemove deletes every occurrence of the uid and changes nothing if it is
                    // absent. For example, [u2, u1] becomes [u2]. Neither update's Task is
                    // awaited, so only errors thrown synchronously reach the empty catch.
                    FirebaseFirestore.getInstance().collection("conversations").document(activeConversationId)
                            .update("readReceiptsDisabled", FieldValue.arrayRemove(chatViewModel.getCurrentUid2()));
                }
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
