/*
 * Builds the heart-rate scanner card as a composable lambda that the caller must invoke inside a
 * composition. The lambda reads the passed MutableState holders each time it runs, so changes to
 * them redraw the card. The scan status picks one of six text blocks by its enum ordinal. While
 * measuring, fingerCovered picks the heart icon and secondsLeft drives both the countdown and the
 * progress bar. Below the text, a button row always forwards taps to onClick, and for denied or
 * error status a second button asks the launcher again for the given permissions.
 */
package app.chat.ui2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AccentColor
import theme.CardBackground
import theme.TextSecondary

/** The heart-rate scanner card: status, instructions and the scan / retry buttons. */
fun heartRateScanCard(
    scanStatus: MutableState<PermissionStatus>,
    fingerCovered: MutableState<Boolean>,
    secondsLeft: MutableState<Int>,
    heartRate: MutableState<Int?>,
    onClick: () -> Unit,
    permissions: List<String>,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
): @Composable () -> Unit = {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        shape = RoundedCornerShape(24.dp),
        color = CardBackground,
    ) {
        Column(
            modifier = Modifier.padding(28.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 0, 1: permission not granted yet; 2: denied; 3: measuring; 4: result; 5: error
            when (scanStatus.value.ordinal) {
                0, 1 -> {
                    Text("📷", fontSize = 48.sp)
                    Text("Camera access needed", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "drariTo needs your camera and flash to measure your pulse.",
                        color = TextSecondary,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                2 -> {
                    Text("🚫", fontSize = 48.sp)
                    Text("Camera permission denied", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "Enable camera access in Settings to scan your heart rate.",
                        color = TextSecondary,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                3 -> {
                    // The heart is filled only while fingerCovered is true, which shows live
                    // whether the finger is placed.
                    Text(if (fingerCovered.value) "❤️" else "🤍", fontSize = 56.sp)
                    Text(
                        "Cover the rear camera & flash with your fingertip",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    // This line reads secondsLeft directly, so each change to that state updates
                    // it and the bar below.
                    Text(
                        "Hold still — ${secondsLeft.value} s remaining",
                        color = TextSecondary,
                        fontSize = 13.sp,
                    )
                    // remember keeps one lambda across recompositions, but the lambda reads
                    // secondsLeft.value on each call, so the bar still tracks the countdown. The
                    // mapping assumes a 30-second scan: 30 s left gives 0, 15 gives 0.5 and 0
                    // gives 1. Values outside 0..30 fall outside the 0..1 range.
                    LinearProgressIndicator(
                        progress = remember { { 1f - secondsLeft.value / 30f } },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                4 -> {
                    Text("❤️", fontSize = 56.sp)
                    // A null heartRate renders as "-- BPM", so a result state with no value still
                    // shows a label.
                    Text(
                        "${heartRate.value ?: "--"} BPM",
                        color = AccentColor,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text("Estimated heart rate", color = TextSecondary, fontSize = 13.sp)
                    Text(
                        "This measures heart rate only — not blood pressure or blood sugar. Not a medical device; for reference only.",
                        color = TextSecondary,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                5 -> {
                    Text("⚠️", fontSize = 48.sp)
                    Text("Couldn't get a clear reading", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "Make sure your fingertip fully covers both the camera and flash, then try again.",
                        color = TextSecondary,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // Both buttons use weight(1f), so they split the row evenly, and the start button
            // takes the full width when Retry is absent.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Taps reach onClick in every status, including while measuring; only the label
                // changes.
                Button(
                    onClick = onClick,
                    modifier = Modifier.weight(1f),
                ) {
                    Text(if (scanStatus.value.ordinal == 3) "Scanning…" else "Start scan")
                }
                // The text blocks above match on ordinals, but this check compares enum constants.
                // Reordering PermissionStatus would therefore move the text blocks but not this
                // condition.
                if (scanStatus.value == PermissionStatus.DENIED ||
                    scanStatus.value == PermissionStatus.ERROR
                ) {
                    // The launcher's input type is Array<String>, so the permission list is
                    // converted on each tap.
                    OutlinedButton(
                        onClick = { launcher.launch(permissions.toTypedArray()) },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("Retry")
                    }
                }
            }
        }
    }
}
