/*
 * Keeps one call-signaling WebSocket per process in shared mutable fields that callers set before
 * connecting and that OkHttp's listener callbacks update. connect or openSocket builds a ws or wss
 * address from baseUrl and authenticates with idToken; each text frame goes through parse and,
 * when it maps to a signal, into eventFlow. A failure of the current socket goes to
 * handleConnectionLost, which asks scheduleReconnect for a delayed openSocket when autoReconnect
 * is on and neither disconnect nor the background flag forbids it. A successful open resets the
 * attempt counter, so the backoff starts again from its first delay.
 */
package app.assistant

import android.util.Log
import app.api.resolveBaseUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The call-signaling WebSocket of the signed-in user: it sends call events as JSON
 * {"type", "callId", ...} and turns the events it receives into [CallSignal]s on [eventFlow].
 * A lost connection is retried after the delays of [backoffDelays] unless the user closed it.
 */
object CallSocketManager {
    /**
     * Sent as the Bearer token on the upgrade request; connect does nothing while it is null or
     * empty, though openSocket called directly does not check it.
     */
    @JvmField var idToken: String? = null
    @JvmField var uid: String? = null
    /**
     * The http or https base that openSocket turns into a ws or wss address; connect also does
     * nothing while it is empty.
     */
    @JvmField var baseUrl: String = ""
    /**
     * Off by default: until it is set, a lost connection is only marked lost and never retried.
     */
    @JvmField var autoReconnect = false
    /**
     * Set by disconnect and cleared by connect; handleConnectionLost and the delayed retry both
     * check it, so a retry already waiting when disconnect runs will not reopen the socket.
     */
    @JvmField var closedByUser = false
    @JvmField var started = false
    /**
     * While true, no reconnect is scheduled, and one already waiting skips openSocket when its
     * delay ends.
     */
    @JvmField var inBackground = false
    @JvmField var reconnecting = false
    @JvmField @Volatile var connected = false
    @JvmField @Volatile var socket: WebSocket? = null
    @JvmField var reconnectJob: Job? = null
    /**
     * Attempts since the last successful open; getAndIncrement in scheduleReconnect picks the
     * delay, and onOpen sets it back to zero.
     */
    @JvmField val reconnectAttempts = AtomicInteger(0)
    /**
     * Milliseconds per attempt: the first retry waits 1 s, the second 2 s, and the fifth and every
     * later one 30 s.
     */
    @JvmField val backoffDelays = longArrayOf(1_000L, 2_000L, 5_000L, 10_000L, 30_000L)

    val isConnected: Boolean get() = connected

    /**
     * SupervisorJob keeps the scope alive when one reconnect coroutine fails, so later ones can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val http = OkHttpClient.Builder().pingInterval(20, TimeUnit.SECONDS).build()
    /**
     * No replay and a 64-event buffer: tryEmit never suspends, an event that arrives while no one
     * collects is lost, and one that arrives while a slow collector already has 64 pending is
     * dropped.
     */
    private val events = MutableSharedFlow<CallSignal>(extraBufferCapacity = 64)
    val eventFlow: SharedFlow<CallSignal> = events

    @JvmStatic
    fun connect() {
        closedByUser = false
        if (idToken.isNullOrEmpty() || baseUrl.isEmpty()) return
        openSocket()
    }

