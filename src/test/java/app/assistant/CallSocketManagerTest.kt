/*
 * Checks how CallSocketManager.parse turns socket event JSON into call signals, and that
 * sendMessage reports failure when there is no connection.
 */
package app.assistant

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallSocketManagerTest {
    /**
     * Every event carries callId "c1", and the extras add the fields specific to each type.
     */
    private fun event(type: String, vararg extras: Pair<String, Any>) =
        JSONObject().put("type", type).put("callId", "c1").also { e -> extras.forEach { e.put(it.first, it.second) } }

    @Test
    fun receivedEventsBecomeTheCallSignalsTheCallFlowFollows() {
        // A field absent from the offer comes back empty, and "c1" fills both the first and the
        // last fields.
        assertEquals(
            IncomingCallSignal("c1", "u2", "Ada", "🙂", "", "video", "c1"),
            CallSocketManager.parse(event("call_offer", "callerUid" to "u2", "callerName" to "Ada", "callerEmoji" to "🙂", "callType" to "video"))
        )
        assertEquals(CallAnsweredSignal("c1"), CallSocketManager.parse(event("call_received")))
        assertEquals(CallAcceptedSignal("c1"), CallSocketManager.parse(event("call_answer")))
        assertEquals(CallEndedSignal("c1", "ended"), CallSocketManager.parse(event("call_end")))
        // "accepted" arrives as the string "false" and still parses to false.
        assertEquals(VideoRequestSignal("c1", false), CallSocketManager.parse(event("video_upgrade_answer", "accepted" to "false")))
        // A payment event carries its chatId into the signal, with the amount as a Long.
        assertEquals(CallPushSignal("chat9", 500L, null), CallSocketManager.parse(event("payment", "chatId" to "chat9", "amount" to 500)))
        // An event type that parse does not handle gives null.
        assertNull(CallSocketManager.parse(event("typing")))
    }

    @Test
    fun nothingIsSentWithoutAnOpenSocket() {
        CallSocketManager.disconnect()
        // After disconnect, sendMessage returns false instead of throwing.
        assertFalse(CallSocketManager.sendMessage("call_busy", "c1"))
    }
}
