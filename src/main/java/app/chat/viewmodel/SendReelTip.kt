/*
 * Posts a reel tip through sendSignal and reports to onResult without throwing; the message shows
 * whole naira, e.g. 150050 kobo gives ₦1500.
 */
package app.chat.viewmodel

import app.chat.firebase.SessionExpiredException
import org.json.JSONObject

suspend fun ChatViewModel.sendReelTip(reelId: String, amountKobo: Long, creatorUid: String, onResult: (Boolean, String) -> Unit) {
    try {
        val body = JSONObject().apply { put("creator_uid", creatorUid); put("amount_kobo", amountKobo); put("note", "reel tip") }
        val json = sendSignal("reels2/$reelId/tip", "POST", body)
        // A missing balance_kobo yields -1, so setLastSeenMillis is skipped.
        val newBal = json.optLong("balance_kobo", -1L)
        if (newBal >= 0) setLastSeenMillis(newBal)
        onResult(true, "Tipped ₦${amountKobo / 100} ✓ — thank you!")
    } catch (e: Exception) {
        onResult(false, if (e is SessionExpiredException) "Session expired — log in again" else (e.message ?: "Tip failed"))
    }
}
