/*
 * Supplies fixed composable pieces of chat and form screens: text labels, placeholder hints,
 * status banners, icons and two multi-line info blocks. Each ScreenContentLambda4 stores only an
 * index, and invoke switches on it to draw exactly one piece, so all behavior lives in the when
 * table. The companion creates one named instance per index from 0 to 29, and callers pass those
 * instances into composable slots. No instance holds mutable state; output depends only on the
 * index and the theme colors read during composition.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Timer

class ScreenContentLambda4(
    val index: Int
) : @Composable () -> Unit {

    /**
     * Must be called during composition like any composable, and it leaves sizing and placement to
     * the slot that calls it.
     */
    @Composable    override fun invoke() {
        // For example, index 12 draws the payment-accepted banner, index 28 the state/area label,
        // and 29, 30 or -1 all reach else and draw Verify.
        when (index) {
            // Timer icon with a content description, tinted with the same fixed ARGB color as the
            // verified-sessions line in branch 6.
            0 -> {
                Icon(
                                Icons.Filled.Timer, "Disappearing messages",
                                tint = Color(0xFF075E54)
                            )
            }
            // Branches 1 to 4 emit bare Text with default size, weight and color, so the style of
            // the hosting slot applies.
            1 -> { Text("Phone Number") }
            2 -> { Text("e.g. +234 803 123 4567") }
            3 -> { Text("Amount (₦)") }
            4 -> { Text("Note (optional)") }
            // Bold heading, and the only 18sp text in this table.
            5 -> {
                    Text(
                        "Encryption",
                        fontSize  = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            // Stacks a 14sp body line, an 8dp gap and two 13sp status lines; the first status line
            // uses the fixed ARGB color and the second uses gray.
            6 -> {
                    Column {
                        Text(
                            "Your messages with \${contact.name} are end-to-end encrypted.",
                            fontSize = 14.sp
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            "Verified sessions: \$v7VerifiedSessions",
                            color    = Color(0xFF075E54),
                            fontSize = 13.sp
                        )
                        Text(
                            "Active sessions: \${v7ViewModel.activeSessions.value.size}",
                            color    = Color.Gray,
                            fontSize = 13.sp
                        )
                    }
                }
            // Branches 7, 8 and 12 share one banner style, with 12dp by 5dp padding at 11sp normal
            // weight, and differ only in text and theme color.
            7 -> {
                        Text(
                            "❌ Declined — refunded",
                            modifier   = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                            color      = ChatTheme.infoColor,
                            fontSize   = 11.sp,
                            fontWeight = FontWeight.Normal
                        )
                }
            8 -> {
                        Text(
                            "⌛ Expired — refunded",
                            modifier   = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                            color      = ChatTheme.typingStatusColor,
                            fontSize   = 11.sp,
                            fontWeight = FontWeight.Normal
                        )
                }
            // White lock icon with a description, so accessibility services announce it.
            9 -> {
                Icon(
                        Icons.Filled.Lock,
                        contentDescription = "Encryption verified",
                        tint = Color.White
                    )
            }
            // Branches 10 and 11 render identical text, padding and white color, so either
            // instance yields the same output.
            10 -> {
                        Text(
                            "⏳ Awaiting response…",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                            color = Color.White, fontSize = 11.sp
                        )
                    }
            11 -> {
                Text(
                    "⏳ Awaiting response…",
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    color = Color.White, fontSize = 11.sp
                )
            }
            12 -> {
                            Text(
                                "✅ Payment accepted",
                                modifier   = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                                color      = ChatTheme.primaryColor,
                                fontSize   = 11.sp,
                                fontWeight = FontWeight.Normal
                            )
                    }
            // Branches 13 to 15 are again unstyled Text; 15 shows a sample time in the 24-hour
            // format that branch 14 names.
            13 -> { Text("Message text") }
            14 -> { Text("Send time (HH:mm, 24hr)") }
            15 -> { Text("14:30") }
            // A null content description leaves this icon, like those in branches 18 and 22,
            // unannounced by accessibility services.
            16 -> { Icon(Icons.Filled.MoreVert, contentDescription = null, tint = Color.White) }
            // Placeholder-style text at 14sp in the theme's typing status color, the same color
            // used for the close icon in branch 18.
            17 -> {
                            Text(
                                "Search messages…",
                                color = ChatTheme.typingStatusColor,
                                fontSize = 14.sp
                            )
                        }
            18 -> {
                Icon(
                            Icons.Filled.Close,
                            contentDescription = null,
                            tint = ChatTheme.typingStatusColor
                        )
            }
            // Bold white heading, matching the white tint of the back icon in branch 22.
            19 -> {
                Text(
                        "💊 Drug Safety",
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
            }
            // Branches 20 and 21 are plain labels for two separate entries, a shortcode and a PIN.
            20 -> { Text("Shortcode number (from your pack)") }
            21 -> { Text("PIN (under the scratch panel)") }
            22 -> { Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White) }
            // Padded column with 6dp between its four lines: a header in the secondary text color,
            // then three contact lines in the typing status color, all at 12sp.
            23 -> {
                            Column(
                                modifier = Modifier.padding(14.dp),
                                verticalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                Text(
                                    "NAFDAC's own reporting channels:",
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    color = ChatTheme.secondaryTextColor
                                )
                                Text(
                                    "📞 Complaints: 0909 763 0506 / 0909 763 0507",
                                    fontSize = 12.sp,
                                    color = ChatTheme.typingStatusColor
                                )
                                Text(
                                    "✉️ reforms@nafdac.gov.ng",
                                    fontSize = 12.sp,
                                    color = ChatTheme.typingStatusColor
                                )
                                Text(
                                    "💬 Free SMS to 20543 (any network) — name the product and what happened",
                                    fontSize = 12.sp,
                                    color = ChatTheme.typingStatusColor
                                )
                            }
                        }
            // Branches 24 to 28 are plain default-style labels, and 28 is the last numbered
            // branch.
            24 -> { Text("Drug/product name") }
            25 -> { Text("NAFDAC number (if visible)") }
            26 -> { Text("What seemed wrong?") }
            27 -> { Text("Where you got it (optional)") }
            28 -> { Text("State / area") }
            else -> { Text("Verify", fontSize = 12.sp) }
        }
    }
    /**
     * Creates one shared instance per index when the companion initializes, so callers reuse the
     * same object instead of allocating a new one on every recomposition.
     */
    companion object {
        val disappearingMessagesIcon = ScreenContentLambda4(0)
        val phoneNumberField       = ScreenContentLambda4(1)
        val phoneNumberHint        = ScreenContentLambda4(2)
        val amountField            = ScreenContentLambda4(3)
        val noteField              = ScreenContentLambda4(4)
        val encryptionTitle        = ScreenContentLambda4(5)
        val encryptionStatus       = ScreenContentLambda4(6)
        val declinedRefundBanner   = ScreenContentLambda4(7)
        val expiredRefundBanner    = ScreenContentLambda4(8)
        val encryptionVerifiedIcon = ScreenContentLambda4(9)
        val awaitingResponseBanner = ScreenContentLambda4(10)
        val awaitingResponseHint   = ScreenContentLambda4(11)
        val paymentAcceptedBanner  = ScreenContentLambda4(12)
        val messageTextField       = ScreenContentLambda4(13)
        val sendTimeField          = ScreenContentLambda4(14)
        val sendTimeExample        = ScreenContentLambda4(15)
        val moreOptionsIcon        = ScreenContentLambda4(16)
        val searchMessagesPlaceholder = ScreenContentLambda4(17)
        val closeSearchIcon        = ScreenContentLambda4(18)
        val drugSafetyTitle        = ScreenContentLambda4(19)
        val shortcodeNumberField   = ScreenContentLambda4(20)
        val pinField               = ScreenContentLambda4(21)
        val backIcon               = ScreenContentLambda4(22)
        val regulatorContactsBlock = ScreenContentLambda4(23)
        val drugNameField          = ScreenContentLambda4(24)
        val nafdacNumberField      = ScreenContentLambda4(25)
        val wrongReasonField       = ScreenContentLambda4(26)
        val productSourceField     = ScreenContentLambda4(27)
        val stateAreaField         = ScreenContentLambda4(28)
        /**
         * Index 29 has no branch of its own; it reaches else, which draws Verify at 12sp, as any
         * index outside 0 to 28 would.
         */
        val verifyButtonLabel      = ScreenContentLambda4(29)
    }
}
