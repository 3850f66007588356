/*
 * Asks the server to create a domiciliary account in the given currency and wraps the parsed
 * account in a successful DomAccountResult.
 */
package app.chat.firebase

import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

suspend fun createDomiciliaryAccount(currency: String, client: ApiClient): DomAccountResult {
    return try {
        val body = JSONObject().put("currency", currency)
        val json = client.requestJson("/api/bdc/create-account", "POST", body)
        // The account is read from "account", else "data", else the whole response.
        val accJson = json.optJSONObject("account") ?: json.optJSONObject("data") ?: json
        val account = client.parseAccount(accJson)
        DomAccountResult(true, account, message = "${account.currency} domiciliary account ready")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any failure, including a parse error, becomes an unsuccessful result; only cancellation
        // is thrown on.
        DomAccountResult(false, error = e.message ?: "Failed to create domiciliary account")
    }
}
