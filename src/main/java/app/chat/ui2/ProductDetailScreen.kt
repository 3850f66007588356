/*
 * Composes a product detail screen as a BoxScope extension function object: first a lazy list
 * built by ProductListItems, then overlays chosen by MutableState flags that this class shares
 * with its caller. While product holds a value, an AlertDialog shows it, and for the delivery
 * method it derives a great-circle distance and a fee from the pickup point and the user's
 * location. showDelete opens a bottom sheet with a fresh listing form, while showSheet and
 * showDialog open ProductSheet and ProductDialog. Each dismiss action is a StateAction given the
 * same state object that opened its overlay.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import app.ui.common.AppBottomSheet
import app.ui.common.ProductSheet
import com.drarito.chat.data.model.Product
import java.util.ArrayList
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class ProductDetailScreen(
    private val selectedItem: MutableState<Any?>,
    private val onRetry: () -> Unit,
    private val mapState: MutableState<Any?>,
    private val onMapClick: () -> Unit,
    private val onCall: () -> Unit,
    private val session: ChatViewModel,
    private val onOpenChat: () -> Unit,
    private val images: ArrayList<Any?>,
    private val reviews: ArrayList<Any?>,
    private val context: Context,
    private val showSheet: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val showMap: MutableState<Boolean>,
    private val showDelete: MutableState<Boolean>,
    private val showEdit: MutableState<Boolean>,
    private val showShare: MutableState<Boolean>,
    private val product : MutableState<Product?>,
    private val onSave: (Any?) -> Unit,
    private val onDialogAction: (Any?, Any?) -> Unit,
) : @Composable BoxScope.() -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: BoxScope) {
        val modifier = Modifier.fillMaxSize().background(ChatTheme.backgroundColor).navigationBarsPadding()
        val contentPadding = PaddingValues(100.dp)
        // Only these keys rebuild the list content, so the remembered ProductListItems keeps the
        // show flags and product state objects it was first given.
        val listContent = remember(selectedItem, onRetry, mapState, onMapClick, onCall, session, onOpenChat, images, reviews) {
            ProductListItems(
                reviews, showSheet, showDialog, showMap, onRetry, onMapClick, onCall, session, onOpenChat,
                selectedItem, mapState, showDelete, showEdit, showShare, images, product
            )
        }
        LazyColumn(modifier = modifier, contentPadding = contentPadding, content = listContent)

        val item = product.value
        item?.let { product ->
            val isSeller = product.sellerUid == session.currentUserOrNull?.uid
            // 86400000 ms is 24 hours, so a product created within the last day counts as new.
            val isNew = (System.currentTimeMillis() - product.createdAtMillis) < 86400000L
            // A pickup point at exactly 0.0, 0.0 counts as absent, and no distance or fee is
            // derived for it.
            val hasPickup = product.pickupLat != 0.0 || product.pickupLng != 0.0
            // Keying on product.id resets these states to pickup and a 0.0, 0.0 user location
            // whenever another product is shown.
            val deliveryMethod = remember(product.id) { mutableStateOf("pickup") }
            val userPickupLat = remember(product.id) { mutableStateOf(0.0) }
            val userPickupLng = remember(product.id) { mutableStateOf(0.0) }
            // The loader starts again each time the product id or delivery method changes, and
            // Compose cancels any run still in progress.
            LaunchedEffect(product.id, deliveryMethod.value) {
                loadDeliveryLocation(context, deliveryMethod, userPickupLat, userPickupLng)
            }
            // Haversine distance in km between the pickup point and the user's location.
            val deliveryDistanceKm = if (deliveryMethod.value == "delivery" && hasPickup) {
                // Mean Earth radius in km, which makes r * c a distance in km.
                val r = 6371.0
                val dLat = Math.toRadians(userPickupLat.value - product.pickupLat)
                val dLng = Math.toRadians(userPickupLng.value - product.pickupLng)
                // a is the squared half-chord between the two points; it is 0 for identical points
                // and 1 for antipodal ones.
                val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(product.pickupLat)) * cos(Math.toRadians(userPickupLat.value)) * sin(dLng / 2).pow(2)
                val c = 2 * atan2(sqrt(a), sqrt(1 - a))
                r * c
            } else 0.0
            // The fee is 15000 per km plus 30000, with a floor of 50000. For example, 1 km gives
            // 45000, which is raised to 50000; 2.5 km gives 37500 + 30000 = 67500. Distance
            // fractions are truncated by toLong.
            val deliveryFee = if (deliveryMethod.value == "delivery" && hasPickup) max(50000L, (deliveryDistanceKm * 15000L).toLong() + 30000L) else 0L
            // Remembered without keys, the first StateAction stays in use for as long as this
            // branch is in composition.
            val dismiss = remember { StateAction(9, this.product) }
            // Each dialog slot is filled by a helper object invoked in place; the confirm and text
            // slots also receive the delivery states and the distance and fee computed above.
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = {
                    ProductConfirmButton(
                        isSeller, session, product, deliveryMethod, userPickupLat, userPickupLng,
                        deliveryDistanceKm, deliveryFee, this.product
                    ).invoke()
                },
                dismissButton = { ProductStateContent(4, this.product).invoke() },
                icon = { ProductContent(product, 1).invoke() },
                title = { ProductContent(product, 2).invoke() },
                text = {
                    ProductDetailText(
                        product, session, onSave, isNew, isSeller, hasPickup, onDialogAction, this.product,
                        deliveryMethod, deliveryDistanceKm, deliveryFee
                    ).invoke()
                },
                shape = RoundedCornerShape(24.dp),
                containerColor = ChatTheme.surfaceColor
            )
        }
        // The listing states live only while showDelete stays true, so reopening starts with empty
        // text, the default listingEmoji value, category Other, false and 0.0 coordinates.
        if (showDelete.value) {
            val listingTitle = remember { mutableStateOf("") }
            val listingDescription = remember { mutableStateOf("") }
            val listingPrice = remember { mutableStateOf("") }
            val listingEmoji = remember { mutableStateOf("\ud83d\udecd\ufe0f") }
            val listingCategory = remember { mutableStateOf("Other") }
            val listingOption = remember { mutableStateOf(false) }
            val listingLat = remember { mutableStateOf(0.0) }
            val listingLng = remember { mutableStateOf(0.0) }
            // This runs once each time the sheet opens and hands the coordinate states to
            // loadPickupLocation.
            LaunchedEffect(Unit) {
                loadPickupLocation(listingLat, listingLng, context)
            }
            val dismiss = remember { StateAction(10, showDelete) }
            val sheetState = rememberModalBottomSheetState()
            AppBottomSheet(dismiss, sheetState) {
                ListingFormContent(
                    listingEmoji, listingTitle, listingPrice, listingDescription, listingCategory, listingOption,
                    listingLat, listingLng, session, showDelete, 1
                ).invoke()
            }
        }
        // The flags are independent, so more than one overlay can be requested at the same time.
        if (showSheet.value) {
            val dismiss = remember { StateAction(11, showSheet) }
            ProductSheet(session, dismiss)
        }
        if (showDialog.value) {
            val dismiss = remember { StateAction(12, showDialog) }
            ProductDialog(session, dismiss)
        }
    }
}
