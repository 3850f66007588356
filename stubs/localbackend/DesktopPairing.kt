// Part of the stand-in for the app's own REST backend (not to be had here): pairing the desktop
// client. The desktop client opens a pairing code (POST /desktop/pairing) and shows it as a QR
// code; the app looks the scanned code up and confirms it with the account's email and password,
// which are checked against the users of the Firebase Auth stand-in; the link is recorded.
package localbackend

import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject

object DesktopPairing {
    class Pairing(val code: String) {
        var uid: String? = null
        var linkedAtMs = 0L
    }

    private val pairings = HashMap<String, Pairing>()

    /** The uid that the desktop client of [code] is linked to, null while it waits. */
    fun linkedUid(code: String): String? = pairings[code]?.uid

    fun clear() = pairings.clear()

    fun route(call: Call): JSONObject? {
        val s = call.segments
        return when {
            s == listOf("desktop", "pairing") && call.method == "POST" ->
                JSONObject().put("code", Pairing(LocalBackend.newCode()).also { pairings[it.code] = it }.code)
            s.size == 3 && s[0] == "desktop" && s[1] == "pairing" -> {
                call.user
                JSONObject().put("code", waiting(s[2]).code).put("status", "waiting")
            }
            s.size == 4 && s[0] == "desktop" && s[1] == "pairing" && s[3] == "confirm" -> {
                call.user
                val pairing = waiting(s[2])
                val uid = FirebaseAuth.getInstance().uidOf(call.body.optString("username"), call.body.optString("password"))
                    ?: throw HttpError(401, "wrong email or password")
                pairing.uid = uid
                pairing.linkedAtMs = System.currentTimeMillis()
                JSONObject().put("status", "linked").put("linked_at_ms", pairing.linkedAtMs)
            }
            else -> null
        }
    }

    /** The pairing of [code] while its desktop client waits for a link. */
    private fun waiting(code: String): Pairing {
        val pairing = pairings[code] ?: throw HttpError(404, "unknown pairing code")
        if (pairing.uid != null) throw HttpError(409, "this code is already linked")
        return pairing
    }
}
