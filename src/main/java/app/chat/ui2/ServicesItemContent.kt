/*
 * Builds one lazy-list item lambda that draws one of seven fixed layouts, chosen by caseIndex: an
 * empty-state prompt, three full-width buttons and three tinted clickable cards. Every layout
 * sends taps to the same onClick given at construction, so the caller decides what the item does.
 * Button bodies come from shared content lambdas in TextFieldIcons and ComposeIconSpecs, so their
 * labels and icons are set there.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources

/**
 * caseIndex is fixed for each instance, so a list needs one instance per differing item; any value
 * outside 0 to 5, negatives included, draws the card in the else branch.
 */
class ServicesItemContent(
    private val onClick: () -> Unit,
    private val caseIndex: Int,
) {
    // Lazy list item content; caseIndex selects which item is drawn.
    val content: @Composable LazyItemScope.() -> Unit = {
        when (caseIndex) {
            // Only the heading goes through StringResources.get; the description below is a
            // literal, so it stays the same whatever the heading lookup returns.
            0 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(48.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("\uD83D\uDC65", fontSize = 60.sp)
                    Text(
                        StringResources.get("no_groups_yet"),
                        color = ChatTheme.textPrimary(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        "Create a private or public group for corporate conversations and meetings.",
                        color = ChatTheme.textSecondary(),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                    // With no width modifier, this button takes the width of its content lambda
                    // instead of stretching across the 48 dp padded column.
                    Button(
                        onClick = onClick,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accent),
                        content = TextFieldIcons.createGroupButtonContent,
                    )
                }
            }
            // Unlike case 0, the button is the whole item with no wrapping column, so its
            // fillMaxWidth and padding alone set the item's footprint in the list.
            1 -> {
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accent),
                    content = TextFieldIcons.listButtonContent,
                )
            }
            // Cases 2 and 3 share OutlinedButton and a 14 dp corner; case 2 fixes the height at 52
            // dp while case 3 lets its content set the height, and each uses its own content
            // lambda.
            2 -> {
                OutlinedButton(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(14.dp),
                    content = ComposeIconSpecs.tallButtonContent,
                )
            }
            3 -> {
                OutlinedButton(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    content = ComposeIconSpecs.fullWidthButtonContent,
                )
            }
            // Cases 4, 5 and the else branch share one card recipe and differ only in background
            // colour and texts. Modifier order matters: the outer padding leaves a gap outside the
            // card, clip and background paint the rounded shape, clickable limits ripple and taps
            // to that shape, and the last 16 dp padding insets the texts. Putting the outer
            // padding after clickable would make the gap tappable too.
            4 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFE3F2FD))
                        .clickable(onClick = remember(onClick) { { onClick() } })
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text("🏦", fontSize = 26.sp)
                    Text("BDC & Domiciliary", color = ChatTheme.textPrimary(), fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2)
                    Text("Buy/sell USD, GBP, EUR & hold dom accounts", color = ChatTheme.textSecondary(), fontSize = 11.sp, maxLines = 1)
                }
            }
            // Same card as case 4; remember keyed on onClick keeps the wrapper lambda stable
            // across recompositions, so clickable gets the same instance until a different onClick
            // arrives.
            5 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFE8F5E9))
                        .clickable(onClick = remember(onClick) { { onClick() } })
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text("💱", fontSize = 26.sp)
                    Text("Currency Converter", color = ChatTheme.textPrimary(), fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2)
                    Text("Convert Naira to USD, EUR, GBP and more", color = ChatTheme.textSecondary(), fontSize = 11.sp, maxLines = 1)
                }
            }
            else -> {
                // Fallback card for every caseIndex not matched above, built the same way as cases
                // 4 and 5.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFFFF3E0))
                        .clickable(onClick = remember(onClick) { { onClick() } })
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text("📱", fontSize = 26.sp)
                    Text("NQR Payment", color = ChatTheme.textPrimary(), fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 2)
                    Text("Scan to pay from any Nigerian bank app", color = ChatTheme.textSecondary(), fontSize = 11.sp, maxLines = 1)
                }
            }
        }
    }
}
