/*
 * Renders the body of a product detail view: the description, the price, the category, a tappable
 * seller name, an optional new-listing badge and, for listings the session user does not own, a
 * pickup/delivery selector with a fee breakdown and a message-seller link. The chosen order mode
 * lives in the caller's deliveryMethodState. This code both reads it, to highlight the chosen
 * option and to show the breakdown, and writes it when an option is tapped. Both seller actions
 * first look up the seller by uid through session.findUser, and a failed lookup shows an error. A
 * successful one clears selectedProductState after updating the target or after startChat returns
 * a conversation.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import com.drarito.chat.data.model.Product
import app.chat.viewmodel.ChatViewModel
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.local.UiHelpers

/**
 * Body content of the product-detail view.
 *
 * @param product the listing being viewed.
 * @param session the active session, handed to the seller and message-seller actions.
 * @param onBuy callback handed to the seller-name action.
 * @param isNewListing true when the listing is marked as new.
 * @param isOwnListing true when the session user owns this listing (hides ordering and messaging).
 * @param hasPickup true when the seller has a pickup location configured.
 * @param onMessageSeller callback handed to the message-seller action.
 * @param selectedProductState state handed to the seller and message-seller actions.
 * @param deliveryMethodState mutable state tracking the chosen delivery method.
 * @param deliveryDistanceKm computed distance to the seller for delivery.
 * @param deliveryFeeKobo computed delivery fee for this order.
 */
