/*
 * Builds the marketplace screen: a pull-to-refresh grid of active products from the view model's
 * shop list, filtered in memory by category, title search and a price range. MarketContent loads
 * shops and cart once on entry, and a filter sheet edits its remembered filter state. The filtered
 * list is recomputed on each recomposition. Both card variants share one content composable that
 * draws the image or a category placeholder, a NEW badge for items under a day old, a category
 * badge, and a gradient overlay with title, price and location. A helper reads the device's last
 * known coordinates.
 */
package app.chat.ui2

import android.content.Context
import android.location.LocationManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Product
import kotlinx.coroutines.launch

/**
 * Chips offered in the filter sheet, in display order; "All" is the value that turns the category
 * filter off.
 */
val CATEGORIES = listOf("All", "Food", "Phones", "Electronics", "Fashion", "Furniture", "Property", "Vehicles", "Education", "Other")



/** Product card with default modifier */
@Composable
fun ProductCard(product: Product, onClick: () -> Unit) {
    // True when the product is less than 86,400,000 ms (24 hours) old; e.g. one created 23 hours
    // ago shows NEW. The value is computed during composition, so the badge disappears only when
    // the card recomposes.
    val ago = (System.currentTimeMillis() - product.createdAtMillis) < 86_400_000L
    // Height is fixed at 140 dp while the width comes from the grid cell.
    Surface(
        modifier = Modifier.height(140.dp).clickable(onClick=onClick),
        shape = RoundedCornerShape(16.dp),
        color = ChatTheme.successColorValue(),
        shadowElevation = 3.dp
    ) { ProductCardContent(product, ago) }
}

/**
 * Assigns value to the state; run just lets the function be written as an expression returning
 * Unit.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean): Unit = run { state.value = value }

/**
 * Returns (latitude, longitude) from the location the system last cached, trying GPS before
 * network; it never requests a fresh fix.
 */
fun currentCoordinates(context: Context): Pair<Double, Double> {
    val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // getLastKnownLocation returns null when no fix is cached or the provider is disabled, and
    // throws SecurityException without location permission; both cases leave loc null.
    val loc = try {
        lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    } catch (_: SecurityException) { null }
    // When loc is null, each coordinate falls back to a fixed default.
    return Pair(loc?.latitude ?: 9.0579, loc?.longitude ?: 7.4951)
}

/** Product card with custom modifier */
@Composable
fun ProductCardWithModifier(product: Product, modifier: Modifier, onClick: () -> Unit) {
    // Same 24-hour NEW rule as ProductCard, but the size comes from the caller's modifier, with
    // clickable added after it.
    val ago = (System.currentTimeMillis() - product.createdAtMillis) < 86_400_000L
    Surface(
        modifier = modifier.clickable(onClick=onClick),
        shape = RoundedCornerShape(18.dp),
        color = ChatTheme.successColorValue(),
        shadowElevation = 2.dp
    ) { ProductCardContent(product, ago) }
}

