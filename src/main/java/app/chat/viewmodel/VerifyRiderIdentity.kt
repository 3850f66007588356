/*
 * Sends the national id and bank verification number as a JSON POST body to
 * /wallet/verify-rider-identity, with isVerifyingIdentity raised while the request runs.
 */
package app.chat.viewmodel

import org.json.JSONObject

class VerifyRiderIdentity(
    private val nationalId: String,
    private val bankVerificationNumber: String,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        viewModel.isVerifyingIdentity.value = true
        try {
            // The response is never read, so only a thrown exception counts as failure. The body
            // keys are vnin and bvn.
            viewModel.callRepo.requestJson(
                "/wallet/verify-rider-identity",
                "POST",
                JSONObject().put("vnin", nationalId).put("bvn", bankVerificationNumber),
            )
            viewModel.showError("\u2705 Verification started \u2014 this can take a minute")
        } catch (e: Exception) {
            viewModel.showError("Couldn't start verification: ${e.message}")
        }
        // The catch does not rethrow, so this resets the flag after either outcome.
        viewModel.isVerifyingIdentity.value = false
    }
}
