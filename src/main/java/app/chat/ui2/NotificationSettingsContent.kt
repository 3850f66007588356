/*
 * Draws a rounded settings card that reads and writes caller-owned MutableState values for the
 * notification, sound and vibration switches, the chosen mute duration and whether the mute dialog
 * is open. Each switch and mute row writes its state as soon as it is tapped, and the whole card
 * recomposes from those values. The notifications flag gates the rest of the card: it greys out
 * and disables the sound and vibration rows and decides whether the mute choices appear. Save is
 * the only place that calls the view model, and then only to apply a mute; it always closes the
 * dialog.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

/**
 * Holds no state of its own, so every choice survives recomposition only because the caller keeps
 * these MutableState objects alive.
 */
@Composable
fun NotificationSettingsContent(
    viewModel: ChatViewModel,
    user: User,
    notificationsEnabled: MutableState<Boolean>,
    soundEnabled: MutableState<Boolean>,
    vibrationEnabled: MutableState<Boolean>,
    muteDuration: MutableState<String>,
    muteDialogOpen: MutableState<Boolean>,
) {
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = ChatTheme.successColorValue(),
        shadowElevation = 16.dp
    ) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("🔔 Notification Settings", color = ChatTheme.secondaryTextColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text("Notifications", color = ChatTheme.secondaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                    // The subtitle is built from the user's name, so it changes whenever a
                    // different user is passed in.
                    Text("Receive messages from ${user.name}", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
                }
                Switch(checked = notificationsEnabled.value, onCheckedChange = { notificationsEnabled.value = it })
            }
            HorizontalDivider(color = ChatTheme.dividerColor())
            Row(
                modifier = Modifier.fillMaxWidth()
                    .then(if (!notificationsEnabled.value) Modifier.background(Color.Transparent) else Modifier),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "🔊", fontSize = 20.sp, color = if (notificationsEnabled.value) Color.Unspecified else Color.Gray)
                    Text("Sound", color = if (notificationsEnabled.value) ChatTheme.secondaryTextColor() else ChatTheme.typingStatusColor(), fontSize = 15.sp)
                }
                // The shown value is ANDed with the notifications flag, but soundEnabled itself is
                // left untouched, so turning notifications back on shows the earlier sound choice
                // again.
                Switch(checked = soundEnabled.value && notificationsEnabled.value, onCheckedChange = { soundEnabled.value = it }, enabled = notificationsEnabled.value)
            }
            HorizontalDivider(color = ChatTheme.dividerColor())
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "📳", fontSize = 20.sp, color = if (notificationsEnabled.value) Color.Unspecified else Color.Gray)
                    Text("Vibration", color = if (notificationsEnabled.value) ChatTheme.secondaryTextColor() else ChatTheme.typingStatusColor(), fontSize = 15.sp)
                }
                // Same rule as sound: with notifications off the switch shows off and ignores
                // taps, while vibrationEnabled keeps its last value.
                Switch(checked = vibrationEnabled.value && notificationsEnabled.value, onCheckedChange = { vibrationEnabled.value = it }, enabled = notificationsEnabled.value)
            }
            // Mute options are only offered while notifications are off
            if (!notificationsEnabled.value) {
                // The divider sits inside the condition so it appears and disappears together with
                // the mute list.
                HorizontalDivider(color = ChatTheme.dividerColor())
                Text("Mute duration", color = ChatTheme.secondaryTextColor(), fontSize = 13.sp, fontWeight = FontWeight.Medium)
                // Selection is matched by string equality, so if muteDuration holds "1 week" the
                // second row is tinted and ticked; a value outside these three strings leaves no
                // row marked.
                listOf("8 hours", "1 week", "Always").forEach { duration ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                            .background(if (muteDuration.value == duration) ChatTheme.primaryColor().copy(alpha = 0.08f) else Color.Transparent)
                            .clickable { muteDuration.value = duration }.padding(10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(duration, color = ChatTheme.secondaryTextColor(), fontSize = 14.sp)
                        // The tick repeats the same equality test as the tint, so at most one row
                        // shows it.
                        if (muteDuration.value == duration) Text("✓", color = ChatTheme.primaryColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            Button(
                onClick = {
                    if (!notificationsEnabled.value) {
                        // Only the mute duration is passed on, and only while notifications are
                        // off; the switch states stay in the caller's state and are not sent to
                        // the view model here.
                        viewModel.toggleMute(muteDuration.value)
                    }
                    muteDialogOpen.value = false
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor())
            ) { Text("Save", fontSize = 16.sp) }
        }
    }
}
