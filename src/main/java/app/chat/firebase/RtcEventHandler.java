package app.chat.firebase;

import io.agora.rtc2.IRtcEngineEventHandler;

import app.chat.ui.SystemBarsEffect;
import jobs.ActiveJob;
import jobs.RunningState;
import app.chat.ui2.ChatStateAction;
import screens.MessageCallback;

/**
 * Passes Agora engine events on to optional callbacks on AgoraCallEngine. Any callback left null
 * is skipped.
 */
public final class RtcEventHandler extends IRtcEngineEventHandler {
    public final AgoraCallEngine this$0;

    public RtcEventHandler(AgoraCallEngine agoraCallEngine) {
        this.this$0 = agoraCallEngine;
    }

    @Override
    public void onError(int i) {
        MessageCallback function1 = this.this$0.errorCallback;
        if (function1 != null) {
            function1.invoke("Agora live error " + i);
        }
    }

    @Override
    public void onJoinChannelSuccess(String str, int i, int i2) {
        ActiveJob activeJob = this.this$0.coroutineScope;
        if (activeJob != null) {
            // Only a job still in RunningState receives the result. A job past that state is left
            // untouched.
            if (!(activeJob.getState() instanceof RunningState)) {
                activeJob = null;
            }
            if (activeJob != null) {
                activeJob.setResult(Boolean.TRUE);
            }
        }
        // The participant callback fires on every successful join, whether or not a job was
        // completed.
        ChatStateAction chatStateAction = this.this$0.participantCallback;
        if (chatStateAction != null) {
            chatStateAction.invoke();
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int i, int i2, int i3, int i4) {
        SystemBarsEffect systemBarsEffect = this.this$0.firstFrameCallback;
        if (systemBarsEffect != null) {
            // Only the first argument, the remote user id, is passed on; the other three values
            // are dropped.
            systemBarsEffect.invoke(i);
        }
    }

    /**
     * A remote user going offline triggers no callback.
     */
    @Override
    public void onUserOffline(int i, int i2) {
    }

    @Override
    public void onConnectionStateChanged(int i, int i2) {
        // State 4 reports a reconnect attempt and state 5 a lost connection. Every other state
        // returns without notifying.
        if (i != 4) {
            if (i != 5) {
                return;
            }
            MessageCallback function1 = this.this$0.endCallback;
            if (function1 != null) {
                function1.invoke("Connection lost — check your network");
                return;
            }
            return;
        }
        MessageCallback function12 = this.this$0.endCallback;
        if (function12 != null) {
            function12.invoke("Network hiccup — reconnecting…");
        }
    }
}
