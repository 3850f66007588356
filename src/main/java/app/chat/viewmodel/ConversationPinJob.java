/*
 * Pins or unpins the active conversation for the current user in Firestore, as a coroutine body
 * launched with a pin time. A positive time is stored under the user's key in the pinnedBy map;
 * zero or a negative time removes that key. The view model supplies both the conversation id and
 * the uid when the body runs.
 */
package app.chat.viewmodel;

import kotlin.ResultKt;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConversationPinJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel this$0;
    public final long $pinTime;

    public ConversationPinJob(ChatViewModel chatViewModel, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
        this.$pinTime = j;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new ConversationPinJob(this.this$0, this.$pinTime, continuation);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh copy holding the same view model and pin time, then starts it
        // with Unit as the resume value.
        return ((ConversationPinJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ChatViewModel chatViewModel = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            String activeConversationId = chatViewModel.getActiveConversationId();
            // With no active conversation (empty id), neither branch runs and nothing is written.
            if (activeConversationId.length() > 0) {
                long j = this.$pinTime;
                // For example, pinTime 5000 writes pinnedBy.u1 = 5000, while pinTime 0 or -1 takes
                // the delete branch. A non-positive time therefore acts as the unpin request.
                if (j > 0) {
                    FirebaseFirestore.getInstance().collection("conversations").document(activeConversationId)
                            .update("pinnedBy.".concat(chatViewModel.getCurrentUid2()), new Long(j));
                } else {
                    // FieldValue.delete removes only the nested pinnedBy.<uid> key, not the whole
                    // map. The delete is sent through the map form of update, using the same
                    // dotted path as the set branch.
                    Map map = MapsKt.mapOf(new Pair("pinnedBy.".concat(chatViewModel.getCurrentUid2()), FieldValue.delete()));
                    FirebaseFirestore.getInstance().collection("conversations").document(activeConversationId).update(map);
                }
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
