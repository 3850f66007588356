// Part of the stand-in for the app's own REST backend (not to be had here): mini shops and
// marketplace orders held in escrow (/shop2/..., /wallet/marketplace/...), the wallet balance,
// reel tips (/reels2/...), the session tokens and the sign-up email check (/auth/...), kept in memory.
package localbackend

import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONArray
import org.json.JSONObject

object Shop {
    class Product(val id: String, val sellerUid: String, val title: String, val priceKobo: Long, val imageUrl: String)

    class Order(val buyer: String, val product: Product) {
        var status = "paid"
        var escrowStatus = "held"
        var disputeReason: String? = null
    }

    /** Products that sellers list (in Firestore for the app), by product id. */
    val products = HashMap<String, Product>()
    private val shops = LinkedHashMap<String, JSONObject>()
    private val orders = ArrayList<Order>()
    private var tips = 0L

    fun clear() { products.clear(); shops.clear(); orders.clear(); tips = 0L }

    /** Totals of the orders whose payment escrow still holds. */
    fun heldEscrows(): JSONObject = orders.filter { it.escrowStatus == "held" }.map { it.product.priceKobo }
        .let { JSONObject().put("total_kobo", it.sum()).put("count", it.size) }

    fun route(call: Call): JSONObject? {
        val s = call.segments
        return when {
            s == listOf("auth", "refresh") -> refresh(call)
            s == listOf("auth", "email", "check") -> emailCheck(call.body)
            s == listOf("auth", "email", "attach") -> {
                Tokens.uidOf(call.body.optString("id_token")) ?: throw HttpError(401, "invalid id_token")
                JSONObject().put("ok", true)
            }
            s == listOf("shop2", "mini-shop") && call.method == "POST" -> saveShop(call.body, call.user)
            s.size == 3 && s[0] == "shop2" && s[1] == "mini-shop" -> {
                call.user
                shops[s[2]] ?: shops.values.firstOrNull { it.optString("owner_uid") == s[2] } ?: throw HttpError(404, "shop not found")
            }
            s == listOf("shop2", "discover") -> {
                val q = call.query["q"].orEmpty().lowercase()
                JSONObject().put("shops", JSONArray(shops.values.filter {
                    it.optString("owner_uid") != call.user && (q.isEmpty() || it.optString("name").lowercase().contains(q) || it.optString("category").lowercase().contains(q))
                }))
            }
            s == listOf("shop2", "my-orders") -> JSONObject().put("orders", JSONArray(orders.filter { it.buyer == call.user }.map {
                JSONObject().put("product_id", it.product.id).put("title", it.product.title).put("price_kobo", it.product.priceKobo)
                    .put("image_url", it.product.imageUrl).put("seller_uid", it.product.sellerUid).put("status", it.status).put("escrow_status", it.escrowStatus)
            }))
            s == listOf("wallet", "marketplace", "purchase") -> purchase(call.body.optString("product_id"), call.user)
            s == listOf("wallet", "marketplace", "confirm-receipt") -> {
                val order = heldOrder(call.body.optString("product_id"), call.user)
                order.status = "completed"
                order.escrowStatus = "released"
                LocalBackend.credit(order.product.sellerUid, order.product.priceKobo)
                JSONObject().put("ok", true)
            }
            s == listOf("shop2", "order", "dispute") -> {
                val reason = call.body.optString("reason").trim()
                if (reason.isEmpty()) throw HttpError(400, "a reason is required")
                val order = heldOrder(call.body.optString("product_id"), call.user)
                order.status = "disputed"
                order.escrowStatus = "frozen"
                order.disputeReason = reason
                JSONObject().put("ok", true)
            }
            s == listOf("wallet", "balance") -> JSONObject().put("balance_kobo", LocalBackend.balance(call.user))
                .put("wallet_verified", call.user in LocalBackend.payers)
            s.size == 3 && s[0] == "reels2" && s[2] == "tip" -> tip(s[1], call.body, call.user)
            else -> null
        }
    }

