/*
 * Tap handler that starts voice recording, requesting the microphone permission first when it is
 * not held. It does nothing if skipCheck is set or micState is already true. Otherwise a granted
 * RECORD_AUDIO permission goes straight to startVoiceRecording with the three states, and a
 * missing one launches the permission request instead.
 */
package app.chat.ui2;

import android.content.Context;

import activityresult.ActivityLauncherCallback;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import compat.ForegroundServiceStarter;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class RecordAudioPermissionAction implements Function0 {
    public final boolean skipCheck;
    public final Context context;
    public final ActivityLauncherCallback permissionLauncher;
    public final MutableState<Boolean> micState;
    public final MutableState<Boolean> pendingState;
    public final ChatViewModel viewModel;
    public final MutableState<Boolean> recordingState;

    public RecordAudioPermissionAction(boolean z10, Context context, ActivityLauncherCallback activityLauncherCallback, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, ChatViewModel chatViewModel, MutableState<Boolean> mutableState3) {
        this.skipCheck = z10;
        this.context = context;
        this.permissionLauncher = activityLauncherCallback;
        this.micState = mutableState;
        this.pendingState = mutableState2;
        this.viewModel = chatViewModel;
        this.recordingState = mutableState3;
    }

    @Override
    public final Object invoke() {
        if (this.skipCheck) {
            return Unit.INSTANCE;
        }
        MutableState<Boolean> mutableState = this.micState;
        List list = ChatMessageContent.quickReactionEmojis;
        // A true micState means recording is already marked active, so a second tap does nothing.
        if (mutableState.getValue().booleanValue()) {
            return Unit.INSTANCE;
        }
        Context context = this.context;
        // checkSelfPermission returns 0 for granted, matching PackageManager.PERMISSION_GRANTED;
        // any other result takes the launcher path.
        if (ForegroundServiceStarter.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
            ChatMessageContent.startVoiceRecording(this.pendingState, this.recordingState, this.micState, context, this.viewModel);
        } else {
            // This branch only requests the permission; recording does not start during this call.
            this.permissionLauncher.launch("android.permission.RECORD_AUDIO");
        }
        return Unit.INSTANCE;
    }
}
