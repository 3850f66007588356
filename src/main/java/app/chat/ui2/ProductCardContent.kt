/*
 * Renders a product card in Compose from a Product: an emoji header, an optional badge, the title,
 * a price and the seller name. The variant picks one of two layouts: 0 gives a compact card with a
 * gradient stripe, and any other value gives a larger card with a rounded header. The layout is
 * built once as a composable lambda held in a field. The class exposes that lambda through
 * invoke(Composer, Int), so an instance can be passed where a Function2 of Composer and Int is
 * expected, and the caller's composer and change flags go straight through.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarito.chat.data.model.Product
import app.chat.ChatTheme
import app.chat.BadgeGradientColors
import app.chat.StringResources

/**
 * All three properties are vals read inside content, so an instance always draws the same card; a
 * different product or badge state needs a new instance.
 */
class ProductCardContent(
    val variant: Int, val product: Product, val showBadge: Boolean,
) : Function2<Composer, Int, Unit> {
    /**
     * Held as a property, so every invoke reuses the same lambda object instead of building a new
     * one.
     */
    private val content: @Composable () -> Unit = {
        when (variant) {
            // Only exactly 0 selects the compact card; negative and all other values fall through
            // to else.
            0 -> {
                Column(
                    modifier = Modifier.border(
                        1.dp,
                        ChatTheme.Primary.copy(alpha = 0.2f),
                        RoundedCornerShape(16.dp)
                    )
                ) {
                    // Gradient stripe along the top of the card
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(6.dp)
                            .background(Brush.horizontalGradient(ChatTheme.themeColors))
                    )
                    // Box stacks its children, so the badge, drawn after the emoji, overlays the
                    // header instead of sitting beside it.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(70.dp)
                            .clip(RoundedCornerShape(bottomEnd = 0.dp, bottomStart = 0.dp))
                            .background(ChatTheme.avatarBackground.copy(alpha = 0.5f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(product.emoji, fontSize = 34.sp)
                        if (showBadge) {
                            // align(TopEnd) overrides the Box's centred contentAlignment for this
                            // child only. The padding before clip and background acts as a margin
                            // from the corner, and the padding after background pads the text
                            // inside the coloured pill.
                            Box(
                                modifier = Modifier.align(Alignment.TopEnd)
                                    .padding(6.dp)
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(Brush.horizontalGradient(ChatTheme.themeColors))
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            ) {
                                Text(
                                    "NEW",
                                    color = Color.White,
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                    Column(
                        modifier = Modifier.padding(10.dp),
                        verticalArrangement = Arrangement.spacedBy(3.dp)
                    ) {
                        // Two lines with an ellipsis bound the title's height, so a long title
                        // cannot push the price and seller lines far down.
                        Text(
                            product.title,
                            color = ChatTheme.textPrimary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // Integer division drops the remainder before formatting: a priceKobo of
                        // 1234599 gives 12345, and %,d groups it with the default locale's
                        // separator, so an English locale shows NGN 12,345. Any value under 100
                        // shows as NGN 0.
                        Text(
                            "NGN " + "%,d".format(product.priceKobo / 100),
                            color = ChatTheme.Primary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The sparkle glyph and the seller name share a vertically centred row,
                        // and the name is cut to one line.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("\u2728", fontSize = 8.sp)
                            Text(
                                product.sellerName,
                                color = ChatTheme.textSecondary,
                                fontSize = 10.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            else -> {
                Column(
                    modifier = Modifier.border(1.dp, ChatTheme.border, RoundedCornerShape(18.dp))
                ) {
                    // Clipping only the top corners to 18dp makes the header background follow the
                    // border's rounded top, while its bottom edge meets the text section square.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(90.dp)
                            .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
                            .background(ChatTheme.avatarBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(product.emoji, fontSize = 42.sp)
                        if (showBadge) {
                            // Uses the same corner placement as the compact badge, with larger
                            // margins and a linear gradient from BadgeGradientColors.
                            Box(
                                modifier = Modifier.align(Alignment.TopEnd)
                                    .padding(8.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Brush.linearGradient(BadgeGradientColors))
                                    .padding(horizontal = 7.dp, vertical = 3.dp)
                            ) {
                                Text(
                                    StringResources.get("shop_new_badge"),
                                    color = Color.White,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            product.title,
                            color = ChatTheme.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // Uses the same price conversion as the compact card, so 1234599 still
                        // shows as NGN 12,345.
                        Text(
                            "NGN " + "%,d".format(product.priceKobo / 100),
                            color = ChatTheme.Primary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // This seller name has no line limit or ellipsis, so a long name wraps
                        // onto further lines.
                        Text(
                            product.sellerName,
                            color = ChatTheme.textSecondary,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes the caller's composer and changed bitmask through unchanged, so content composes
     * inside the caller's composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A @Composable () -> Unit is compiled to a (Composer, Int) -> Unit
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
