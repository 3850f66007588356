/*
 * Reacts to app lifecycle events by driving the static state in CallSocketManager. On ON_STOP it
 * marks the app as in background, cancels any pending reconnect job and disconnects. On ON_START
 * it reconnects only if the manager was started and the socket is down. Both handlers swallow
 * every Exception, so a failure partway through leaves the fields as far as the steps got.
 */
package app.chat.ui;

import app.assistant.CallSocketManager;

public final class AppLifecycleObserver implements androidx.lifecycle.LifecycleObserver {

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        try {
            CallSocketManager.inBackground = true;
            kotlinx.coroutines.Job reconnectJob = CallSocketManager.reconnectJob;
            if (reconnectJob != null) {
                reconnectJob.cancel(null);
            }
            CallSocketManager.disconnect();
        } catch (Exception ignored) { }
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        try {
            // If started is false, this handler does nothing, so inBackground keeps the value the
            // last stop gave it.
            if (CallSocketManager.started) {
                CallSocketManager.inBackground = false;
                // Reconnect only when the socket is not already up.
                if (!CallSocketManager.connected || CallSocketManager.socket == null) {
                    CallSocketManager.reconnectAttempts.set(0);
                    kotlinx.coroutines.Job reconnectJob = CallSocketManager.reconnectJob;
                    if (reconnectJob != null) {
                        reconnectJob.cancel(null);
                    }
                    CallSocketManager.connect();
                }
            }
        } catch (Exception ignored) { }
    }
}
