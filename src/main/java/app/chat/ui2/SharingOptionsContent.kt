/*
 * Draws a rounded dark panel of in-call options whose entries depend on isVideoCall: video calls
 * get flip camera, a screen-share toggle, switch to audio and a row of filter chips, while other
 * calls get a keypad entry and a switch-to-video entry. The location-share toggle is always shown,
 * and the view-location entry only when showLocation is true. The panel holds no state of its own:
 * every flag and selectedFilter come from the caller, and every change goes back out through a
 * callback. Most entries call their callback and then onDismiss, so the caller can close the
 * panel.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.firebase.CallQuality
import app.chat.local.UiHelpers
import app.health.HealthUiUtils
import app.tasks.BackHandler
import app.ui.common.CommonUiKt
import icons.VideoIcons

@Composable
fun SharingOptionsContent(
    isVideoCall: Boolean,
    onFlipCamera: () -> Unit,
    onDismiss: () -> Unit,
    isScreenSharing: Boolean,
    onShareScreen: () -> Unit,
    onSwitchToAudio: () -> Unit,
    onKeypad: () -> Unit,
    isLocationShared: Boolean,
    onShareLocation: () -> Unit,
    showLocation: Boolean,
    onViewLocation: () -> Unit,
    selectedFilter: CallQuality,
    onFilterSelected: (CallQuality) -> Unit,
) = Box(
    Modifier
        .clip(RoundedCornerShape(24))
        .background(Color(0xFF1A1645))
        .padding(20.dp),
) {
    // The 4.dp spacing applies between every child, so hidden entries leave no gap.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = "More Options",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        // Exactly one of the two branches renders, so video-only and audio-only entries never
        // appear together.
        if (isVideoCall) {
            SharingOptionItem(
                icon = BackHandler.flipCameraIcon(),
                label = "Flip Camera",
                action = { onFlipCamera(); onDismiss() },
            )

            // The label only reflects isScreenSharing; the same onShareScreen callback is called
            // in both states, so the caller decides whether to start or stop.
            SharingOptionItem(
                icon = CommonUiKt.screenShareIcon(),
                label = if (isScreenSharing) "Stop Sharing" else "Share Screen",
                action = { onShareScreen(); onDismiss() },
            )

            SharingOptionItem(
                icon = HealthUiUtils.getCallIcon(),
                label = "Switch to Audio Only",
                action = { onSwitchToAudio(); onDismiss() },
            )

            Text(
                modifier = Modifier.padding(top = 8.dp, bottom = 6.dp),
                text = "Video Filter",
                color = ChatTheme.highlightColor,
                fontSize = 13.sp,
            )

            // Chip selection is not dismissed here, so the panel stays open and the new highlight
            // appears once the caller passes the new selectedFilter back in.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The list fixes the chip order left to right; a CallQuality value missing from it
                // has no chip, and if selectedFilter is such a value, no chip is highlighted.
                listOf(
                    CallQuality.NONE to "None",
                    CallQuality.WARM to "Warm",
                    CallQuality.COOL to "Cool",
                    CallQuality.VIVID to "Vivid",
                    CallQuality.GRAYSCALE to "B&W",
                ).forEach { (filter, label) ->
                    val selected = selectedFilter == filter
                    // clickable comes before padding, so taps on the padded area around the label
                    // still select the filter.
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(14))
                            .background(if (selected) Color.White else Color.White.copy(alpha = 0.15f))
                            .clickable { onFilterSelected(filter) }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                    ) {
                        Text(
                            text = label,
                            color = if (selected) Color.Black else Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        } else {
            SharingOptionItem(
                icon = CommonUiKt.dialpadIcon(),
                label = "Keypad",
                action = { onKeypad(); onDismiss() },
            )

            SharingOptionItem(
                icon = VideoIcons.videocamIcon(),
                label = "Switch to Video",
                action = { onSwitchToAudio(); onDismiss() },
            )
        }

        // This entry does not call onDismiss, so the panel stays open and the label flips once the
        // caller updates isLocationShared.
        SharingOptionItem(
            icon = UiHelpers.getLocationIcon(),
            label = if (isLocationShared) "Stop Sharing My Location" else "Share My Location",
            action = { onShareLocation() },
        )

        // Only added when the caller says a location is available to view.
        if (showLocation) {
            SharingOptionItem(
                icon = Icons.Filled.Map,
                label = "View Their Location",
                action = { onViewLocation(); onDismiss() },
            )
        }
    }
}
