// Part of the stand-in for the app's own REST backend (not to be had here): the routes of
// BackendClient (DraritoBackendClient) that the other route files leave out: the operators' wallet
// stats and flagged transactions, the user's virtual top-up account (the one WalletAccounts
// issues) and the currency exchange (/api/fx/...). No fraud engine runs here, so no transaction is
// ever flagged, and no fee is charged, so the platform earns nothing; exchange rates come from a
// market feed that is not had, so the exchange answers that none are available.
// LocalBackend's dispatcher asks handle() first; null means "not one of these".
package localbackend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

object BackendClientRoutes {
    private fun answer(status: Int, body: JSONObject) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(status: Int, message: String) = answer(status, JSONObject().put("error", message))

    fun handle(request: RecordedRequest, uid: String?): MockResponse? {
        val path = request.path.orEmpty().substringBefore('?')
        if (path != "/wallet/admin/stats" && path != "/wallet/admin/flagged" && path != "/wallet/flw/virtual-account" && !path.startsWith("/api/fx/")) return null
        if (uid == null) return error(401, "unauthorized")
        if (path.startsWith("/wallet/admin/") && uid !in LocalBackend.operators) return error(403, "operators only")
        return when (path) {
            "/wallet/admin/stats" -> {
                val now = System.currentTimeMillis()
                val (succeeded, failed) = Wallet.outcomesSince(now - now % 86_400_000L)
                answer(200, JSONObject().put("totalUsers", Tokens.userCount()).put("dailySuccessfulTransactions", succeeded)
                    .put("dailyFailedTransactions", failed).put("platformRevenueKobo", 0).put("todayPlatformRevenueKobo", 0).put("asOf", LocalBackend.iso(now)))
            }
            "/wallet/admin/flagged" -> answer(200, JSONObject().put("transactions", JSONArray()))
            "/wallet/flw/virtual-account" -> answer(200, JSONObject().put("account_number", WalletAccounts.accountOf(uid))
                .put("bank_name", "Flutterwave MFB").put("order_ref", uid))
            else -> error(503, "no exchange rates are available")
        }
    }
}
