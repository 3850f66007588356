/*
 * Renders a vehicle type picker: a heading, then one clickable row for each entry in
 * VEHICLE_TYPES. The row whose value equals selectedType gets a tint and a badge. The picker holds
 * no selection of its own. A click only reports the row's value through onTypeChange, so the
 * caller must pass the new value back as selectedType for the highlight to move.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * In each pair, the first item is the value that is reported on click and matched against
 * selectedType, and the second is the text shown. List order is display order.
 */
val VEHICLE_TYPES = listOf("bike" to "\uD83C\uDFCD\uFE0F Bike", "car" to "\uD83D\uDE97 Car", "van" to "\uD83D\uDE90 Van")

@Composable
fun VehicleTypeRadioList(
    selectedType: String,
    onTypeChange: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = "Vehicle type", color = ChatTheme.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        VEHICLE_TYPES.forEach { (value, label) ->
            val isSelected = selectedType == value
            // Clipping comes before background and clickable, so the tint and the click area are
            // both rounded. Padding comes last, so the 12 dp sits inside the clickable area.
            Row(
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)).background(
                        if (isSelected) ChatTheme.primaryColor.copy(alpha = 0.08f)
                        else Color.Transparent
                    ).clickable { onTypeChange(value) }
                    .padding(12.dp)) {
                // Weight 1 gives the label all the leftover width, which pushes the badge to the
                // end of the row.
                Text(text = label, modifier = Modifier.weight(1f), color = ChatTheme.textPrimary, fontSize = 14.sp)
                // Unselected rows draw no badge, so their label spans the full row.
                if (isSelected) {
                    // Check mark badge for the selected type
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(ChatTheme.primaryColor),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "\u2713", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
