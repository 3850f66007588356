/*
 * Toggles local video during a call, with kind choosing between two ways of handling video that is
 * off. In both, videoOn true flips muteState and passes the new value to the Agora RtcEngine when
 * one exists. With video off, kind 0 sends an upgrade request unless one is already pending. Any
 * other kind enables media and joins the call itself.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.CallInfo;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import app.chat.firebase.CallEngine;
import kotlin.jvm.functions.Function0;
import io.agora.rtc2.RtcEngine;
import app.chat.viewmodel.ChatViewModel;

public final class VideoToggleAction implements Function0 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final CallInfo callInfo;
    public final MutableState videoOn;
    public final MutableState muteState;

    public VideoToggleAction(ChatViewModel chatViewModel, CallInfo callInfo, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.viewModel = chatViewModel;
        this.callInfo = callInfo;
        this.videoOn = mutableState;
        this.muteState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return toggleVideoOrRequest(this.viewModel, this.callInfo, this.videoOn, this.muteState);
            default:
                // Any kind other than 0 uses the join variant.
                return toggleVideoOrJoin(this.viewModel, this.callInfo, this.videoOn, this.muteState);
        }
    }

    // With video on, toggles the local video mute; otherwise asks the peer for a video upgrade.
    private static Unit toggleVideoOrRequest(ChatViewModel viewModel, CallInfo callInfo, MutableState videoOn, MutableState isMuted) {
        if (((Boolean) videoOn.getValue()).booleanValue()) {
            // The flip happens first and the engine reads the flipped value back. If the value was
            // false it becomes true, so muteLocalVideoStream(true) follows.
            isMuted.setValue(!((Boolean) isMuted.getValue()).booleanValue());
            RtcEngine rtcEngine = viewModel.getCallManager().engine;
            // With no engine, only the state changes.
            if (rtcEngine != null) {
                rtcEngine.muteLocalVideoStream(((Boolean) isMuted.getValue()).booleanValue());
            }
        } else if (((Boolean) viewModel.getVideoRequestPending().getValue()).booleanValue()) {
            viewModel.showError("Video request already sent \u2014 waiting for their response");
        } else {
            viewModel.requestVideoUpgrade(callInfo.getId());
        }
        return Unit.INSTANCE;
    }

    // With video on, toggles the local video mute; otherwise turns video on and joins the call.
    private static Unit toggleVideoOrJoin(ChatViewModel viewModel, CallInfo callInfo, MutableState videoOn, MutableState isMuted) {
        if (((Boolean) videoOn.getValue()).booleanValue()) {
            CallEngine callEngine = viewModel.getCallManager();
            isMuted.setValue(!((Boolean) isMuted.getValue()).booleanValue());
            RtcEngine rtcEngine = callEngine.engine;
            if (rtcEngine != null) {
                rtcEngine.muteLocalVideoStream(((Boolean) isMuted.getValue()).booleanValue());
            }
        } else {
            CallEngine callEngine2 = viewModel.getCallManager();
            // The state is set to video on and unmuted before enableCallMedia and joinCall are
            // called, so it already reads that way when they run.
            videoOn.setValue(Boolean.TRUE);
            isMuted.setValue(Boolean.FALSE);
            callEngine2.enableCallMedia();
            viewModel.joinCall(callInfo.getId());
        }
        return Unit.INSTANCE;
    }
}
