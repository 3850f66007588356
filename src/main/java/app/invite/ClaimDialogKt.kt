/*
 * Renders a modal bottom sheet for claiming a packet, driven entirely by its parameters. The
 * caller supplies the packet data, claim status, loading flag and error text, and receives the
 * user's choices through onClaim, onClose and onReturnFavor. The only local state is two spring
 * animations: a press flag that shrinks the claim button while a finger is down, and a reveal
 * scale keyed on claimed that grows the logo. The sheet has no visibility flag of its own, so it
 * shows while the caller composes this function and closes only when the caller stops composing
 * it.
 */
package app.invite

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.RedPacketInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ---------------------------------------------------------------------------
// Colors
// ---------------------------------------------------------------------------
val ColorAccent       = Color(0xFF00AFF0)
/**
 * These colors are public top-level values, so any file in the app.invite package, or any file
 * importing them, can use them. In this file they style the sheet background, the logo, the muted
 * captions and the claim button.
 */
val ColorAccentDark   = Color(0xFF0078D4)
val ColorAccentLight  = Color(0xFF33C1F5)
val ColorSurface      = Color(0xFFEFF8FF)
val ColorBrand        = Color(0xFF0B141A)
val ColorMuted        = Color(0xFF667781)
val ColorGold         = Color(0xFFD4AF37)

/**
 * A single formatter is built when the file's class loads and is shared by every call, so the
 * default locale is read only once. The pattern HH:mm gives a 24-hour clock in the default time
 * zone, so 0 ms reads 00:00 when that zone is UTC.
 */
val TIme_format = SimpleDateFormat("HH:mm", Locale.getDefault())
// ---------------------------------------------------------------------------
// Claim Sheet
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showClaimDialog(
    packet: RedPacketInfo?,
    sentAt: Long,
    claimed: Boolean,
    claimLoading: Boolean,
    error: String?,
    onClaim: () -> Unit,
    onClose: () -> Unit,
    onReturnFavor: () -> Unit
) {
    // Only the press handler below writes this flag. It is remembered so that the recompositions
    // driven by the scale animation do not reset it.
    val btnPressed = remember { mutableStateOf(false) }
    // Springs toward 0.88 while the button is pressed and back to 1 on release. The medium-bouncy
    // damping lets the button overshoot a little as it grows back.
    val btnScale by animateFloatAsState(
        targetValue = if (btnPressed.value) 0.88f else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "buttonScale"
    )
    // Grows the logo in once the packet has been claimed
    val revealScale by animateFloatAsState(
        targetValue = if (claimed) 1f else 0.3f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow),
        label = "revealScale"
    )

    // Swiping the sheet down or tapping outside it calls onClose. The sheet does not remove
    // itself; the caller must do that.
    ModalBottomSheet(
        onDismissRequest = onClose,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = ColorSurface
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Logo
            Box(
                modifier = Modifier
                    .size(68.dp)
                    .scale(revealScale)
                    .clip(CircleShape)
                    .background(ColorBrand),
                contentAlignment = Alignment.Center
            ) {
                Text("₿", color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.Bold)
            }

            Spacer(Modifier.height(5.dp))

            // Amount
            Text(
                text = "You'll earn",
                modifier = Modifier,
                color = ColorBrand, fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            // A null packet gives an empty string, so this line is still laid out but shows
            // nothing.
            Text(
                text = packet?.formatAmountKes().orEmpty(),
                color = ColorBrand, fontSize = 38.sp, fontWeight = FontWeight.ExtraBold
            )

            Spacer(Modifier.height(2.dp))

            // sentAt is epoch milliseconds. Only hour and minute are shown, so packets from
            // different days look alike. A null senderName reads as "someone".
            Text(
                text = "from ${packet?.senderName ?: "someone"} · ${TIme_format.format(Date(sentAt))}",
                color = ColorMuted, fontSize = 13.sp
            )

            // Message box
            val message = packet?.greeting.orEmpty()
            // A greeting that is empty or only whitespace counts as absent, so neither the spacer
            // nor the white card is drawn. Otherwise the text is shown in italics inside straight
            // quotes.
            if (message.isNotBlank()) {
                Spacer(Modifier.height(5.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(22.dp))
                        .background(Color.White)
                        .padding(24.dp),
                    contentAlignment = Alignment.Center
                ) { Text("\"$message\"",
                    modifier = Modifier,
                    color = ColorMuted, fontSize = 14.sp, fontStyle = FontStyle.Italic) }
            }

            // A null, empty or blank error draws nothing. The Text below relies on the smart cast
            // from isNullOrBlank to use error as a non-null value.
            if (!error.isNullOrBlank()) {
                Spacer(Modifier.height(1.dp))
                Text(
                    text = error,
                    modifier = Modifier,
                    color = MaterialTheme.colorScheme.error, fontSize = 12.sp, textAlign = TextAlign.Center
                )
            }

            // CLAIM button scale-animated while pressed
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .scale(btnScale)
                    .clip(RoundedCornerShape(18.dp))
                    .background(ColorAccent)
                    .pointerInput(claimLoading, onClaim) {
                        // The pointerInput above is keyed on claimLoading and onClaim, so this
                        // gesture block restarts whenever either changes and onTap never reads a
                        // stale loading flag. onPress sets the pressed flag, suspends in
                        // tryAwaitRelease until the finger lifts or the gesture is cancelled, then
                        // clears the flag. The shrink therefore still plays while loading, even
                        // though the tap then does nothing. The vertical padding added after
                        // pointerInput lies inside the touch area.
                        detectTapGestures(
                            onPress = {
                                btnPressed.value = true
                                tryAwaitRelease()
                                btnPressed.value = false
                            },
                            onTap = { if (!claimLoading) onClaim() }
                        )
                    }
                    .padding(vertical = 18.dp),
                contentAlignment = Alignment.Center
            ) {
                // While loading, a small white spinner replaces the label, and taps are ignored by
                // the check in onTap.
                if (claimLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("CLAIM!",
                        modifier = Modifier,
                        color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold,
                        letterSpacing = 2.sp)
                }
            }

            // return favor
            Text(
                text = "Share the goodness 🔁",
                modifier = Modifier
                    .padding(top = 14.dp)
                    .clickable(onClick = onReturnFavor),
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
