/*
 * Reacts to the call socket closing by setting CallSocketManager's reconnect flag and then
 * invoking its lost-connection handling.
 */
package app.assistant;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class SessionSocketListener extends WebSocketListener {
    @Override
    public final void onClosed(WebSocket socket, int code, String reason) {
        long[] backoffDelays = CallSocketManager.backoffDelays;
        boolean reconnecting = false;
        // Only close code 4001 sets reconnecting; any other code clears it before
        // handleConnectionLost runs.
        if (code == 4001) {
            reconnecting = true;
        }

        CallSocketManager.reconnecting = reconnecting;
        CallSocketManager.handleConnectionLost();
    }
}
