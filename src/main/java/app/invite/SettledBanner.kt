/*
 * Shows a two-line banner for a settled group buy: a fixed green headline, then a darker line
 * giving the settled price as formatted by formatAmount and the joined count, so 12 people joined
 * reads "— 12 joined".
 */
package app.invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SettledBanner(settledPrice: Long, joinedCount: Int) {
    Column(modifier = Modifier.padding(10.dp)) {
        Text("🎉 Group Buy Settled!", color = Color(0xFF2E7D32), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        val formattedPrice = formatAmount(settledPrice)
        Text(
            text = "Final price $formattedPrice — $joinedCount joined",
            color = Color(0xFF1B5E20),
            fontSize = 13.sp
        )
    }
}
