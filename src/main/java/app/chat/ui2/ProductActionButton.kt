package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Product

/**
 * Renders either the "Remove Listing" button (for own listings) or the
 * "Buy Now" button (for buyers).
 *
 * While [ChatViewModel.isBusy] is set, the buy button ignores clicks and
 * shows a progress indicator instead of its label.
 */
@Composable
fun ProductActionButton(
    isOwnListing: Boolean,
    viewModel: ChatViewModel,
    product: Product,
    titleState: MutableState<String>,
    descriptionState: MutableState<String>,
    quantityState: MutableState<String>,
    price: Double,
    listingId: Long,
    errorState: MutableState<String?>,
) {
    // Own listings get the remove action. Every other listing gets the buy action.
    if (isOwnListing) {
        // "Remove Listing" button
        Box(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(14.dp))
                .background(
                    Brush.linearGradient(listOf(ChatTheme.DestructiveRed, ChatTheme.DestructiveRed))
                )
                .clickable {
                    // Clears any earlier error before the new request, so a stale message is not
                    // left showing next to its result.
                    errorState.value = null
                    viewModel.removeListing(product)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                StringResources.get("shop_remove_listing"),
                color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold
            )
        }
    } else {
        // "Buy Now" button
        val buyBgBrush = if (!viewModel.isBusy)
            // The gradient is used only while isBusy is false. When it is set, two identical
            // muted colours give a flat fill.
            ChatTheme.primaryGradient()
        else
            Brush.linearGradient(listOf(ChatTheme.mutedColor(), ChatTheme.mutedColor()))

        // Background, click enabling and content all read the same isBusy flag, so the look
        // always matches whether a tap does anything.
        Box(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(14.dp))
                .background(buyBgBrush)
                .clickable(
                    enabled = !viewModel.isBusy
                ) {
                    errorState.value = null
                    // The field values are read when the tap happens, not when the button is
                    // composed, so the latest edits are sent.
                    viewModel.buyProduct(
                        product,
                        price,
                        listingId,
                        titleState.value,
                        descriptionState.value,
                        quantityState.value,
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // While the flag is set, a 20dp spinner replaces the label in the same box.
            if (viewModel.isBusy) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White, strokeWidth = 2.dp
                )
            } else {
                Text(
                    StringResources.get("shop_buy_now"),
                    color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
