/*
 * Saves a reel's video and reports the outcome through the view model and a progress state.
 * downloadVideo receives the reel's id and video URL plus a FieldUpdater that wraps the progress
 * state. Once it returns, progress becomes 100 and a success message is shown. A SecurityException
 * or any other Exception clears progress to null and shows its own message, while an Error
 * propagates.
 */
package app.chat.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;

import com.drarito.chat.data.model.Reel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReelSaver extends SuspendLambda implements Function2 {
    public final Context $context;
    public final Reel $reel;
    public final ChatViewModel $viewModel;
    /**
     * Holds 100 after success and null after a caught failure; the FieldUpdater is also given this
     * state.
     */
    public final MutableState<Integer> $saveProgress;

    public ReelSaver(Context context, Reel reel, ChatViewModel chatViewModel, MutableState<Integer> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$reel = reel;
        this.$viewModel = chatViewModel;
        this.$saveProgress = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ChatViewModel chatViewModel = this.$viewModel;
        MutableState<Integer> mutableState = this.$saveProgress;
        // Copies all four captured values into a fresh instance for each launch.
        return new ReelSaver(this.$context, this.$reel, chatViewModel, mutableState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        try {
            // The whole download happens inside this one call; nothing in this body suspends.
            ReelScreensKt.downloadVideo(this.$context, this.$reel.getId(), this.$reel.getVideoUrl(), new FieldUpdater(1, this.$saveProgress));
            // Reached only when downloadVideo returns normally, so an exception skips both this
            // write and the success message.
            this.$saveProgress.setValue(new Integer(100));
            // The success text also goes through showError, the same call that the failure
            // branches use.
            this.$viewModel.showError("Saved to Gallery → Movies → Brightly ✓");
        } catch (SecurityException unused) {
            List list = ReelScreensKt.filterPresets;
            this.$saveProgress.setValue(null);
            this.$viewModel.showError("Storage permission is needed to save reels on Android 8-9");
        } catch (Exception unused2) {
            List list2 = ReelScreensKt.filterPresets;
            this.$saveProgress.setValue(null);
            this.$viewModel.showError("Couldn't save the reel — check your connection and try again");
        }
        return Unit.INSTANCE;
    }
}
