/*
 * Posts a tip for liveId with the creator, the amount in kobo and a fixed note as the JSON body,
 * then reports the outcome through callback.
 */
package app.chat.viewmodel

import app.chat.firebase.SessionExpiredException
import org.json.JSONObject

class SendTip(
    private val viewModel: ChatViewModel,
    private val liveId: String,
    private val callback: (Boolean, String) -> Unit,
    private val amountKobo: Long,
    private val creatorId: String,
) {
    suspend operator fun invoke() {
        try {
            val out = JSONObject().also { body ->
                body.put("creator_uid", creatorId)
                body.put("amount_kobo", amountKobo)
                body.put("note", "live reel tip")
            }
            val resp = viewModel.sendSignal("live/$liveId/tip", "POST", out)
            // A missing balance_kobo gives -1, so the stored value changes only when the server
            // returns a balance.
            val newMkobo = resp.optLong("balance_kobo", -1)
            if (newMkobo >= 0) viewModel.setLastSeenMillis(newMkobo)
            // Integer division drops the remainder: 150050 kobo shows as ₦1500.
            callback(true, "Sent ₦${amountKobo / 100} ✓")
        } catch (e: Exception) {
            // A SessionExpiredException gets its own message, and other failures use the exception
            // text or a default.
            callback(false, if (e is SessionExpiredException) "Session expired — log in again" else e.message ?: "Tip failed")
        }
    }
}
