/*
 * Empties the view model's history list and its pendingUploads collection in one coroutine body
 * when history has entries. When history is already empty nothing happens, so pendingUploads is
 * left as it is in that case. The body has no suspension points and returns Unit directly.
 */
package app.chat.viewmodel;

import app.chat.local.StorefrontScreensKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PendingListClearJob extends SuspendLambda implements Function2 {
    public final ChatViewModel this$0;

    public PendingListClearJob(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new PendingListClearJob(this.this$0, continuation);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs a new instance made by create, so the same job can be launched repeatedly
        // against the same view model.
        return ((PendingListClearJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        ChatViewModel chatViewModel = this.this$0;
        ArrayList arrayList = chatViewModel.history;
        // The emptiness check on history alone decides whether either collection is cleared.
        if (!arrayList.isEmpty()) {
            List snapshot = V6.q_2.t1(arrayList);
            // The snapshot call receives history before clear runs, and history is cleared before
            // pendingUploads.
            arrayList.clear();
            chatViewModel.pendingUploads.clear();
            Iterator it = snapshot.iterator();
            if (it.hasNext()) {
                it.next().getClass();
                throw new ClassCastException();
            }
        }
        return Unit.INSTANCE;
    }
}
