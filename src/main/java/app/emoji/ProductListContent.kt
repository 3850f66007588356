/*
 * Renders the element at one index of a list in one of two layouts chosen by kind. Kind 0 treats
 * the element as a music search result and shows its artwork or a placeholder next to its title
 * and artist, calling a (title, previewUrl) callback on tap. Any other kind treats the element as
 * a list of products laid out side by side as equal-width cards, and a tap writes the chosen
 * product into a MutableState. onClick is untyped and cast separately in each branch, so the
 * caller must pair each kind with the matching callback type.
 */
package app.emoji

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImage
import com.drarito.chat.data.model.Product
import app.chat.icons.ArtworkPlaceholderIcon
import app.chat.theme.ArtworkPlaceholderBackground
import app.chat.theme.SecondaryTextColor
import app.chat.ui2.MarketUi
import app.chat.viewmodel.MusicSearchResult

internal class ProductListContent(
    private val products: List<Any?>,
    private val onClick: Any?,
    private val kind: Int
) {
    @Composable
    fun Content(index: Int) {
        when (kind) {
            0 -> {
                val track = products[index] as MusicSearchResult
                // Here onClick must be a two-string callback; a tap passes the title first, then
                // the preview URL.
                val onSelect = onClick as (String, String) -> Unit
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onSelect(track.title, track.previewUrl) }
                        .padding(horizontal = 2.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A blank or empty artwork URL falls back to the placeholder tile, and both
                    // branches fill the same 44dp rounded square so the text beside them lines up.
                    if (!track.artworkUrl.isBlank()) {
                        AsyncImage(
                            model = track.artworkUrl,
                            contentDescription = null,
                            modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Placeholder tile when the track has no artwork
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(ArtworkPlaceholderBackground),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(ArtworkPlaceholderIcon, contentDescription = null, tint = Color.White)
                        }
                    }
                    Spacer(Modifier.width(10.dp))
                    // weight(1f) gives the text column all width left after the 44dp image and the
                    // 10dp spacer, and maxLines = 1 keeps each text to one line.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = track.title, fontWeight = FontWeight.Bold, fontSize = 14.sp, maxLines = 1)
                        Text(text = track.artist, color = SecondaryTextColor, fontSize = 12.sp, maxLines = 1)
                    }
                }
            }
            else -> {
                val list = products[index] as List<Product>
                // Here onClick must be a MutableState; a card tap stores that product, so anything
                // observing the state learns the selection.
                val mutable = onClick as MutableState<Any?>
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 5.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Every card has weight 1, so n products split the row equally once the 10dp
                    // gaps are taken out.
                    list.forEach { p ->
                        MarketUi.ProductCard(
                            product = p,
                            modifier = Modifier.weight(1f)
                        ) { mutable.value = p }
                    }
                    // With a single product, a weighted empty spacer fills the second slot, so the
                    // lone card takes half the row, as it would next to a second card.
                    if (list.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
