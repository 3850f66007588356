/*
 * Draws one of two composable bodies chosen by variant: a row with a formatted user count and a
 * users icon, or a set of suggestion chips built from tags. The row reads userCount state, so it
 * recomposes when that count changes.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.NumberFormat
import java.util.Locale

// Variant 0 draws the user-count card content; any other variant draws up to four role chips.
class RoleScreenContent(private val variant: Int, private val tags: List<String>, private val userCount: MutableState<Int>) {
    /**
     * As an operator invoke, an instance is called like a function, and only from inside a
     * composable.
     */
    @Composable
    operator fun invoke() {
        // Only variant 0 is special-cased; every other value, negatives included, takes the chip
        // branch, which draws nothing when tags is empty. Each chip's click handler is an
        // ErrorResult remembered per tag.
        when (variant) {
        // The count shown is userCount when positive, otherwise the number of tags. For example, 0
        // with three tags shows 3, and 12345 shows as 12,345 with US grouping.
        0 -> { Row(modifier = Modifier.fillMaxWidth().padding(20.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) { Column(horizontalAlignment = Alignment.Start) { Text("TOTAL REGISTERED USERS", color = Color.White.copy(alpha = 0.8f), fontSize = 10.sp, fontWeight = C1.k.X, letterSpacing = 1.sp); Spacer(Modifier.height(4.dp)); val df = NumberFormat.getNumberInstance(Locale.US); val display = if (userCount.value > 0) userCount.value else tags.size; Text(df.format(display), color = Color.White, fontSize = 28.sp, fontWeight = C1.k.X) }; Box(modifier = Modifier.size(52.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.2f)), contentAlignment = Alignment.Center) { Icon(imageVector = ThemeHolder.usersIcon(), contentDescription = null, modifier = Modifier.size(28.dp), tint = Color.White) } } }
        else -> { for (r in tags.take(4)) { val click = remember(r) { ErrorResult(16, userCount, r) }; SuggestionChip(onClick = { click() }, label = { Text(r) }) } }
    } }
}
