/*
 * Defines parameterless composable lambdas that supply the titles, message bodies, icons, progress
 * indicator and field labels for wallet dialogs and forms. Callers can pass them straight into
 * slot parameters such as a dialog's title or text, or a text field's label. They take no state or
 * callbacks and only emit fixed content. The ones that read ChatTheme colors need composition,
 * which their @Composable type already guarantees.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

val securityPromptTitle: @Composable () -> Unit = {
    Text(
        text = "Secure your account",
        fontWeight = FontWeight.Bold
    )
}

/**
 * The message is split into string pieces joined with +, so keep the trailing space inside each
 * piece or the words run together.
 */
val simSwapWarning: @Composable () -> Unit = {
    Text(
        text = "Your account currently isn't protected against SIM-swap " +
            "attacks — if someone ever takes over your phone number, " +
            "they could get straight into your wallet. Turning on " +
            "fingerprint/face/PIN unlock closes that gap. You can do " +
            "this now or later from Settings → Privacy & Security.",
        fontSize = 14.sp
    )
}

/**
 * The arrow is a text glyph rather than an Icon, and its padding of 14dp on each side and 6dp
 * above and below enlarges the area it takes up.
 */
val arrowIcon: @Composable () -> Unit = {
    Text(
        text = "▶",
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
        color = Color.White,
        fontSize = 22.sp
    )
}

val moneyBagIcon: @Composable () -> Unit = {
    Text(
        text = "💰",
        fontSize = 36.sp
    )
}

val p2pFeesTitle: @Composable () -> Unit = {
    Text(
        text = "P2P Wallet Transfer Fees",
        fontWeight = FontWeight.Bold
    )
}

/**
 * The fee tiers are display text only. For example, a ₦20 transfer falls in the first tier with a
 * ₦2 fee, and ₦21 falls in the second with a ₦4 fee.
 */
val feeBreakdown: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Wallet-to-wallet transfers on drariTo now have a small fee:", fontSize = 14.sp)
        // The \n separators put each bullet on its own line inside a single Text.
        Text(
            text = "• Transfers of ₦20 or less: ₦2 fee\n• Transfers above ₦20: ₦4 fee\n• Transfers are instant and secure",
            color = Color(0xFF666666),
            fontSize = 14.sp
        )
        Text("This helps maintain our payment infrastructure and keep your money safe.", color = Color(0xFF888888), fontSize = 13.sp)
    }
}

/**
 * The indicator and the label are both white, so the caller must draw them on a contrasting
 * background for them to show.
 */
val processingIndicator: @Composable () -> Unit = {
    Row(
        Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No progress value is passed, so the spinner runs indeterminately, and at 16dp with a 2dp
        // stroke it stays close to the 13sp label height.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
        Text("Processing…", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

val feedbackQuestion: @Composable () -> Unit = {
    Text(text = "What do you like, or what should we improve?")
}

val lockIcon: @Composable () -> Unit = {
    Text(
        text = "🔐",
        fontSize = 36.sp
    )
}

/**
 * The Box centers the 17dp icon within whatever size the caller gives the slot.
 */
val pickPhotoButton: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // The arguments are positional: image, content description for accessibility services (not
        // visible text), modifier and tint.
        Icon(
            Icons.Filled.Add,
            "Pick photo",
            Modifier.size(17.dp),
            Color.White
        )
    }
}

val yourNameLabel: @Composable () -> Unit = {
    Text(text = "Your name")
}

val legalNameLabel: @Composable () -> Unit = {
    Text(text = "Legal name (appears on your bank deposits)")
}

/**
 * This 11sp hint uses the same theme color that the empty shop state uses for its secondary text.
 */
val bvnHint: @Composable () -> Unit = {
    Text(
        text = "Must be exactly as on your BVN — it appears on your bank deposits and locks to your BVN after verification",
        color = ChatTheme.typingStatusColor(),
        fontSize = 11.sp
    )
}

val ipayUsernameLabel: @Composable () -> Unit = {
    Text(text = "iPay username")
}

/**
 * The @ uses mutedTextColor rather than the typingStatusColor used by the hint above, and it is
 * bold.
 */
val atSignLabel: @Composable () -> Unit = {
    Text(
        text = "@",
        color = ChatTheme.mutedTextColor(),
        fontWeight = FontWeight.Bold
    )
}
