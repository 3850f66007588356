// Part of the stand-in for the app's own REST backend (not to be had here): the products that
// sellers list in the app, as the backend reads them from the products collection (here the
// Firestore stand-in of this process), for the marketplace purchase and its delivery fee.
package localbackend

import com.google.firebase.firestore.FirebaseFirestore

object ListedProducts {
    /** The listed product [productId], kept among the backend's products once read; null when none is listed. */
    fun find(productId: String): Shop.Product? {
        if (productId.isBlank()) return null
        val doc = stored(productId) ?: return null
        val product = Shop.Product(productId, doc["sellerUid"] as? String ?: "", doc["title"] as? String ?: "",
            (doc["priceKobo"] as? Number)?.toLong() ?: 0L, doc["emoji"] as? String ?: "")
        Shop.products[productId] = product
        return product
    }

    /** The delivery fee that the stored delivery details of [productId] name; 0 when it is not delivered. */
    fun deliveryFee(productId: String): Long {
        val doc = stored(productId) ?: return 0L
        return if (doc["fulfillmentMode"] == "delivery") (doc["deliveryFeeKobo"] as? Number)?.toLong() ?: 0L else 0L
    }

    /** The fields of [productId] in the products collection, as stored now; null when none is listed. */
    private fun stored(productId: String) = FirebaseFirestore.getInstance().collection("products").document(productId).get().result.data
}
