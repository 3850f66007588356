/*
 * Draws one fixed piece of composable content, such as a button label, icon row or info card,
 * chosen by an integer index given at construction. The companion object creates one shared
 * instance per index from 0 to 29. Calling an instance runs invoke, which branches on the index
 * and adds that branch's elements to whatever layout the caller is composing. The scope argument
 * is never read, and every branch returns Unit, so the result carries no data. Text comes either
 * from hard-coded English strings or from key lookups through StringResources.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import androidx.compose.material.icons.automirrored.filled.Send

// Shared content for buttons, cards and list items; the index selects which content is drawn.
class ButtonLambdas(private val index: Int) {

    /**
     * Only the index passed in gives each preset its content; the name does not. Index 29 has no
     * branch of its own and is handled by the else branch. Some presets draw identical content: 2
     * and 3, then 12, 13 and 14, then 15, 23, 24 and 25. Editing one of these branches therefore
     * leaves its look-alikes unchanged.
     */
    companion object {
        val LIVE_AGENT_BUTTON = ButtonLambdas(0)
        val CANCEL_TEXT_BUTTON = ButtonLambdas(1)
        val CANCEL_OUTLINED_BUTTON = ButtonLambdas(2)
        val CANCEL_OUTLINED_BUTTON_ALT = ButtonLambdas(3)
        val TIP_BUTTON = ButtonLambdas(4)
        val CLOSE_TEXT_BUTTON = ButtonLambdas(5)
        val COMMENT_BUTTON = ButtonLambdas(6)
        val SHARE_BUTTON = ButtonLambdas(7)
        val END_LIVE_BUTTON = ButtonLambdas(8)
        val CANCEL_TEXT_BUTTON_ALT = ButtonLambdas(9)
        val RETRY_BUTTON = ButtonLambdas(10)
        val DONE_TEXT_BUTTON = ButtonLambdas(11)
        val CLOSE_TEXT_BUTTON_LOCALIZED = ButtonLambdas(12)
        val CLOSE_TEXT_BUTTON_ALT = ButtonLambdas(13)
        val CLOSE_TEXT_BUTTON_ALT2 = ButtonLambdas(14)
        val CANCEL_LOCALIZED_BUTTON = ButtonLambdas(15)
        val HOT_DEALS_ITEM = ButtonLambdas(16)
        val CLOSE_OUTLINED_BUTTON = ButtonLambdas(17)
        val RAISE_DISPUTE_BUTTON = ButtonLambdas(18)
        val CONFIRM_RECEIPT_BUTTON = ButtonLambdas(19)
        val BACK_BUTTON = ButtonLambdas(20)
        val HOW_NQR_WORKS_CARD = ButtonLambdas(21)
        val COPY_NUMBER_BUTTON = ButtonLambdas(22)
        val CANCEL_OUTLINED_BUTTON_B = ButtonLambdas(23)
        val CANCEL_OUTLINED_BUTTON_C = ButtonLambdas(24)
        val CANCEL_OUTLINED_BUTTON_D = ButtonLambdas(25)
        val PAY_DONE_OUTLINED_BUTTON = ButtonLambdas(26)
        val CANCEL_OUTLINED_BUTTON_E = ButtonLambdas(27)
        val CLOSE_TEXT_BUTTON_LABEL = ButtonLambdas(28)
        val CANCEL_OUTLINED_BUTTON_F = ButtonLambdas(29)
    }

    /**
     * Because invoke is composable, it can only be called while composing. Several branches emit a
     * few sibling elements with no wrapper around them, so the caller's layout decides how those
     * siblings are placed.
     */
    @Composable
    operator fun invoke(scope: Any): Any {
        // The branches are checked by exact index. Any value outside 0 to 28, including negatives,
        // falls to else, which draws the localized cancel text at 15sp. For example,
        // ButtonLambdas(40) draws the same content as CANCEL_OUTLINED_BUTTON_F.
        when (index) {
            // This branch emits three siblings: a 14dp icon, a 4dp spacer and 12sp text. The icon
            // has no content description. The spacer sets horizontal width only, so it separates
            // the items only when the caller lays them out in a row.
            0 -> { Icon(Icons.Default.SupportAgent, null, Modifier.size(14.dp)); Spacer(Modifier.width(4.dp)); Text("Live Agent", fontSize = 12.sp); return Unit }
            1 -> { Text("Cancel", color = Color.White); return Unit }
            2 -> { Text("Cancel", fontSize = 14.sp); return Unit }
            3 -> { Text("Cancel", fontSize = 14.sp); return Unit }
            4 -> { Icon(Icons.AutoMirrored.Filled.Send, null, Modifier.size(16.dp)); Spacer(Modifier.width(6.dp)); Text("Tip", color = Color.White); return Unit }
            5 -> { Text("Close"); return Unit }
            6 -> { Icon(Icons.Filled.ChatBubbleOutline, null, Modifier.size(18.dp), Color.White); Spacer(Modifier.width(6.dp)); Text("Comment", color = Color.White); return Unit }
            7 -> { Icon(Icons.Filled.Share, null, Modifier.size(18.dp), Color.White); Spacer(Modifier.width(6.dp)); Text("Share", color = Color.White); return Unit }
            8 -> { Text("End Live", color = Color.White, fontWeight = FontWeight.Bold); return Unit }
            9 -> { Text("Cancel"); return Unit }
            10 -> { Text("Retry", color = Color.Black, fontWeight = FontWeight.Bold); return Unit }
            11 -> { Text("Done"); return Unit }
            // The label is whatever StringResources.get returns for the key "common_close". It is
            // not a fixed English string like the labels in branches 1 through 11.
            12 -> { Text(StringResources.get("common_close")); return Unit }
            13 -> { Text(StringResources.get("common_close")); return Unit }
            14 -> { Text(StringResources.get("common_close")); return Unit }
            15 -> { Text(StringResources.get("common_cancel")); return Unit }
            // Modifier order decides the look here. The 16dp horizontal padding comes before clip
            // and background, so the gradient card is inset from the edges. The 18dp padding comes
            // after background, so it pads the content inside the gradient.
            16 -> {
                Box(
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                        .clip(RoundedCornerShape(18.dp))
                        .background(Brush.linearGradient(listOf(ChatTheme.gradientStart, ChatTheme.gradientEnd)))
                        .padding(18.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // A 14dp gap separates the large leading glyph from the column holding the two
                    // localized lines.
                    Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("\uD83D\uDD25", fontSize = 36.sp)
                        Column {
                            Text(StringResources.get("shop_hot_deals"), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
                            // The subtitle uses white at 85% alpha, which makes it visually
                            // secondary to the bold title above it.
                            Text(StringResources.get("shop_hot_deals_sub"), color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp)
                        }
                    }
                }
                // This spacer sits outside the Box, so its 8dp height is added after the card in
                // the caller's layout rather than inside the card.
                Spacer(Modifier.height(8.dp))
                return Unit
            }
            17 -> { Text(StringResources.get("common_close"), fontSize = 15.sp); return Unit }
            18 -> { Text("Raise Dispute", fontSize = 12.sp); return Unit }
            19 -> { Text("Confirm Receipt", fontSize = 12.sp); return Unit }
            20 -> { Text("\u2190 Back", fontSize = 16.sp, fontWeight = FontWeight.Bold); return Unit }
            // This branch builds a complete card with a bold heading and four grey 12sp lines. All
            // of its text is hard-coded and none of it is looked up through StringResources.
            21 -> {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("How NQR Works", fontWeight = FontWeight.Bold, fontSize = 14.sp)
                    Spacer(Modifier.height(8.dp))
                    Text("\u2022 Enter an amount and tap Generate QR Code", fontSize = 12.sp, color = Color.Gray)
                    Text("\u2022 Open any Nigerian bank app and scan the code", fontSize = 12.sp, color = Color.Gray)
                    Text("\u2022 After paying, tap Check Payment Status", fontSize = 12.sp, color = Color.Gray)
                    Text("\u2022 Your wallet is credited instantly (minus small fee)", fontSize = 12.sp, color = Color.Gray)
                }
                return Unit
            }
            22 -> { Text("Copy Number"); return Unit }
            23 -> { Text(StringResources.get("common_cancel")); return Unit }
            24 -> { Text(StringResources.get("common_cancel")); return Unit }
            25 -> { Text(StringResources.get("common_cancel")); return Unit }
            // This branch uses a different key, "pay_done", in place of the close or cancel keys
            // used by the nearby branches.
            26 -> { Text(StringResources.get("pay_done"), fontSize = 15.sp); return Unit }
            27 -> { Text(StringResources.get("common_cancel"), fontSize = 16.sp); return Unit }
            // Of the close labels, only this one sets a color, taken from
            // ChatTheme.typingStatusColor. The other close branches use the default text color.
            28 -> { Text(StringResources.get("common_close"), color = ChatTheme.typingStatusColor, fontSize = 15.sp); return Unit }
            else -> { Text(StringResources.get("common_cancel"), fontSize = 15.sp); return Unit }
        }
    }
}
