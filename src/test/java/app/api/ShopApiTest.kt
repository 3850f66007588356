/*
 * Tests mini shops and marketplace orders. Shops are opened with MiniShopCreateCall.
 * adaBoughtFromBen seeds a product in the backend's Shop store, then posts a wallet purchase
 * directly over HTTP. The order tests follow the escrow from held to released on confirmation, or
 * to frozen on dispute, checking ben's balance each time.
 */
package app.api

import localbackend.LocalBackend
import localbackend.Shop
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test

class ShopApiTest : BackendTest() {
    /**
     * Returns the new shop's id.
     */
    private fun openShop(token: String, name: String): String =
        success(call(MiniShopCreateCall(token, name, "Fresh produce", "food", "🍅", "", "", 0, "", null)))

    /** ada bought ben's product p1 for 2,500 kobo. */
    private fun adaBoughtFromBen() {
        // Seeds the product straight into the backend store, owned by ben and priced at 2,500.
        Shop.products["p1"] = Shop.Product("p1", "ben", "Tomatoes", 2_500, "")
        // Funds ada with exactly the price.
        LocalBackend.pay("ada", 2_500)
        // The wallet purchase that DraritoBackendClient.purchaseProduct makes.
        ApiHelpers2.httpClient.newCall(ApiHelpers2.buildPostRequest(org.json.JSONObject().put("product_id", "p1"), ADA,
            ApiHelpers2.baseUrl() + "/wallet/marketplace/purchase")).execute().close()
    }

    @Test
    fun createdShopIsFetched() {
        val id = openShop(BEN, "Ben's Farm")
        val shop: MiniShop = success(call(MiniShopFetcher(id, ADA, null)))
        assertEquals(listOf(id, "ben", "Ben's Farm", "🍅"), listOf(shop.shopId, shop.ownerUid, shop.name, shop.emoji))
    }

    @Test
    fun discoverListsOtherShops() {
        openShop(BEN, "Ben's Farm")
        openShop(ADA, "Ada's Crafts")
        // Discover leaves out the caller's own shop, so ada sees only ben's.
        assertEquals(listOf("Ben's Farm"), success<List<MiniShop>>(call(ShopDiscoverCall(ADA, null))).map { it.name })
    }

    @Test
    fun purchaseShowsInMyOrders() {
        adaBoughtFromBen()
        val orders: List<MyOrder> = success(call(MyOrdersCall(ADA, null)))
        // A paid order keeps its money held in escrow until the buyer acts.
        assertEquals(listOf(MyOrder("p1", "Tomatoes", 2_500, "", "ben", "paid", "held")), orders)
    }

    @Test
    fun confirmedReceiptPaysTheSeller() {
        adaBoughtFromBen()
        success<Any>(call(ConfirmReceiptCall(ADA, "p1", null)))
        // Confirming receipt releases the 2,500 to ben.
        assertEquals(2_500L, LocalBackend.balance("ben"))
        assertEquals("released", success<List<MyOrder>>(call(MyOrdersCall(ADA, null))).single().escrowStatus)
    }

    @Test
    fun disputeFreezesTheEscrow() {
        adaBoughtFromBen()
        success<Any>(runBlocking { ApiHelpers2.openOrderDispute(ADA, "p1", "Never arrived") })
        assertEquals("frozen", success<List<MyOrder>>(call(MyOrdersCall(ADA, null))).single().escrowStatus)
        // While the escrow is frozen, nothing reaches the seller.
        assertEquals(0L, LocalBackend.balance("ben"))
    }
}
