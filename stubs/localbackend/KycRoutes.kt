// Part of the stand-in for the app's own REST backend (not to be had here): identity checks of a
// BVN (POST /kyc/verify-bvn, /kyc/verify-bvn/confirm, Tier 2) and a NIN (POST /kyc/verify-id,
// /kyc/verify-id/confirm, Tier 3). The bank and national identity registers and their SMS are not
// to be had either: a well-formed number gets a 6-digit code, kept in [sentCodes] in place of the
// text message, and the right code verifies the caller.
package localbackend

import org.json.JSONObject

object KycRoutes {
    /** The code sent for each verification id. */
    val sentCodes = HashMap<String, String>()

    /** The caller and the check ("verify-bvn" or "verify-id") of each verification id. */
    private val pending = HashMap<String, Pair<String, String>>()
    private val verified = HashSet<Pair<String, String>>()

    fun route(call: Call): JSONObject? {
        val uid = call.user
        val check = call.segments.getOrNull(1)?.takeIf { it == "verify-bvn" || it == "verify-id" } ?: return null
        val name = if (check == "verify-bvn") "BVN" else "NIN"
        val tier = if (check == "verify-bvn") 2 else 3
        return when (call.segments.drop(2)) {
            emptyList<String>() -> {
                if (uid to check in verified) return JSONObject().put("success", true).put("already_verified", true).put("tier", tier)
                val number = call.body.optString(if (check == "verify-bvn") "bvn" else "id_number")
                if (number.length != 11 || !number.all { it.isDigit() }) throw HttpError(400, "$name must be 11 digits")
                val id = "kyc-" + System.nanoTime()
                sentCodes[id] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                pending[id] = uid to check
                JSONObject().put("step", "otp_required").put("verification_id", id)
            }
            listOf("confirm") -> {
                val id = call.body.optString("verification_id")
                if (pending[id] != (uid to check) || sentCodes[id] != call.body.optString("otp_code")) {
                    return JSONObject().put("success", false).put("error", "Invalid or expired code")
                }
                pending.remove(id)
                verified += uid to check
                JSONObject().put("success", true).put("tier", tier)
            }
            else -> null
        }
    }
}
