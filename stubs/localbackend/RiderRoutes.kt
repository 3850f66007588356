// Part of the stand-in for the app's own REST backend (not to be had here): a rider taking a
// marketplace delivery (POST /wallet/marketplace/assign-rider), kept in memory, and the start of a
// rider's identity check (POST /wallet/verify-rider-identity). The national identity and bank
// registers are not to be had: a well-formed vNIN and BVN leave the check pending on the rider's
// profile, and nothing completes it.
package localbackend

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.json.JSONObject

object RiderRoutes {
    /** The rider of each listed product's delivery (a product listed again after a reset starts free). */
    private val riders = HashMap<Shop.Product, String>()

    fun route(call: Call): JSONObject? {
        if (call.segments == listOf("wallet", "verify-rider-identity")) return verifyIdentity(call)
        if (call.segments != listOf("wallet", "marketplace", "assign-rider")) return null
        val productId = call.body.optString("product_id")
        val product = Shop.products[productId] ?: throw HttpError(404, "product not found")
        val rider = riders.getOrPut(product) { call.user }
        if (rider != call.user) throw HttpError(409, "another rider took this delivery")
        return JSONObject().put("ok", true).put("rider_uid", rider)
    }

    private fun verifyIdentity(call: Call): JSONObject {
        val vnin = call.body.optString("vnin")
        val bvn = call.body.optString("bvn")
        if (vnin.length != 16 || !vnin.all { it.isLetterOrDigit() }) throw HttpError(400, "vNIN must be 16 letters or digits")
        if (bvn.length != 11 || !bvn.all { it.isDigit() }) throw HttpError(400, "BVN must be 11 digits")
        FirebaseFirestore.getInstance().collection("users").document(call.user)
            .set(mapOf("riderVerificationStatus" to "pending"), SetOptions.merge())
        return JSONObject().put("ok", true).put("status", "pending")
    }
}
