/*
 * Starts a live Firestore query for reels whose expiresAt lies after the current time and sends
 * every snapshot to a FirestoreListener built on the view model with 5. The returned registration
 * is stored on the view model so that it can be removed later.
 */
package app.chat.viewmodel;

import app.chat.local.StorefrontScreensKt;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ObserveActiveReels extends SuspendLambda implements Function2 {
    public final ChatViewModel this$0;

    public ObserveActiveReels(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveActiveReels(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObserveActiveReels observeActiveReels = (ObserveActiveReels) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observeActiveReels.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        // Exceptions thrown while building the query or attaching the listener are swallowed, so
        // no registration is stored and the coroutine still returns Unit.
        try {
            // The cutoff is read once, when the query is built, so a reel that expires while the
            // listener stays attached is not dropped by this filter.
            Query whereGreaterThan = FirebaseFirestore.getInstance().collection("reels").whereGreaterThan("expiresAt", Timestamp.Companion.now());
            ListenerRegistration registration = whereGreaterThan.addSnapshotListener(new FirestoreListener(this.this$0, 5));
            // Kept under its key: a new observation removes the last listener, and so does clearing the view model.
            this.this$0.addCloseable("reelsListener", registration::remove);
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
