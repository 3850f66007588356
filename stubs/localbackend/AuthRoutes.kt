// Part of the stand-in for the app's own REST backend (not to be had here): phone sign-in with a
// one-time code (/auth/otp/...). No SMS can be sent here: the code is kept in memory for its
// phone, where only a test's own call reads it.
package localbackend

import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONObject

object AuthRoutes {
    /** The code last sent to each phone, with the time it stops being valid. */
    val codes = HashMap<String, Pair<String, Long>>()
    private val accounts = HashMap<String, String>()

    fun route(call: Call): JSONObject? {
        val phone = call.body.optString("phone").trim()
        return when (call.segments) {
            listOf("auth", "otp", "send") -> {
                if (!phone.matches(Regex("\\+?[0-9]{10,15}"))) throw HttpError(400, "Enter a valid phone number")
                codes[phone] = String.format("%06d", java.util.Random().nextInt(1_000_000)) to System.currentTimeMillis() + 600_000
                JSONObject().put("sent", true)
            }
            listOf("auth", "otp", "verify") -> {
                val (code, until) = codes[phone] ?: throw HttpError(400, "expired")
                if (System.currentTimeMillis() > until) throw HttpError(400, "expired")
                if (code != call.body.optString("code").trim()) throw HttpError(400, "invalid")
                codes.remove(phone)
                // An account that signed up with this phone keeps its uid; a new phone gets a new account.
                val known = accounts[phone] ?: FirebaseFirestore.getInstance().collection("users").get().result.documents
                    .firstOrNull { it.getString("phone") == phone }?.id
                val uid = known ?: "phone${LocalBackend.newId()}x${LocalBackend.newCode()}"
                accounts[phone] = uid
                val session = "session-${LocalBackend.newCode()}"
                val custom = "custom-${LocalBackend.newCode()}"
                Tokens.register(session, uid)
                Tokens.register(custom, uid)
                JSONObject().put("account_id", LocalBackend.newId()).put("phone", phone).put("role", "user")
                    .put("xmpp_jid", "$uid@chat.local").put("xmpp_token", session).put("firebase_uid", uid)
                    .put("firebase_custom_token", custom).put("is_new_account", known == null)
            }
            else -> null
        }
    }
}
