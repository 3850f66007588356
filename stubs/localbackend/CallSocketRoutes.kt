// Part of the stand-in for the app's own REST backend (not to be had here): the call-signaling
// WebSocket (/ws/calls, upgraded by okhttp3 MockWebServer). Each signed-in user's open socket is
// kept under the uid its bearer token names; every event a user sends goes on to the user it names
// (a call offer's calleeUid, else the other side of the offered call), an offer with the sender as
// callerUid. An offer to a user with no open socket is answered with callee_offline.
package localbackend

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object CallSocketRoutes {
    private val sockets = ConcurrentHashMap<String, WebSocket>()

    /** The caller and callee of each offered call, by call id. */
    private val parties = ConcurrentHashMap<String, Pair<String, String>>()

    fun handle(request: RecordedRequest, uid: String?): MockResponse? {
        if (request.path?.substringBefore('?') != "/ws/calls") return null
        if (uid == null) return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { sockets[uid] = webSocket }

            override fun onMessage(webSocket: WebSocket, text: String) = relay(uid, JSONObject(text), webSocket)

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                sockets.remove(uid, webSocket)
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(uid, webSocket) }
        })
    }

    private fun relay(from: String, event: JSONObject, sender: WebSocket) {
        val callId = event.optString("callId")
        val offer = event.optString("type") == "call_offer"
        if (offer) parties[callId] = from to event.optString("calleeUid")
        val (caller, callee) = parties[callId] ?: return
        val to = if (from == caller) callee else caller
        val socket = sockets[to]
        if (socket != null) socket.send((if (offer) event.put("callerUid", from) else event).toString())
        else if (offer) sender.send(JSONObject().put("type", "callee_offline").put("callId", callId).toString())
    }
}
