package app.chat.ui2

import android.location.Location
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.firebase.observeProducts
import app.chat.firebase.observeSellerReviews
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ObserveFlowCoroutine
import app.chat.viewmodel.ObserveSessionCoroutine
import app.chat.viewmodel.activateMerchant
import app.chat.viewmodel.loadStorefront
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.Review
import com.drarito.chat.data.model.User
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.max

// The shop routes' screens. The compiled code calls them through StorefrontScreensKt, a facade
// that no file declares (SellersScreen from DispatchAction, MerchantsListScreen from
// ComposeBlock2); these are their shortest source forms, built from the route's own pieces.

/**
 * The storefront route: the seller that viewModel.target names, loaded with loadStorefront under
 * StorefrontHeaderItem, the seller's products as ProductCardContent cards, and a product's
 * ProductDetailContent with its purchase (buyProduct). On one's own storefront the header's
 * action opens the listing form (createListing).
 */
@Composable
fun StorefrontScreen(viewModel: ChatViewModel, onOpenChat: (String, String) -> Unit, onBack: () -> Unit) {
    val uid = viewModel.target.value?.uid.orEmpty()
    val own = uid == viewModel.currentUid
    val seller = remember(uid) { mutableStateOf<User?>(null) }
    LaunchedEffect(uid, viewModel.storefrontReloads.value) { viewModel.loadStorefront(uid) { seller.value = it } }
    val products = remember(uid) {
        callbackFlow { viewModel.chatRepository.observeProducts(this) }.map { all -> all.filter { it.sellerUid == uid } }
    }.collectAsState(emptyList()).value
    val reviews = remember(uid) { mutableStateOf<List<*>>(emptyList<Review>()) }
    LaunchedEffect(uid) { callbackFlow<List<Review>> { viewModel.chatRepository.observeSellerReviews(uid, this) }.collect { reviews.value = it } }
    val selected = remember { mutableStateOf<Product?>(null) }
    val listing = remember { mutableStateOf(false) }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item { ScreenTitle(StringResources.get("storefront_title"), onBack) }
        seller.value?.let { s ->
            item {
                val rating = reviews.value.filterIsInstance<Review>().map { it.rating }.average().takeUnless { it.isNaN() } ?: 0.0
                val header = StorefrontHeaderItem(s, ArrayList(products), reviews, rating, viewModel) { vm, _ ->
                    if (own) listing.value = true else vm.startChat(s, onOpenChat)
                }
                with(header) { Content() }
            }
        }
        if (listing.value) item { ListingForm(viewModel) { listing.value = false } }
        items(products, key = { it.id }) { product ->
            // The card is a compiled-form composable lambda; it draws in this item's place.
            Box(Modifier.fillMaxWidth().clickable { selected.value = product }) {
                ProductCardContent(1, product, isNewListing(product)).invoke(currentComposer, 0)
            }
        }
    }
    selected.value?.let { ProductDialog(viewModel, it, own, selected, onOpenChat) }
}

/** Listed within the last day (the NEW badge's 24 hours). */
private fun isNewListing(product: Product) = System.currentTimeMillis() - product.createdAtMillis < 86_400_000L

/**
 * A product's detail; a buyer takes it at the seller's pickup point or has it delivered to where
 * the buyer is (offered when the seller set a pickup point), and ProductFulfillmentAction saves
 * that choice before it is bought from the wallet; the dialog closes once it is bought.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ProductDialog(viewModel: ChatViewModel, product: Product, own: Boolean, selected: MutableState<Product?>, onOpenChat: (String, String) -> Unit) {
    val method = remember(product.id) { mutableStateOf("pickup") }
    val hasPickup = product.pickupLat != 0.0 || product.pickupLng != 0.0
    val lat = remember(product.id) { mutableStateOf(0.0) }
    val lng = remember(product.id) { mutableStateOf(0.0) }
    val located = remember(product.id) { mutableStateOf(false) }
    // The buyer's position, read when delivery is chosen, is where the product goes.
    LaunchedEffect(product.id, method.value) {
        if (method.value == "delivery") viewModel.fetchCurrentLocation()?.let { lat.value = it.first; lng.value = it.second; located.value = true }
    }
    val distanceKm = if (method.value == "delivery" && hasPickup && located.value) {
        FloatArray(1).also { Location.distanceBetween(product.pickupLat, product.pickupLng, lat.value, lng.value, it) }[0] / 1000.0
    } else 0.0
    // 150 naira a km on a 300 naira base, at least 500 naira.
    val fee = if (method.value == "delivery" && hasPickup) max(50000L, (distanceKm * 15000L).toLong() + 30000L) else 0L
    AlertDialog(
        onDismissRequest = { selected.value = null },
        confirmButton = {
            if (!own) Button(onClick = ProductFulfillmentAction(viewModel, product, distanceKm, fee, method, lat, lng, selected as MutableState<Any?>), enabled = !viewModel.typingActive.value && (method.value != "delivery" || located.value)) {
                Text(StringResources.get("shop_buy_now"))
            }
        },
        dismissButton = { TextButton(onClick = { selected.value = null }) { Text("Close") } },
        title = { Text(product.emoji + " " + product.title) },
        text = { ProductDetailContent(product, viewModel, {}, isNewListing(product), own, hasPickup, onOpenChat, selected, method, distanceKm, fee) },
    )
}

/** The seller's form for a new product; the price is in naira. */
@Composable
private fun ListingForm(viewModel: ChatViewModel, onClose: () -> Unit) {
    val title = remember { mutableStateOf("") }
    val price = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val category = remember { mutableStateOf("Other") }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        OutlinedTextField(title.value, { title.value = it }, Modifier.fillMaxWidth(), label = { Text("Title") })
        OutlinedTextField(price.value, { price.value = it }, Modifier.fillMaxWidth(), label = { Text("Price (₦)") })
        OutlinedTextField(description.value, { description.value = it }, Modifier.fillMaxWidth(), label = { Text("Description") })
        OutlinedTextField(category.value, { category.value = it }, Modifier.fillMaxWidth(), label = { Text("Category") })
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            OutlinedButton(onClick = onClose) { Text("Cancel") }
            Button(onClick = {
                viewModel.viewModelScope.launch {
                    // The seller's pickup point is where the seller lists from; buyers may have it delivered from there.
                    val (lat, lng) = viewModel.fetchCurrentLocation() ?: (0.0 to 0.0)
                    if (viewModel.createListing(title.value.trim(), description.value, "🛍️", price.value.trim().toLongOrNull() ?: 0L, category.value, lat, lng)) onClose()
                }
            }, enabled = !viewModel.typingActive.value) { Text(StringResources.get("storefront_list_product")) }
        }
    }
}

