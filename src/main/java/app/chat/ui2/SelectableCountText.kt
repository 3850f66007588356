/*
 * Draws a 24 dp icon tinted by whether its index equals the caller's shared selected index, and
 * overlays a small round count badge when there is something to count. The composable only reads
 * the selection state and never writes it, so changing the selection elsewhere recomposes every
 * icon that reads it.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

/**
 * Icon tinted by selection, with a count badge in the top end corner when [count] is positive.
 */
@Composable
fun SelectableCountText(selectedIndex: MutableState<Int>, icon: ImageVector, index: Int, count: Int) {
    Box(contentAlignment = Alignment.Center) {
        // If selectedIndex.value is 2, only the item passed index 2 gets the primary colour. Two
        // items given the same index would both look selected.
        val selected = selectedIndex.value == index

        val contentColor = if (selected) ChatTheme.textPrimaryColor else ChatTheme.secondaryTextColor

        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = contentColor
        )

        // A count of zero or below draws no badge at all, so only the plain icon shows.
        if (count > 0) {
            // Clipping before background makes the fill round. Padding after background insets the
            // text inside the filled circle without shrinking it. TopEnd places the badge on the
            // outer Box's corner, over the icon.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(ChatTheme.infoColor)
                    .align(Alignment.TopEnd)
                    .padding(2.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = count.toString(),
                    color = Color.White,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
