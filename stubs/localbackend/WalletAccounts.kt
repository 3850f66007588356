// Part of the stand-in for the app's own REST backend (not to be had here): the dedicated bank
// account each user tops the wallet up through (POST /wallet/psa/account), one number per user,
// kept for the process. LocalBackend's dispatcher asks handle() first; null means "not this one".
package localbackend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

object WalletAccounts {
    private val accounts = mutableMapOf<String, String>()

    /** The account number of [uid], issued on first use. */
    fun accountOf(uid: String): String = accounts.getOrPut(uid) { (9_000_000_000L + LocalBackend.newId()).toString() }

    fun handle(request: RecordedRequest, uid: String?): MockResponse? {
        if (request.path.orEmpty().substringBefore('?') != "/wallet/psa/account") return null
        val body = if (uid == null) JSONObject().put("error", "unauthorized") else JSONObject()
            .put("account_number", accountOf(uid))
            .put("bank_name", "Flutterwave MFB").put("bank_code", "090").put("account_reference", uid)
        return MockResponse().setResponseCode(if (uid == null) 401 else 200).setHeader("Content-Type", "application/json").setBody(body.toString())
    }
}
