/*
 * Relays Agora RTC engine callbacks to optional handlers that AgoraCallEngine exposes through
 * getters, fetching each handler at event time and skipping it when it is null. A join success
 * completes the engine's join deferred with true and then calls the state-change hook. The first
 * remote video frame passes its first argument to the uid hook. Errors and connection states 4 and
 * 5 produce text for the error and status hooks.
 */
package app.chat.firebase;

import io.agora.rtc2.IRtcEngineEventHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

public final class RtcEventHandler extends IRtcEngineEventHandler {
    public final AgoraCallEngine this$0;

    public RtcEventHandler(AgoraCallEngine agoraCallEngine) {
        this.this$0 = agoraCallEngine;
    }

    @Override
    public void onError(int i) {
        Function1<String, ?> function1 = this.this$0.getOnError();
        if (function1 != null) {
            // An error code of 3 yields the text Agora live error 3.
            function1.invoke("Agora live error " + i);
        }
    }

    @Override
    public void onJoinChannelSuccess(String str, int i, int i2) {
        CompletableDeferred<Boolean> activeJob = this.this$0.getJoinDeferred();
        if (activeJob != null) {
            // Only a join still active receives the result. A completed one is left untouched.
            if (!activeJob.isActive()) {
                activeJob = null;
            }
            if (activeJob != null) {
                activeJob.complete(Boolean.TRUE);
            }
        }
        // The state-change hook runs whether or not a deferred was completed above.
        Function0<?> chatStateAction = this.this$0.getOnStateChange();
        if (chatStateAction != null) {
            chatStateAction.invoke();
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int i, int i2, int i3, int i4) {
        Function1<Integer, ?> systemBarsEffect = this.this$0.getOnUidChange();
        if (systemBarsEffect != null) {
            systemBarsEffect.invoke(i);
        }
    }

    /**
     * User-offline events are accepted and ignored.
     */
    @Override
    public void onUserOffline(int i, int i2) {
    }

    @Override
    public void onConnectionStateChanged(int i, int i2) {
        // Any state other than 4 or 5 returns without calling getOnStatusText.
        if (i != 4) {
            if (i != 5) {
                return;
            }
            Function1<String, ?> function1 = this.this$0.getOnStatusText();
            if (function1 != null) {
                function1.invoke("Connection lost — check your network");
                return;
            }
            return;
        }
        Function1<String, ?> function12 = this.this$0.getOnStatusText();
        if (function12 != null) {
            function12.invoke("Network hiccup — reconnecting…");
        }
    }
}