@Composable
internal fun ProductDetailContent(
    product: Product,
    session: ChatViewModel,
    onBuy: (Product) -> Unit,
    isNewListing: Boolean,
    isOwnListing: Boolean,
    hasPickup: Boolean,
    onMessageSeller: (String, String) -> Unit,
    selectedProductState: MutableState<Product?>,
    deliveryMethodState: MutableState<String>,
    deliveryDistanceKm: Double,
    deliveryFeeKobo: Long
) {
    // Children stack from top to bottom with 10 dp gaps in a fixed order, and the ordering and
    // messaging blocks at the end appear only when isOwnListing is false.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Blank descriptions, including ones made only of whitespace, are skipped entirely, so no
        // empty text slot takes up spacing.
        if (product.description.isNotBlank()) {
            Text(
                text = product.description,
                fontSize = 13.sp,
                color = ChatTheme.mutedTextColor
            )
        }
        Box(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ChatTheme.surfaceColor).padding(12.dp)
        ) {
            // priceKobo is divided by 100 with integer division, so leftover kobo are dropped:
            // 150050 shows as NGN 1,500. %,d groups thousands with the default locale's separator.
            Text(
                text = "NGN ${String.format("%,d", product.priceKobo / 100)}",
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = ChatTheme.primaryTextColor()
            )
        }
        // The label prefix comes from StringResources by key, while the category value is passed
        // through localizeCategory before display.
        Text(
            text = "${StringResources.get("shop_category_prefix")}: ${UiHelpers.localizeCategory(product.category)}",
            fontSize = 14.sp,
            color = ChatTheme.typingStatusColor
        )
        // Tapping the seller line does not navigate directly; it starts the asynchronous seller
        // lookup in openSellerProfile.
        Text(
            text = "${StringResources.get("shop_seller_prefix")}: ${product.sellerName}",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = ChatTheme.primaryTextColor(),
            modifier = Modifier.clickable { openSellerProfile(session, product, onBuy, selectedProductState) }
        )
        // The badge is a padded rounded pill whose label is fetched by key, so its wording depends
        // on StringResources.
        if (isNewListing) {
            Box(
                Modifier.clip(RoundedCornerShape(8.dp)).background(ChatTheme.getOnlineStatusColor()).padding(horizontal = 10.dp, vertical = 5.dp)
            ) {
                Text(
                    text = StringResources.get("shop_new_listing"),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = ChatTheme.shadowColor
                )
            }
        }

        // Order mode selector: pickup vs delivery (delivery disabled when the seller has no pickup location)
        if (!isOwnListing) {
            Text(
                text = "How do you want this?",
                color = ChatTheme.secondaryTextColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each pair holds the stored method key and its display label, and only the key is
                // ever written to deliveryMethodState. Pickup is always enabled, and delivery is
                // enabled only when hasPickup is true.
                listOf("pickup" to "🏪 Pickup", "delivery" to "🏍️ Delivery").forEach { (method, label) ->
                    val enabled = method == "pickup" || hasPickup
                    // An option counts as selected when deliveryMethodState equals its key, which
                    // picks the tinted background and the primary border. With enabled false, taps
                    // are ignored, so this row cannot switch the state to delivery.
                    Row(
                        Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(if (deliveryMethodState.value == method) ChatTheme.primaryTextColor().copy(alpha = 0.1f) else ChatTheme.warningColor)
                            .border(1.dp, if (deliveryMethodState.value == method) ChatTheme.primaryTextColor() else ChatTheme.glassBorderColor(), RoundedCornerShape(10.dp))
                            .clickable(enabled = enabled) { deliveryMethodState.value = method }
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The colour is chosen in priority order: a disabled option is faded to
                        // half alpha even if it is selected; otherwise the selected option gets
                        // the primary colour and the rest use the typing-status tone.
                        Text(
                            text = label,
                            color = if (!enabled) ChatTheme.typingStatusColor.copy(alpha = 0.5f) else if (deliveryMethodState.value == method) ChatTheme.primaryTextColor() else ChatTheme.typingStatusColor,
                            fontSize = 13.sp,
                            fontWeight = if (deliveryMethodState.value == method) FontWeight.SemiBold else FontWeight.Normal
                        )
                    }
                }
            }
            // The explanation appears whenever hasPickup is false, regardless of which option the
            // state currently holds.
            if (!hasPickup) {
                Text(
                    text = "This seller hasn't set a pickup location, so delivery isn't available for this item.",
                    color = ChatTheme.typingStatusColor,
                    fontSize = 11.sp
                )
            }

            // Delivery fee breakdown (shown when delivery selected)
            if (deliveryMethodState.value == "delivery") {
                // Visibility depends only on the current state value. The distance and fee are
                // taken as given from the caller and are not recomputed here.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(ChatTheme.infoBackgroundColor())
                        .padding(10.dp)
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // %.1f rounds to one decimal place, so a distance of 3.46 reads as
                            // "Delivery (3.5 km)".
                            Text(
                                text = "Delivery (${String.format("%.1f", deliveryDistanceKm)} km)",
                                color = ChatTheme.mutedTextColor,
                                fontSize = 12.sp
                            )
                            // The fee is truncated to whole naira in the same way as the price, so
                            // 70050 kobo shows as NGN 700.
                            Text(
                                text = "NGN ${String.format("%,d", deliveryFeeKobo / 100)}",
                                color = ChatTheme.secondaryTextColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Total payable",
                                color = ChatTheme.secondaryTextColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            // Price and fee are added in kobo before a single division by 100, so
                            // the total can differ from the two shown figures summed. For example,
                            // 150050 + 70050 = 220100 shows NGN 2,201, while the lines above show
                            // 1,500 and 700.
                            Text(
                                text = "NGN ${String.format("%,d", (product.priceKobo + deliveryFeeKobo) / 100)}",
                                color = ChatTheme.primaryTextColor(),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }

        // The message link uses the same ownership condition as the selector, so owners see
        // neither of them.
        if (!isOwnListing) {
            Text(
                text = StringResources.get("shop_message_seller"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = ChatTheme.primaryTextColor(),
                modifier = Modifier.clickable { messageSeller(session, product, selectedProductState, onMessageSeller) }
            )
        }
    }
}

/** Opens the seller's storefront: the view model's next target is the seller, and the detail closes. */
private fun openSellerProfile(session: ChatViewModel, product: Product, onBuy: (Product) -> Unit, selectedProductState: MutableState<Product?>) {
    // The lookup answers through a callback with either a seller or null plus an optional error.
    // When both are null, the fixed fallback text is shown instead.
    session.findUser(product.sellerUid) { seller, error ->
        if (seller == null) {
            session.showError(error ?: "Seller not found")
        } else {
            // Both writes happen only after a successful lookup; a failed lookup leaves the detail
            // open with the error shown.
            session.target.value = seller
            selectedProductState.value = null
        }
    }
}

/** Opens the chat with the seller; [onMessageSeller] gets the conversation id and the seller's name. */
private fun messageSeller(session: ChatViewModel, product: Product, selectedProductState: MutableState<Product?>, onMessageSeller: (String, String) -> Unit) {
    // The same lookup and fallback error as openSellerProfile are used here; only a found seller
    // goes on to startChat.
    session.findUser(product.sellerUid) { seller, error ->
        if (seller == null) {
            session.showError(error ?: "Seller not found")
        } else {
            session.startChat(seller) { conversationId, name ->
                selectedProductState.value = null
                // The detail stays open until startChat reports back. Then the selection is
                // cleared, and the conversation id and name from startChat are passed on
                // unchanged.
                onMessageSeller(conversationId, name)
            }
        }
    }
}
