/*
 * Draws a panel of trading signals with a title row, an optional status banner and a body chosen
 * by three flags, scrolling once it reaches 620dp tall. While enabled is true the body is a
 * spinner and the refresh button is disabled. Otherwise, with no engine result the subscription
 * and its selection callbacks go to b_2.t, and with one each returned signal goes to b_2.x, framed
 * by a source line and an optional disclaimer. The refresh and info buttons only forward to
 * onToggle and onDetails, leaving all state changes to the caller.
 */
package app.chat.ui2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.firebase.BdcSignalsResult
import app.chat.firebase.BdcSignalsSubscription
import app.chat.ChatTheme

/**
 * The card holds no state of its own apart from the scroll position remembered inside invoke;
 * everything else arrives as plain values and callbacks.
 */
class SignalCard(
    val message: String?,
    val enabled: Boolean,
    val hasEngineResult: Boolean,
    val signal: BdcSignalsSubscription,
    val isSelected: Boolean,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit,
    val engineResult: BdcSignalsResult?,
    val onToggle: () -> Unit,
    val onDetails: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Padding comes after verticalScroll, so the 20dp inset scrolls with the content. The
        // 620dp cap makes long signal lists scroll inside the card instead of growing it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 620.dp)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.Star,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ChatTheme.primaryColor,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = "AI Trading Signals",
                        color = ChatTheme.textPrimaryColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Row {
                    // Refresh is disabled exactly while enabled is true, which is also when the
                    // spinner shows, so no second load can be started from this button during a
                    // load.
                    IconButton(onClick = onToggle, enabled = !enabled) {
                        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                    }
                    IconButton(onClick = onDetails) {
                        Icon(imageVector = Icons.Default.Info, contentDescription = null)
                    }
                }
            }
            // A message containing the check mark counts as success and gets success text and
            // background colours. Any other message uses the info colour for its text and an 8%
            // alpha tint of that colour behind it.
            if (message != null) {
                Text(
                    text = message,
                    color = if (message.contains("✓")) ChatTheme.successColor else ChatTheme.infoColor,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (message.contains("✓")) ChatTheme.successBackgroundColor else ChatTheme.infoColor.copy(alpha = 0.08f),
                            RoundedCornerShape(10.dp),
                        )
                        .padding(10.dp),
                )
            }
            if (enabled) {
                // Spinner while signals are being loaded
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = ChatTheme.primaryColor)
                }
            } else if (!hasEngineResult) {
                // This branch runs when nothing is loading and no engine result is flagged. The
                // subscription, the selection flag and both callbacks are passed through
                // unchanged.
                b_2.t(signal, isSelected, onClick, onDismiss)
            } else {
                // If hasEngineResult is true but engineResult is null, the body draws nothing.
                if (engineResult != null) {
                    // The timestamp keeps the first 16 characters of the ISO string (date, hours
                    // and minutes) and replaces the T separator with a space. An engine value of
                    // "ai" gets the AI label, and any other value gets the technical-engine label.
                    Text(
                        text = if (engineResult.engine == "ai") "AI engine · claude · generated ${engineResult.generatedAtIso.take(16).replace("T", " ")} UTC" else "Technical engine (AI layer offline) · ${engineResult.generatedAtIso.take(16).replace("T", " ")} UTC",
                        color = ChatTheme.mutedTextColor,
                        fontSize = 10.sp,
                    )
                    for (s in engineResult.signals) {
                        b_2.x(s)
                    }
                    // The optional disclaimer is drawn last, below all signals, on a 40% alpha
                    // tint of the surface colour.
                    if (engineResult.disclaimer != null) {
                        Text(
                            text = engineResult.disclaimer,
                            color = ChatTheme.mutedTextColor,
                            fontSize = 10.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ChatTheme.surfaceColor.copy(alpha = 0.4f), RoundedCornerShape(10.dp))
                                .padding(10.dp),
                        )
                    }
                }
            }
        }
    }
}
