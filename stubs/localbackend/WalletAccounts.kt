// Part of the stand-in for the app's own REST backend (not to be had here): the dedicated bank
// account each user tops the wallet up through (POST /wallet/psa/account), one number per user,
// kept for the process, and the name check of those accounts (POST /wallet/resolve-account).
// LocalBackend's dispatcher asks handle() first; null means "not this one".
package localbackend

import com.google.firebase.firestore.FirebaseFirestore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

object WalletAccounts {
    private val accounts = mutableMapOf<String, String>()

    /** The account number of [uid], issued on first use. */
    fun accountOf(uid: String): String = accounts.getOrPut(uid) { (9_000_000_000L + LocalBackend.newId()).toString() }

    fun handle(request: RecordedRequest, uid: String?): MockResponse? {
        val path = request.path.orEmpty().substringBefore('?')
        if (path == "/wallet/resolve-account") return resolve(request, uid)
        if (path != "/wallet/psa/account") return null
        val body = if (uid == null) JSONObject().put("error", "unauthorized") else JSONObject()
            .put("account_number", accountOf(uid))
            .put("bank_name", "Flutterwave MFB").put("bank_code", "090").put("account_reference", uid)
        return MockResponse().setResponseCode(if (uid == null) 401 else 200).setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    /**
     * A bank's name check of an account (POST /wallet/resolve-account). The bank accounts had here
     * are the dedicated ones, each held by its user under the name of their profile.
     */
    private fun resolve(request: RecordedRequest, uid: String?): MockResponse {
        val body = JSONObject(request.body.clone().readUtf8().ifBlank { "{}" })
        val holder = accounts.entries.firstOrNull { it.value == body.optString("account_number") && body.optString("bank_code") == "090" }?.key
        val name = holder?.let { FirebaseFirestore.getInstance().collection("users").document(it).get().result?.getString("name") }
        val (status, answer) = when {
            uid == null -> 401 to JSONObject().put("error", "unauthorized")
            name == null -> 404 to JSONObject().put("error", "account not found")
            else -> 200 to JSONObject().put("account_name", name)
        }
        return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(answer.toString())
    }
}