    @JvmStatic
    fun openSocket() {
        started = true
        val request = Request.Builder()
            .url(resolveBaseUrl(baseUrl).replaceFirst(Regex("^http"), "ws") + "/ws/calls")
            .header("Authorization", "Bearer $idToken")
            .build()
        // The old socket is closed before the new one replaces it; its later close or failure
        // callbacks then fail the identity checks below and are ignored.
        socket?.close(1000, "closed")
        socket = http.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                connected = true
                reconnecting = false
                // A good open restarts the backoff at its first delay.
                reconnectAttempts.set(0)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Text that is not JSON is logged and skipped; a type that parse does not know
                // yields null and emits nothing.
                try { parse(JSONObject(text))?.let { events.tryEmit(it) } } catch (e: Exception) {
                    Log.w("CallWebSocketClient", "bad event: ${e.message}")
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // Only the current socket's close is handled; a socket already replaced, or nulled
                // by disconnect, is ignored.
                if (webSocket === socket) SessionSocketListener().onClosed(webSocket, code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // The same identity check applies here: a failure of a socket that was already
                // replaced does not trigger a reconnect.
                if (webSocket === socket) handleConnectionLost()
            }
        })
    }

    /** The [CallSignal] of one received event, or null for a type the app does not follow. */
    fun parse(event: JSONObject): CallSignal? {
        // optString gives "" for a missing key, so every signal gets a non-null callId even when
        // the event has none.
        val callId = event.optString("callId")
        return when (event.optString("type")) {
            "call_offer" -> IncomingCallSignal(
                callId, event.optString("callerUid"), event.optString("callerName"), event.optString("callerEmoji"),
                event.optString("callerPhoto"), event.optString("callType", "audio"), event.optString("messageId", callId)
            )
            "call_received" -> CallAnsweredSignal(callId)
            "call_answer" -> CallAcceptedSignal(callId)
            "call_reject" -> CallDeclinedSignal(callId)
            "call_busy" -> CallBusySignal(callId)
            "call_end" -> CallEndedSignal(callId, event.optString("reason", "ended"))
            "callee_offline" -> CallCalleeOfflineSignal(callId)
            "call_participants" -> CallParticipantsSignal(callId)
            "video_upgrade_answer" -> VideoRequestSignal(callId, event.optString("accepted") == "true")
            "payment" -> CallPushSignal(event.optString("chatId"), event.optLong("amount"), event.optString("messageId").ifEmpty { null })
            else -> null
        }
    }

    /** Sends one event; false when there is no open socket or it refused the frame. */
    @JvmStatic
    fun send(type: String, callId: String, vararg extras: Pair<String, Any?>): Boolean {
        val event = JSONObject().put("type", type).put("callId", callId)
        // org.json's put removes the key when its value is null, so a null extra leaves that field
        // out of the frame.
        extras.forEach { (key, value) -> event.put(key, value) }
        // False when there is no socket; OkHttp's send also returns false once the socket is
        // closing or its outgoing queue is full.
        return socket?.send(event.toString()) ?: false
    }

    @JvmStatic
    fun sendMessage(type: String, callId: String, vararg extras: Pair<String, Any?>): Boolean = send(type, callId, *extras)

    @JvmStatic
    fun disconnect() {
        // Set before closing, so a failure callback racing with the close cannot schedule a
        // reconnect.
        closedByUser = true
        reconnectJob?.cancel()
        socket?.close(1000, "closed")
        // Cleared so that callbacks from the closed socket fail the identity checks in the
        // listener.
        socket = null
        connected = false
    }

    @JvmStatic
    fun handleConnectionLost() {
        connected = false
        socket = null
        // All three conditions must hold; otherwise the socket stays down until connect or
        // openSocket is called again.
        if (autoReconnect && !closedByUser && !inBackground) scheduleReconnect()
    }

    @JvmStatic
    fun scheduleReconnect() {
        // Cancelling the pending job keeps at most one retry timer waiting.
        reconnectJob?.cancel()
        val attempt = reconnectAttempts.getAndIncrement()
        reconnectJob = scope.launch {
            // The index is capped at the last delay: attempt 0 waits 1,000 ms, and attempt 7 waits
            // 30,000 ms.
            delay(backoffDelays[minOf(attempt, backoffDelays.size - 1)])
            // Checked again after the wait, since disconnect or a move to the background may have
            // happened meanwhile.
            if (!closedByUser && !inBackground) openSocket()
        }
    }
}