    /**
     * Exchanges a Firebase ID token (in the body) or a live session token (bearer) for a new session
     * token, with a custom token that signs the same user in to Firebase.
     */
    private fun refresh(call: Call): JSONObject {
        val uid = if (call.body.has("firebase_token")) {
            Tokens.uidOf(call.body.optString("firebase_token")) ?: throw HttpError(401, "invalid firebase_token")
        } else call.user
        val session = "session-${LocalBackend.newCode()}"
        val custom = "custom-${LocalBackend.newCode()}"
        Tokens.register(session, uid)
        Tokens.register(custom, uid)
        return JSONObject().put("xmpp_token", session).put("firebase_uid", uid).put("firebase_custom_token", custom)
    }

    /**
     * Whether a profile in the Firestore stand-in's users collection already holds the sign-up's
     * email or phone, and whether that phone's account has an email too.
     */
    private fun emailCheck(body: JSONObject): JSONObject {
        val users = FirebaseFirestore.getInstance().collection("users").get().result.documents.mapNotNull { it.data }
        val email = body.optString("email").trim()
        val phone = body.optString("phone").trim()
        val byEmail = email.isNotEmpty() && users.any { (it["email"] as? String).equals(email, ignoreCase = true) }
        val byPhone = if (phone.isEmpty()) null else users.firstOrNull { it["phone"] == phone }
        return JSONObject().put("exists", byEmail || byPhone != null)
            .put("field", if (byEmail) "email" else if (byPhone != null) "phone" else JSONObject.NULL)
            .put("phone_has_email_credential", !(byPhone?.get("email") as? String).isNullOrBlank())
    }

    private fun saveShop(body: JSONObject, uid: String): JSONObject {
        val name = body.optString("name").trim()
        if (name.isEmpty()) throw HttpError(400, "shop name is required")
        val id = shops.values.firstOrNull { it.optString("owner_uid") == uid }?.optString("shop_id") ?: "shop-${LocalBackend.newId()}"
        val shop = JSONObject().put("shop_id", id).put("owner_uid", uid).put("name", name)
        for (key in listOf("bio", "category", "emoji", "media_url", "media_type", "media_poster_url", "media_duration_ms")) {
            if (body.has(key)) shop.put(key, body.get(key))
        }
        shops[id] = shop
        return JSONObject().put("shop_id", id)
    }

    /** Buying pays the price into escrow, and a delivery its fee; the seller gets the price when the buyer confirms receipt. */
    private fun purchase(productId: String, uid: String): JSONObject {
        val product = products[productId] ?: ListedProducts.find(productId) ?: throw HttpError(404, "product not found")
        if (product.sellerUid == uid) throw HttpError(400, "cannot buy your own product")
        if (orders.any { it.buyer == uid && it.product.id == productId && it.escrowStatus == "held" }) throw HttpError(409, "already purchased")
        // A product bought for delivery costs the delivery fee its stored delivery details name too.
        LocalBackend.debit(uid, product.priceKobo + ListedProducts.deliveryFee(productId))
        orders += Order(uid, product)
        return JSONObject().put("balance_kobo", LocalBackend.balance(uid))
    }

    private fun heldOrder(productId: String, uid: String): Order {
        val order = orders.lastOrNull { it.buyer == uid && it.product.id == productId } ?: throw HttpError(404, "order not found")
        if (order.escrowStatus != "held") throw HttpError(409, "order is ${order.status}")
        return order
    }

    private fun tip(reelId: String, body: JSONObject, uid: String): JSONObject {
        val creator = body.optString("creator_uid")
        val amount = body.optLong("amount_kobo")
        if (creator.isEmpty()) throw HttpError(400, "creator_uid is required")
        if (creator == uid) throw HttpError(400, "cannot tip your own reel")
        if (amount <= 0) throw HttpError(400, "amount must be positive")
        LocalBackend.debit(uid, amount)
        LocalBackend.credit(creator, amount)
        tips++
        return JSONObject().put("tip_id", tips).put("reel_id", reelId).put("amount_kobo", amount)
            .put("creator_receives_kobo", amount).put("balance_after_kobo", LocalBackend.balance(uid))
            .put("balance_kobo", LocalBackend.balance(uid))
    }
}
