/*
 * Connects a live reel screen to the call engine, then hosts or joins the stream. A missing
 * session is rejected with an error message. Otherwise the engine's error, state, status and uid
 * callbacks are pointed at the screen's MutableState holders. A host also subscribes the view
 * model to its own live_reels document before startHosting, while a viewer joins with the uid held
 * in uidState, if there is one. Whatever the engine returns from hosting or joining is stored in
 * liveInfoState.
 */
package app.chat.ui2;

import android.content.Context;

import api.ApiClient;
import app.chat.firebase.AgoraCallEngine;
import app.chat.local.ResultUtils;
import app.chat.ui.SystemBarsEffect;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.FirestoreListener;
import kotlin.Unit;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drarito.chat.data.model.LiveReelSession;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util.Logger2;
import androidx.compose.runtime.MutableState;
import strings.StringUtils;

public final class LiveReelStateJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * May be null. A null session ends the job with an error message before any callback is
     * attached.
     */
    public final LiveReelSession session;
    public final ChatViewModel viewModel;
    public final boolean isLive;
    public final Context context;
    public final MutableState errorState;
    public final MutableState statusState;
    /**
     * Holds the uid a viewer joins with; the engine's uid callback also writes to this holder.
     */
    public final MutableState uidState;
    public final MutableState liveInfoState;

    public LiveReelStateJob(LiveReelSession session, ChatViewModel viewModel, boolean z10, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.viewModel = viewModel;
        this.isLive = z10;
        this.context = context;
        this.errorState = mutableState;
        this.statusState = mutableState2;
        this.uidState = mutableState3;
        this.liveInfoState = mutableState4;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        LiveReelStateJob liveReelStateJob = (LiveReelStateJob) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        liveReelStateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MutableState mutableState3 = this.uidState;
        MutableState mutableState4 = this.liveInfoState;
        // create copies every field into a new job, so each run of invoke works on its own
        // instance over the same state holders.
        return new LiveReelStateJob(session, viewModel, isLive, context, errorState, statusState, mutableState3, mutableState4, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        MutableState errorState = this.errorState;
        LiveReelSession liveReelSession = this.session;
        if (liveReelSession == null) {
            errorState.setValue("This live session is no longer available. Go back and tap Go Live again.");
            return unit;
        }
        ChatViewModel chatViewModel = this.viewModel;
        // The engine lives on the view model, so the callbacks assigned below replace any set by
        // an earlier screen.
        AgoraCallEngine agoraCallEngine = chatViewModel.callRepository;
        // Route call engine events into the screen's state holders.
        agoraCallEngine.onError = new WatchPartyStateSetter(10, errorState);
        MutableState statusState = this.statusState;
        // State changes write both the status and error holders, so a state change can also set or
        // clear the shown error.
        agoraCallEngine.onStateChange = new ChatStateAction(statusState, errorState, 4);
        agoraCallEngine.onStatusText = new WatchPartyStateSetter(11, statusState);
        boolean z10 = this.isLive;
        MutableState mutableState = this.uidState;
        // The uid handler receives the isLive flag together with uidState.
        agoraCallEngine.onUidChange = new SystemBarsEffect(mutableState, z10);
        Context context = this.context;
        MutableState liveInfoState = this.liveInfoState;
        if (z10) {
            String liveId = liveReelSession.getLiveId();
            // A null or blank live id skips the document listener, but hosting still starts below.
            if (liveId != null && !StringUtils.isBlank(liveId)) {
                // stopPresenceListener runs before messagesListener is reassigned to the live reel
                // document listener.
                chatViewModel.stopPresenceListener();
                try {
                    // The host keeps listening to its own live reel document.
                    chatViewModel.messagesListener = FirebaseFirestore.getInstance().collection("live_reels").document(liveId)
                            .addSnapshotListener(new FirestoreListener(chatViewModel, 1));
                } catch (Exception e10) {
                    // A failure to attach the listener is only logged under the AppLive tag;
                    // hosting continues either way.
                    Logger2.logError("observeOwnLiveReel failed: ", e10.getMessage(), "AppLive");
                }
            }
            liveInfoState.setValue(agoraCallEngine.startHosting(context));
        } else {
            // If uidState is still null the viewer does not join, and liveInfoState is left as it
            // was.
            Integer num = (Integer) mutableState.getValue();
            if (num != null) {
                liveInfoState.setValue(agoraCallEngine.joinAsViewer(context, num.intValue()));
            }
        }
        return unit;
    }
}
