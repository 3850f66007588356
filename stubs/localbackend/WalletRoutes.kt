// Part of the stand-in for the app's own REST backend (not to be had here): the wallet routes of
// BackendClient (DraritoBackendClient) that the other wallet routes leave out: the bank list,
// Paystack's public key (the payment provider is not had: its key names the stand-in) and an
// operator's resolution of a purchase dispute, kept with the other disputes in the Firestore
// stand-in. LocalBackend's dispatcher asks handle() first; null means "not one of these".
package localbackend

import com.google.firebase.firestore.FirebaseFirestore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

object WalletRoutes {
    val banks = listOf(
        "Access Bank" to "044", "Ecobank Nigeria" to "050", "Fidelity Bank" to "070", "First Bank of Nigeria" to "011",
        "GTBank" to "058", "Kuda Bank" to "50211", "Moniepoint MFB" to "50515", "OPay" to "999992", "PalmPay" to "999991",
        "UBA" to "033", "Wema Bank" to "035", "Zenith Bank" to "057", "Flutterwave MFB" to "090"
    )

    private fun answer(status: Int, body: JSONObject) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(status: Int, message: String) = answer(status, JSONObject().put("error", message))

    fun handle(request: RecordedRequest, uid: String?): MockResponse? {
        val path = request.path.orEmpty().substringBefore('?')
        return when (path) {
            "/wallet/paystack-public-key" -> answer(200, JSONObject().put("public_key", "pk_test_localbackend"))
            "/wallet/banks" -> if (uid == null) error(401, "unauthorized") else answer(
                200, JSONObject().put("banks", JSONArray(banks.map { JSONObject().put("name", it.first).put("code", it.second) }))
            )
            "/wallet/admin/resolve-purchase-dispute" -> {
                if (uid == null) return error(401, "unauthorized")
                val text = request.body.clone().readUtf8()
                resolvePurchaseDispute(uid, if (text.isBlank()) JSONObject() else JSONObject(text))
            }
            else -> null
        }
    }

    /** Closes an open purchase dispute; any other kind is the resolveDispute function's. */
    private fun resolvePurchaseDispute(uid: String, body: JSONObject): MockResponse {
        val ref = FirebaseFirestore.getInstance().collection("disputes").document(body.optString("dispute_id"))
        val dispute = ref.get().result.data ?: return error(404, "dispute not found")
        if (dispute["relatedType"] != "purchase") return error(400, "This route only handles purchase disputes")
        if (dispute["status"] != "open") return error(409, "dispute already ${dispute["status"]}")
        if (dispute["raisedByUid"] == uid) return error(403, "a dispute is resolved by someone other than who raised it")
        val resolution = body.optString("resolution")
        ref.update(
            mapOf(
                "status" to if (resolution == "approve" || resolution == "approved") "resolved" else "rejected",
                "adminNotes" to resolution, "amountKobo" to body.optLong("buyer_refund_kobo", 0L),
                "resolvedByAdminUid" to uid, "resolvedAtMillis" to System.currentTimeMillis()
            )
        )
        return answer(200, JSONObject().put("ok", true))
    }
}
