/*
 * Draws one settings toggle: a title over a smaller, muted subtitle on the left and a switch on
 * the right.
 */
package app.chat.local

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

/** A settings switch with its title and subtitle, as the status settings page draws its toggles. */
@Composable
fun SettingsToggleRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the text column the width the switch leaves, so long text wraps rather
        // than pushing the switch out of the row.
        Column(Modifier.weight(1f)) {
            Text(title, color = ChatTheme.secondaryTextColor(), fontSize = 15.sp)
            Text(subtitle, color = ChatTheme.mutedTextColor(), fontSize = 12.sp)
        }
        // The switch keeps no state of its own; it moves only when onCheckedChange makes the
        // caller pass a new checked value.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