/** The verified sellers: the approved sellers that ObserveFlowCoroutine watches; a tap hands one on. */
@Composable
fun SellersScreen(viewModel: ChatViewModel, onDone: () -> Unit, onSelect: (User) -> Unit) {
    LaunchedEffect(viewModel) { ObserveFlowCoroutine(viewModel) }
    UserListScreen(StringResources.get("sellers_list_title"), viewModel.seller.value, onDone, onSelect) { it.storeName.ifBlank { it.name } }
}

/** The merchants that ObserveSessionCoroutine watches; a tap opens the chat with one ([block] gets its id and name). */
@Composable
fun MerchantsListScreen(viewModel: ChatViewModel, action: () -> Unit, block: (String, String) -> Unit) {
    LaunchedEffect(viewModel) { ObserveSessionCoroutine(viewModel) }
    UserListScreen(StringResources.get("merchants_list_title"), viewModel.merchants.value, action, { viewModel.startChat(it, block) }) {
        it.merchantBusinessName.ifBlank { it.name }
    }
}

@Composable
private fun UserListScreen(title: String, users: List<User>, onBack: () -> Unit, onSelect: (User) -> Unit, label: (User) -> String) {
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item { ScreenTitle(title, onBack) }
        if (users.isEmpty()) item { Text(StringResources.get("shop_list_empty"), color = ChatTheme.textSecondary) }
        items(users, key = { it.uid }) { user ->
            Row(Modifier.fillMaxWidth().clickable { onSelect(user) }.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(user.emoji, fontSize = 24.sp)
                Text(label(user), color = ChatTheme.textPrimary, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * The merchant dashboard: the merchant account (set up with its business name and category, then
 * shown), and the user's seller status and the seller application, in source form of
 * SellerBecomeContent (left out): a pending application can be withdrawn, an approved seller
 * opens their own storefront to list products, and anyone else applies with the store's name,
 * city and phone (createStore).
 */
@Composable
fun MerchantDashboard(viewModel: ChatViewModel, onOpenMyShop: () -> Unit, onBack: () -> Unit) {
    val me = remember { mutableStateOf<User?>(null) }
    // Each message the app shows (submitted, withdrawn, ...) reads the status again.
    LaunchedEffect(viewModel.toastMessage.value) { viewModel.loadStorefront(viewModel.currentUid) { me.value = it } }
    val name = remember { mutableStateOf("") }
    val city = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val business = remember { mutableStateOf("") }
    val category = remember { mutableStateOf("") }
    val status = me.value?.sellerStatus
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        ScreenTitle("Merchant dashboard", onBack)
        Text(StringResources.get("merchant_account_title"), color = ChatTheme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        val merchant = me.value
        if (merchant?.isMerchant == true) {
            Text(merchant.merchantBusinessName + " · " + merchant.merchantCategory, fontSize = 13.sp)
        } else {
            OutlinedTextField(business.value, { business.value = it }, Modifier.fillMaxWidth(), label = { Text(StringResources.get("merchant_business_name_label")) })
            OutlinedTextField(category.value, { category.value = it }, Modifier.fillMaxWidth(), label = { Text(StringResources.get("merchant_category_label")) })
            Button(onClick = { viewModel.activateMerchant(business.value.trim(), category.value.trim()) }, enabled = !viewModel.merchantActivateVisible.value) {
                Text(StringResources.get("merchant_activate_button"))
            }
        }
        Text(StringResources.get("seller_become_title"), color = ChatTheme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        when (status) {
            "pending" -> {
                Text(StringResources.get("seller_pending_notice"), fontSize = 13.sp)
                OutlinedButton(onClick = { viewModel.withdrawSellerApplication() }) { Text(StringResources.get("seller_withdraw_button")) }
            }
            "approved" -> {
                Text(StringResources.get("seller_approved_notice"), fontSize = 13.sp)
                Button(onClick = onOpenMyShop) { Text(StringResources.get("storefront_title")) }
            }
            else -> {
                Text(StringResources.get(if (status == "rejected") "seller_rejected_notice" else "seller_intro_notice"), fontSize = 13.sp)
                OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Text(StringResources.get("seller_store_name_label")) })
                OutlinedTextField(city.value, { city.value = it }, Modifier.fillMaxWidth(), label = { Text("City") })
                OutlinedTextField(phone.value, { phone.value = it }, Modifier.fillMaxWidth(), label = { Text("Phone") })
                Button(onClick = { viewModel.createStore(name.value.trim(), city.value.trim(), phone.value) }, enabled = !viewModel.sellerSubmitting.value) {
                    Text(StringResources.get("seller_apply_button"))
                }
            }
        }
    }
}

@Composable
private fun ScreenTitle(title: String, onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("Back") }
        Text(title, color = ChatTheme.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
