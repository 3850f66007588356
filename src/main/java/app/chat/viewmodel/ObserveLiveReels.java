/*
 * Attaches a Firestore snapshot listener to the live_reels documents whose status equals "live"
 * and passes every snapshot to a FirestoreListener built on the view model with 4. Failures during
 * setup are logged rather than thrown.
 */
package app.chat.viewmodel;

import app.chat.local.StorefrontScreensKt;
import app.chat.util.LogHelper;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ObserveLiveReels extends SuspendLambda implements Function2 {
    public final ChatViewModel this$0;

    public ObserveLiveReels(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveLiveReels(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Like create, this runs the body on a new instance; its result is dropped and Unit is
        // returned.
        ObserveLiveReels observeLiveReels = (ObserveLiveReels) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observeLiveReels.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        // An exception from getting the Firestore instance or attaching the listener is caught and
        // its message is logged with the ChatAppLive label, so the coroutine still completes with
        // Unit.
        try {
            Query whereEqualTo = FirebaseFirestore.getInstance().collection("live_reels").whereEqualTo("status", "live");
            whereEqualTo.addSnapshotListener(new FirestoreListener(this.this$0, 4));
        } catch (Exception e) {
            LogHelper.logError("observeLiveReels failed: ", e.getMessage(), "ChatAppLive");
        }
        return Unit.INSTANCE;
    }
}
