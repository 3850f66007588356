// Part of the stand-in for the app's own REST backend (not to be had here): identity checks of a
// NIN (POST /kyc/verify-id, /kyc/verify-id/confirm). The national identity register and its SMS
// are not to be had either: a well-formed NIN gets a 6-digit code, kept in [sentCodes] in place of
// the text message, and the right code raises the caller to Tier 3.
package localbackend

import org.json.JSONObject

object KycRoutes {
    /** The code sent for each verification id. */
    val sentCodes = HashMap<String, String>()

    private val pending = HashMap<String, String>()
    private val verified = HashSet<String>()

    fun route(call: Call): JSONObject? {
        val uid = call.user
        return when (call.segments) {
            listOf("kyc", "verify-id") -> {
                if (uid in verified) return JSONObject().put("success", true).put("already_verified", true)
                val number = call.body.optString("id_number")
                if (number.length != 11 || !number.all { it.isDigit() }) throw HttpError(400, "NIN must be 11 digits")
                val id = "kyc-" + System.nanoTime()
                sentCodes[id] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                pending[id] = uid
                JSONObject().put("step", "otp_required").put("verification_id", id)
            }
            listOf("kyc", "verify-id", "confirm") -> {
                val id = call.body.optString("verification_id")
                if (pending[id] != uid || sentCodes[id] != call.body.optString("otp_code")) {
                    return JSONObject().put("success", false).put("error", "Invalid or expired code")
                }
                pending.remove(id)
                verified += uid
                JSONObject().put("success", true).put("tier", 3)
            }
            else -> null
        }
    }
}
