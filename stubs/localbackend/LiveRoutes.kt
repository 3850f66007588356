// Part of the stand-in for the app's own REST backend (not to be had here): the live reels that a
// viewer joins, tips and leaves (POST /live/{id}/join, /tip, /leave). A live reel is its document
// in live_reels, as the host's app keeps it (here in the Firestore stand-in of this process).
// Joining mints a viewer token for the reel's channel (the engine stand-in takes any token) and
// counts the viewer; a tip moves wallet money to the host; leaving counts the viewer out.
package localbackend

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONObject
import java.util.UUID

object LiveRoutes {
    fun route(call: Call): JSONObject? {
        val s = call.segments
        if (s.size != 3 || call.method != "POST") return null
        val uid = call.user
        val ref = FirebaseFirestore.getInstance().collection("live_reels").document(s[1])
        val live = ref.get().result.data ?: throw HttpError(404, "live reel not found")
        val host = live["hostUid"] as? String ?: ""
        return when (s[2]) {
            "join" -> {
                if (live["status"] != "live") throw HttpError(410, "This live has ended")
                ref.update("viewerCount", FieldValue.increment(1))
                JSONObject().put("channelName", live["channelName"]).put("uid", uid.hashCode() and Int.MAX_VALUE)
                    .put("token", UUID.randomUUID().toString()).put("appId", "local-engine")
            }
            "tip" -> {
                val amount = call.body.optLong("amount_kobo")
                if (call.body.optString("creator_uid") != host) throw HttpError(400, "creator_uid is not the host of this live")
                if (host == uid) throw HttpError(400, "cannot tip your own live")
                if (amount <= 0) throw HttpError(400, "amount must be positive")
                LocalBackend.debit(uid, amount)
                LocalBackend.credit(host, amount)
                JSONObject().put("live_id", s[1]).put("amount_kobo", amount).put("balance_kobo", LocalBackend.balance(uid))
            }
            "leave" -> {
                if (((live["viewerCount"] as? Number)?.toLong() ?: 0L) > 0L) ref.update("viewerCount", FieldValue.increment(-1))
                JSONObject().put("ok", true)
            }
            else -> null
        }
    }
}
