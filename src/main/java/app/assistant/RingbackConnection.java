/*
 * Represents one call in the Android telecom framework and reports its lifecycle to the callbacks
 * held by DrariToConnectionService. On answer, reject and disconnect, it calls the matching
 * callback with the call id when one is set. Every ending path marks the connection disconnected,
 * destroys it and removes it from connectionsById under the same id.
 */
package app.assistant;

import android.content.Context;
import android.telecom.Connection;
import android.telecom.DisconnectCause;

import com.drarito.chat.service.DrariToConnectionService;

import kotlin.jvm.functions.Function1;


public final class RingbackConnection extends Connection {
    /**
     * Set only by disconnectWithCause, where it makes repeat calls return without effect.
     */
    public volatile boolean disconnected;
    public final String callId;

    public RingbackConnection(Context context, String callId, boolean video) {
        this.callId = callId;
        // 128 marks the connection as self-managed; an audio call then gets capabilities 0|2 = 2
        // and a video call 3840|2 = 3842.
        this.setConnectionProperties(128);
        // video calls additionally advertise the video capabilities
        this.setConnectionCapabilities((video ? 3840 : 0) | 2);
        this.setAudioModeIsVoip(true);
    }

    /**
     * Ends the call without invoking any callback. cause is a DisconnectCause code, for example 2
     * for a local hang-up.
     */
    public final void disconnectWithCause(int cause) {
        if (this.disconnected) {
            return;
        }

        this.disconnected = true;
        this.setDisconnected(new DisconnectCause(cause));
        this.destroy();
        DrariToConnectionService.connectionsById.remove(this.callId);
    }

    @Override
    public final void onAbort() {
        // Routes through onDisconnect so that an aborted call still fires the disconnect callback.
        this.onDisconnect();
    }

    @Override
    public final void onAnswer() {
        // Marks the connection active before the answer callback is notified with the call id.
        this.setActive();
        Function1 callback = DrariToConnectionService.onAnswerCallback;
        if (callback != null) {
            callback.invoke(this.callId);
        }
    }

    @Override
    public final void onDisconnect() {
        Function1 callback = DrariToConnectionService.onDisconnectCallback;
        String callId = this.callId;
        if (callback != null) {
            callback.invoke(callId);
        }

        // DisconnectCause 2 records a local hang-up.
        this.setDisconnected(new DisconnectCause(2));
        this.destroy();
        DrariToConnectionService.connectionsById.remove(callId);
    }

    @Override
    public final void onReject() {
        Function1 callback = DrariToConnectionService.onRejectCallback;
        String callId = this.callId;
        if (callback != null) {
            callback.invoke(callId);
        }

        // DisconnectCause 6 records a rejected call.
        this.setDisconnected(new DisconnectCause(6));
        this.destroy();
        DrariToConnectionService.connectionsById.remove(callId);
    }
}
