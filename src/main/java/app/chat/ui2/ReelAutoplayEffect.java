/*
 * Coroutine body that acts on the auto-play flag at most once. It reads autoPlayState, and if it
 * is true, sets it to false and calls ReelScreensKt.downloadReel with the reel, view model,
 * context, the e.j_2 value, the mute state and true. create copies all six captured values into a
 * new instance per run, and invoke chains create with invokeSuspend.
 */
package app.chat.ui2;

import android.content.Context;

import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;

import com.drarito.chat.data.model.Reel;

import java.util.List;

public final class ReelAutoplayEffect extends a7.SuspendLambda implements h7.Function2 {
    public final D0.MutableState autoPlayState;
    public final Reel reel;
    public final ChatViewModel playerController;
    public final Context context;
    public final e.j_2 mediaPlayer;
    public final D0.MutableState muteState;


    public ReelAutoplayEffect(D0.MutableState autoPlayState, Reel reel, ChatViewModel controller, Context context, e.j_2 launcher, D0.MutableState muteState, Y6.Continuation dVar) {
        super(2, dVar);
        this.autoPlayState = autoPlayState;
        this.reel = reel;
        this.playerController = controller;
        this.context = context;
        this.mediaPlayer = launcher;
        this.muteState = muteState;
    }

    @Override
    public final Y6.Continuation create(Object obj, Y6.Continuation dVar) {
        return new ReelAutoplayEffect(
                this.autoPlayState, this.reel, this.playerController,
                this.context, this.mediaPlayer, this.muteState, dVar
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelAutoplayEffect) create((z8.CoroutineScope) obj, (Y6.Continuation) obj2)).invokeSuspend(U6.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z6.CoroutineSingletons coroutineSingletons = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        // Touches the screen-level defaults so they are initialised before use.
        List filterPresets = ReelScreensKt.filterPresets;
        // The flag is cleared before the call, so any rerun of this effect skips it, including a
        // rerun after downloadReel throws.
        if (((Boolean) this.autoPlayState.getValue()).booleanValue()) {
            this.autoPlayState.setValue(false);
            ReelScreensKt.downloadReel(
                    this.reel, this.playerController, this.context,
                    this.mediaPlayer, this.muteState, true
            );
        }
        // Returns without suspending, so the whole effect completes in one step.
        return U6.Unit.INSTANCE;
    }
}
