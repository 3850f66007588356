/*
 * Publishes the seller's shop in two stages. First it uploads an optional picked image or video,
 * plus an optional poster frame, to Firebase Storage and collects their download URLs. Then it
 * sends the shop details with those URLs through MiniShopCreateCall. On success it rebuilds
 * viewModel.myShop, caches market data, closes the shop sheet and starts a shop-list reload. If
 * the media upload fails, the method stops before the create call. The shopSheetBusy flag is reset
 * however invoke ends.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.ApiErrorResult
import app.api.ItemsSuccess
import app.api.MiniShop
import app.api.MiniShopCreateCall
import app.shop.ShopMediaPick
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

internal class ShopMediaUpload(
    private val media: ShopMediaPick?,
    private val viewModel: ChatViewModel,
    private val sellerId: String,
    private val shopName: String,
    private val shopDescription: String,
    private val shopCategory: String,
    private val shopLocation: String
) {

    suspend fun invoke() {
        val myShop = viewModel.myShop
        val uploadingState = viewModel.shopSheetBusy
        try {
            var url = ""
            var type = ""
            var durMs = 0L
            var posterUrl = ""
            if (media != null) {
                try {
                    val storageRef = FirebaseStorage.getInstance()
                    val ext = if (media.isVideo) "mp4" else "jpg"
                    val uid = viewModel.currentUid
                    // The file name is the current epoch millis with an mp4 or jpg extension,
                    // under a folder for the current uid.
                    val ref = storageRef.reference.child("shop_media/${uid}/${System.currentTimeMillis()}.$ext")
                    ref.putFile(media.uri).await()
                    url = ref.downloadUrl.await().toString()
                    type = if (media.isVideo) "video" else "image"
                    durMs = if (media.isVideo) media.durationMs else 0L
                    val poster = media.posterUri
                    if (poster != null) {
                        // Reads the clock again and adds a _poster suffix, so the poster gets its
                        // own object key even in the same millisecond.
                        val posterRef = storageRef.reference.child("shop_media/${viewModel.currentUid}/${System.currentTimeMillis()}_poster.jpg")
                        posterRef.putFile(poster).await()
                        posterUrl = posterRef.downloadUrl.await().toString()
                    }
                } catch (e: Exception) {
                    // This return still runs the outer finally, so the busy flag is cleared.
                    viewModel.showError("Couldn't upload your shop media — check your connection")
                    return
                }
            }
            // Runs on the IO dispatcher. Results other than ItemsSuccess or ApiErrorResult fall
            // through silently. Exceptions are not caught here and propagate after the finally
            // block.
            val shopResult = withContext(Dispatchers.IO, MiniShopCreateCall(sellerId, shopName, shopDescription, shopCategory, shopLocation, url, type, durMs, posterUrl, null) as suspend CoroutineScope.() -> Any?)
            when (shopResult) {
                is ItemsSuccess -> {
                    // Example: with no media picked, url is "" and durMs is 0, so the previous
                    // shop's mediaUrl and duration are kept.
                    val prev = myShop.value
                    // Blank media fields keep the previous shop's values
                    myShop.value = MiniShop(shopResult.data as String, viewModel.currentUid, shopName, shopDescription, shopCategory, shopLocation,
                        url.ifBlank { prev?.mediaUrl ?: "" },
                        type.ifBlank { prev?.mediaType ?: "" },
                        durMs.takeIf { it > 0 } ?: prev?.mediaDurationMs ?: 0L,
                        posterUrl.ifBlank { prev?.mediaPosterUrl ?: "" })
                    viewModel.cacheMarketData()
                    viewModel.showError("🏪 Your shop is live!")
                    viewModel.showShopSheet.value = false
                    // The reload runs only when a token exists, and it is launched in
                    // viewModelScope, so invoke does not wait for it.
                    viewModel.xmppToken()?.let { t ->
                        viewModel.viewModelScope.launch { LoadShops(viewModel, t, false).run() }
                    }
                }
                is ApiErrorResult -> viewModel.showError(if (shopResult.code == "KYC_REQUIRED") "Complete KYC verification first (Profile → Verify Identity)" else shopResult.message)
            }
        } finally {
            uploadingState.value = false
        }
    }
}
