/*
 * Draws one header item for a seller's storefront inside a lazy list, built from the constructor
 * inputs. The avatar, name, badge and description come from the seller record. The item-count line
 * uses `items`, while the rating row uses the observed `itemsState`, so changes to that state
 * recompose it. The primary button passes the view model and seller uid to `onAction`, and the
 * second button calls the view model's `refreshItems`.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import coil.compose.AsyncImage
import com.drarito.chat.data.model.User

/**
 * All inputs are fixed at construction, and `Content` only reads them. `Content` is an extension
 * on `LazyItemScope`, so it can only be called from inside a lazy list item.
 */
class StorefrontHeaderItem(
    private val seller: User,
    private val items: ArrayList<*>,
    private val itemsState: MutableState<List<*>>,
    private val rating: Double,
    private val viewModel: ChatViewModel,
    private val onAction: (ChatViewModel, String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChatTheme.successColorValue)
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Avatar: store photo, or the seller's emoji when there is none
            Box(
                modifier = Modifier
                    .size(84.dp)
                    .clip(CircleShape)
                    .background(ChatTheme.primaryColor.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center,
            ) {
                // A blank or whitespace-only URL counts as missing, so the emoji is shown in that
                // case.
                if (seller.storePhotoUrl.isNotBlank()) {
                    AsyncImage(
                        model = seller.storePhotoUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Text(
                        text = seller.emoji,
                        fontSize = 36.sp,
                    )
                }
            }

            Spacer(Modifier.height(10.dp))

            // Seller name + verified
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A blank `storeName` falls back to the seller's `name`.
                Text(
                    text = seller.storeName.ifBlank { seller.name },
                    color = ChatTheme.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The badge is added only when the seller flag is set, and the name still stays in
                // the row's center alignment.
                if (seller.isVerifiedSeller) {
                    Icon(
                        imageVector = Icons.Filled.Verified,
                        contentDescription = StringResources.get("storefront_verified_cd"),
                        modifier = Modifier.size(20.dp),
                        tint = ChatTheme.primaryColor,
                    )
                }
            }

            // Description
            if (seller.storeDescription.isNotBlank()) {
                // The spacer sits inside the `if`, so an empty description adds no gap.
                Spacer(Modifier.height(6.dp))
                Text(
                    text = seller.storeDescription,
                    color = ChatTheme.textSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(Modifier.height(6.dp))

            // Item count
            val count = items.size
            // Only a count of exactly 1 uses the singular key. For example, 0 gives "0" plus the
            // plural label and 3 gives "3" plus the plural label.
            val label = if (count == 1) {
                StringResources.get("storefront_item_singular")
            } else {
                StringResources.get("storefront_items_plural")
            }
            Text(
                text = "$count $label",
                color = ChatTheme.textSecondary,
                fontSize = 12.sp,
            )

            // Rating display
            if (itemsState.value.isNotEmpty()) {
                // The whole row, including its spacer, appears only when the `itemsState` list is
                // non-empty. Reading `.value` here makes this item recompose when the list
                // changes.
                Spacer(Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Star,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ChatTheme.warningColor,
                    )
                    // The rating is formatted with one decimal using the default locale, so 4.0
                    // shows "4.0" and 3.86 shows "3.9". The decimal separator may be a comma in
                    // some locales.
                    Text(
                        text = "%.1f".format(rating),
                        color = ChatTheme.textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The number in parentheses is the size of `itemsState`, not of `items`, so it
                    // can differ from the count line above.
                    Text(
                        text = "(${itemsState.value.size})",
                        color = ChatTheme.textSecondary,
                        fontSize = 12.sp,
                    )
                }
            }

            Spacer(Modifier.height(14.dp))

            // Action buttons row
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The click lambda is remembered against `viewModel`, `seller` and `onAction`, so
                // it is rebuilt only when one of them changes. The label compares `seller.uid`
                // with `viewModel.currentUid`: the seller viewing their own store gets the listing
                // label, and anyone else gets the message label.
                Button(
                    onClick = remember(viewModel, seller, onAction) {
                        { onAction(viewModel, seller.uid) }
                    },
                    shape = RoundedCornerShape(12.dp),
                ) { Text(StringResources.get(if (seller.uid == viewModel.currentUid) "storefront_list_product" else "shop_message_seller")) }

                // The bound reference to `refreshItems` is remembered per view model, so the same
                // `onClick` instance is passed on each recomposition.
                val rd = remember(viewModel) { viewModel::refreshItems }
                Button(
                    onClick = rd,
                    shape = RoundedCornerShape(12.dp),
                ) { Text(StringResources.get("storefront_refresh")) }
            }
        }
    }
}
