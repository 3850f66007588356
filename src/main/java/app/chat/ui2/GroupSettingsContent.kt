/*
 * Renders the group settings card. Users who can edit pick a slow-mode interval from fixed chips
 * and switch announcement-only on or off. Others see a notice instead. Every edit writes straight
 * into the caller-owned slowModeSeconds and announcementOnly state, and the composable keeps no
 * state of its own. Save is enabled only while either value differs from the initial values, and
 * it reports both through onSave. Done and the trash button only call their callbacks.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupSettingsContent(
    canEditSettings: Boolean,
    onClick: () -> Unit,
    slowModeSeconds: MutableState<Int>,
    announcementOnly: MutableState<Boolean>,
    onDone: () -> Unit,
    initialSlowModeSeconds: Int,
    initialAnnouncementOnly: Boolean,
    onSave: (Int, Boolean) -> Unit,
) {
    // Each pair is seconds and chip label, e.g. 300 is shown as "5m". A current value missing from
    // this list leaves no chip selected.
    val options = listOf(0 to "Off", 10 to "10s", 30 to "30s", 60 to "1m", 300 to "5m")
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(20.dp),
        color = ChatTheme.successColorValue(),
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("Group settings", color = ChatTheme.secondaryTextColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Without edit rights the chips, the switch and the Save button are all hidden.
            if (canEditSettings) {
                Text("Slow mode — members can send one message per:", color = ChatTheme.secondaryTextColor(), fontSize = 14.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    options.forEach { (secs, label) ->
                        FilterChip(
                            selected = slowModeSeconds.value == secs,
                            onClick = { slowModeSeconds.value = secs },
                            label = { Text(label) },
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The switch writes the caller's state directly, so the change is visible
                    // outside before any save.
                    Switch(checked = announcementOnly.value, onCheckedChange = { announcementOnly.value = it })
                    Column {
                        Text("Announcement-only", color = ChatTheme.secondaryTextColor(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        Text("Only admins can post — perfect for broadcasts", color = ChatTheme.typingStatusColor(), fontSize = 11.sp)
                    }
                }
            } else {
                Text("Only admins can change group settings.", color = ChatTheme.typingStatusColor(), fontSize = 14.sp)
            }
            // Shown whether or not the user can edit; it has only an icon as its label and just
            // calls onClick.
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                content = { Text("🗑") },
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Done neither saves nor reverts, so unsaved edits stay in the shared state.
                OutlinedButton(
                    onClick = onDone,
                    modifier = Modifier.weight(1f),
                    content = { Text("Done", fontSize = 14.sp, fontWeight = FontWeight.SemiBold) },
                )
                if (canEditSettings) {
                    // With initial values 30 and false, choosing 60 and then 30 again gives false,
                    // so Save turns disabled again.
                    val changed = slowModeSeconds.value != initialSlowModeSeconds ||
                        announcementOnly.value != initialAnnouncementOnly
                    Button(
                        onClick = { onSave(slowModeSeconds.value, announcementOnly.value) },
                        modifier = Modifier.weight(1f),
                        enabled = changed,
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor),
                        content = { Text("Save") },
                    )
                }
            }
        }
    }
}
