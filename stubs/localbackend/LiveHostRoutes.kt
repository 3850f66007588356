// Part of the stand-in for the app's own REST backend (not to be had here): going live as host
// (POST /live/start) and ending it (POST /live/{id}/end). Starting writes the live reel's document
// in live_reels (in the Firestore stand-in of this process), named after the host's users
// document, and mints the host's token for the reel's channel (the engine stand-in takes any
// token); only the host may end it, which marks it ended.
package localbackend

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONObject
import java.util.UUID

object LiveHostRoutes {
    fun route(call: Call): JSONObject? {
        val s = call.segments
        if (call.method != "POST") return null
        val db = FirebaseFirestore.getInstance()
        return when {
            s.size == 2 && s[1] == "start" -> {
                val uid = call.user
                val ref = db.collection("live_reels").document()
                val host = db.collection("users").document(uid).get().result.data
                ref.set(mapOf("id" to ref.id, "hostUid" to uid, "hostName" to (host?.get("name") ?: ""), "caption" to call.body.optString("caption"),
                    "musicTitle" to call.body.optString("music_title"), "musicUrl" to call.body.optString("music_url"), "channelName" to "live_${ref.id}",
                    "status" to "live", "viewerCount" to 0, "startedAt" to Timestamp.now()))
                JSONObject().put("liveId", ref.id).put("channelName", "live_${ref.id}").put("uid", uid.hashCode() and Int.MAX_VALUE)
                    .put("token", UUID.randomUUID().toString()).put("appId", "local-engine")
            }
            s.size == 3 && s[2] == "end" -> {
                val ref = db.collection("live_reels").document(s[1])
                val live = ref.get().result.data ?: throw HttpError(404, "live reel not found")
                if (live["hostUid"] != call.user) throw HttpError(403, "only the host can end this live")
                ref.update(mapOf("status" to "ended", "endedAt" to Timestamp.now()))
                JSONObject().put("ok", true)
            }
            else -> null
        }
    }
}