@Composable
fun ProductCardContent(product: Product, isNew: Boolean) {
    // Children draw in order: image or placeholder first, then the badge row and the bottom
    // overlay on top of it.
    Box(Modifier.fillMaxSize()) {
        // Product image or placeholder
        if (product.imageUrl != null) {
            // Using Coil for loading images
            coil.compose.SubcomposeAsyncImage(
                model = product.imageUrl,
                contentDescription = product.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                loading = { Box(Modifier.fillMaxSize().background(ChatTheme.darkGrayColor()), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(30.dp), color = ChatTheme.surfaceColor(), strokeWidth = 2.dp) } },
                error = { Box(Modifier.fillMaxSize().background(ChatTheme.successColorValue().copy(0.1f)), contentAlignment = Alignment.Center) { Text(categoryIcon(product.category), fontSize = 48.sp) } }
            )
        } else {
            // With no image URL, the category icon is drawn at 56 sp, larger than the 48 sp icon
            // shown when loading fails.
            Box(Modifier.fillMaxSize().background(ChatTheme.successColorValue().copy(0.1f)), contentAlignment = Alignment.Center) {
                Text(categoryIcon(product.category), fontSize = 56.sp)
            }
        }

        // Badges
        Row(Modifier.align(Alignment.TopStart).padding(6.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Shown only when the calling card found the product to be under a day old.
            if (isNew) Box(Modifier.clip(RoundedCornerShape(4.dp)).background(ChatTheme.errorColorValue()).padding(horizontal = 4.dp, vertical = 1.dp)) { Text("NEW", fontSize = 7.sp, fontWeight=FontWeight.Black, color = ChatTheme.surfaceColor()) }
            // Color is chosen by exact category name; any other category, such as Property or
            // Other, uses the success color at 80% alpha.
            Box(Modifier.clip(RoundedCornerShape(4.dp)).background(when(product.category){ "Phones"->ChatTheme.blueColorValue();"Food"->ChatTheme.warningColorValue();"Fashion"->ChatTheme.errorColorValue();"Electronics"->ChatTheme.blueGreyColorValue();"Furniture"->ChatTheme.orangeColorValue(); else->ChatTheme.successColorValue().copy(0.8f)}).padding(horizontal = 4.dp, vertical = 1.dp)) {
                Text(product.category.uppercase(), fontSize = 7.sp, fontWeight=FontWeight.Bold, color = ChatTheme.surfaceColor())
            }
        }

        // Bottom info overlay
        Column(Modifier.fillMaxWidth().align(Alignment.BottomCenter).background(Brush.verticalGradient(listOf(Color.Transparent, ChatTheme.blackColorValue().copy(0.85f)))).padding(8.dp)) {
            // The title is limited to two lines and ends with an ellipsis beyond that.
            Text(product.title, fontSize = 11.sp, fontWeight=FontWeight.Bold, color = ChatTheme.surfaceColor(), maxLines=2, overflow=TextOverflow.Ellipsis, lineHeight=14.sp)
            Spacer(Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(product.priceDisplay, fontSize = 12.sp, fontWeight=FontWeight.Black, color = ChatTheme.warningColorValue())
                Spacer(Modifier.width(4.dp))
                // weight(1f) gives the location only the width the price leaves and cuts it to one
                // ellipsized line, so the price keeps its full width.
                Text(product.location, fontSize = 9.sp, color = ChatTheme.lightGrayColor(), maxLines=1, overflow=TextOverflow.Ellipsis, modifier=Modifier.weight(1f))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarketContent(viewModel: ChatViewModel, onOpenChat: (String, String) -> Unit, onOpenSeller: (Product) -> Unit, onOpenTransport: () -> Unit, onOpenCabs: () -> Unit, onOpenGroup: () -> Unit, onOpenGift: () -> Unit, onOpenBoost: () -> Unit) {
    // This scope is tied to the composition, so a refresh still running is cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    // Read only by the pull-to-refresh indicator; the stats and grid do not depend on it.
    var refreshing by remember { mutableStateOf(false) }
    // Keyed on Unit, so shops and cart load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadShops() }
    LaunchedEffect(Unit) { viewModel.loadCart() }
    // A new shop list from the view model recomposes the screen, which reruns the filtering below.
    val shopsState by viewModel.discoverShops.collectAsState()
    val ctx = LocalContext.current
    var selectedCat by remember { mutableStateOf("All") }
    var searchQ by remember { mutableStateOf("") }
    // Kept as raw text and parsed during filtering; e.g. Min "500" becomes a lower bound of 50,000
    // kobo, while "12.5" fails toLongOrNull and so sets no bound.
    var minP by remember { mutableStateOf("") }; var maxP by remember { mutableStateOf("") }
    var filterOpen by remember { mutableStateOf(false) }
    var sortOpen by remember { mutableStateOf(false) }
    var mapOpen by remember { mutableStateOf(false) }
    var cartOpen by remember { mutableStateOf(false) }
    val cartItems by viewModel.cartItems.collectAsState()
    val myOrders by viewModel.myOrders.collectAsState()
    var selectedId by remember { mutableStateOf<Product?>(null) }

    // Only products whose status is exactly "active" are shown or counted anywhere on this screen.
    val active: List<Product> = shopsState.filter { it.status == "active" }
    // Category must match exactly unless it is "All". Search is a case-insensitive substring match
    // on the title only, and a blank query matches everything. The price bounds are in naira; a
    // blank or non-numeric bound sets no limit.
    val filtered = active.filter { (selectedCat == "All" || it.category == selectedCat) && (searchQ.isBlank() || it.title.contains(searchQ, ignoreCase=true)) && (minP.toLongOrNull()?.let { min -> it.priceKobo >= min * 100 } ?: true) && (maxP.toLongOrNull()?.let { max -> it.priceKobo <= max * 100 } ?: true) }

    // Wraps the whole screen, so pulling down anywhere reloads the shops.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                viewModel.loadShops()
                refreshing = false
            }
        }
    ) {
        // The filter sheet state lives here. The scaffold receives the open flag, a setter, the
        // sheet content, and a trailing body lambda that applies the padding it is given.
        MarketScaffold(
            filterOpen = filterOpen,
            onFilterToggle = { filterOpen = it },


            filterContent = {
                FilterSurface(onDismiss={filterOpen=false}) {
                    Text("🔍 Filter Products", fontSize = 18.sp, fontWeight = FontWeight.Black, color = ChatTheme.textPrimaryColor())
                    Spacer(Modifier.height(8.dp))
                    Text("Price Range", fontWeight = FontWeight.Bold)
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Any text is accepted in these fields; input that is not a whole number
                        // is ignored by the filter rather than rejected.
                        OutlinedTextField(minP, { minP = it }, label = { Text("Min") }, modifier = Modifier.weight(1f), shape = RoundedCornerShape(10.dp))
                        OutlinedTextField(maxP, { maxP = it }, label = { Text("Max") }, modifier = Modifier.weight(1f), shape = RoundedCornerShape(10.dp))
                    }
                    Spacer(Modifier.height(12.dp))
                    Text("Category", fontWeight = FontWeight.Bold)
                    // The category filter applies as soon as a chip is tapped, and the price range
                    // as it is typed. The Apply button below only closes the sheet.
                    FlowRow2(CATEGORIES) { cat -> FilterChip(cat, isSel=cat==selectedCat) { selectedCat=cat } }
                    Spacer(Modifier.height(16.dp))
                    Button({ filterOpen=false }, Modifier.fillMaxWidth().height(44.dp), shape=RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(Indigo600)) { Text("Apply Filters", fontSize = 14.sp, fontWeight=FontWeight.Bold, color = ChatTheme.surfaceColor()) }
                }
            }) { pad ->
            Column(Modifier.fillMaxSize().padding(pad)) {
                // Stats bar
                Row(Modifier.fillMaxWidth().background(ChatTheme.successColorValue().copy(0.05f)).padding(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The product count follows the filters, but the verified count and streak
                    // come from all active products, so they stay the same as filters change.
                    Text("${filtered.size} products", fontSize = 10.sp, fontWeight=FontWeight.Bold, color = ChatTheme.successColorValue())
                    Text("${active.count{it.isVerified}} verified", fontSize = 10.sp, color = ChatTheme.blueColorValue())
                    // Highest streak among active products, or 0 when there are none; the flame
                    // label appears only above zero.
                    val maxStreak = active.maxOfOrNull{it.streak}?:0
                    if (maxStreak > 0) Text("🔥 $maxStreak", fontSize = 10.sp, fontWeight=FontWeight.Bold, color = ChatTheme.warningColorValue())
                }

                // This empty state also appears when products exist but the category, search or
                // price filter excludes all of them.
                if (filtered.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(32.dp)) {
                            Text("🛍️", fontSize = 36.sp)
                            Text("No Products", fontWeight=FontWeight.Bold, fontSize = 14.sp, color = ChatTheme.grayColor())
                            Text("Market products will appear here. Pull to refresh.", fontSize = 10.sp, color = ChatTheme.mediumGrayColor(), textAlign = TextAlign.Center)
                            Spacer(Modifier.height(16.dp))
                            // Reloads shops without the pull indicator and leaves the filters as
                            // set, so if the filters hid everything, the list stays empty after
                            // the reload.
                            OutlinedButton({ viewModel.loadShops() }, shape = RoundedCornerShape(12.dp)) { Text("Refresh") }
                        }
                    }
                } else {
                    // Two fixed columns; each card gets half the row width minus spacing, and
                    // ProductCard fixes its height at 140 dp.
                    LazyVerticalGrid(columns = GridCells.Fixed(2), contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxSize()) {
                        // Items are keyed by product id, so ids must be unique or the grid throws.
                        // A tap stores the product in selectedId and passes it to onOpenSeller.
                        items(filtered, key = {it.id}) { product -> ProductCard(product) { selectedId=product; onOpenSeller(product) } }
                    }
                }
            }
        }
    }
}
