// Part of the stand-in for the app's own REST backend (not to be had here): a rider taking a
// marketplace delivery (POST /wallet/marketplace/assign-rider), kept in memory.
package localbackend

import org.json.JSONObject

object RiderRoutes {
    /** The rider of each listed product's delivery (a product listed again after a reset starts free). */
    private val riders = HashMap<Shop.Product, String>()

    fun route(call: Call): JSONObject? {
        if (call.segments != listOf("wallet", "marketplace", "assign-rider")) return null
        val productId = call.body.optString("product_id")
        val product = Shop.products[productId] ?: throw HttpError(404, "product not found")
        val rider = riders.getOrPut(product) { call.user }
        if (rider != call.user) throw HttpError(409, "another rider took this delivery")
        return JSONObject().put("ok", true).put("rider_uid", rider)
    }
}
