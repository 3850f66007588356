/*
 * Draws a payment receipt for one BillTransaction in a layout chosen by kind. Kinds 0 and 2 build
 * a centred column, top to bottom: a check icon, a heading, the amount, the category and provider,
 * a details surface filled by PaymentDetailsContent, and two equal-width buttons. Kind 1 and every
 * other value wrap a fresh instance in a raised card. That instance gets the same fields and kind
 * 0 or 2, so the card nests only one level. The kind 2 layout uses the mode value 1 for its
 * details and copy action and passes 24 rather than 20 to SetStateAction.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.viewmodel.ChatViewModel
import app.handlers.Navigator
import java.text.NumberFormat
import java.util.Locale

/**
 * navigator and controller are read only to build the RefCopyAction click handler. onBack is read
 * only to build the SetStateAction click handler.
 */
class PaymentReceiptContent(
    val payment: BillTransaction,
    val navigator: Navigator,
    val controller: ChatViewModel,
    val onBack: MutableState<*>,
    val kind: Int,
) {
    /**
     * kind is read again on each composition, so the branch always matches the value given to the
     * constructor.
     */
    @Composable
    operator fun invoke() {
        // Branch choice: 0 gives the "Payment Successful!" column and 1 gives that column inside a
        // card. 2 gives the "Payment Sent!" column. Any other value, such as -1 or 3, gives the
        // sent column inside a card.
        when (kind) {
        0 -> {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Success icon
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(onlineColorValue()),
                    contentAlignment = Alignment.Center
                ) {
                    // contentDescription "Success" is the text screen readers announce for the
                    // check icon.
                    Icon(
                        imageVector = getCheckCircleIcon(),
                        contentDescription = "Success",
                        modifier = Modifier.size(40.dp),
                        tint = textPrimaryColor
                    )
                }

                Text(
                    text = "Payment Successful!",
                    color = secondaryTextColor(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal
                )

                // Locale.US fixes the digit grouping whatever the device locale is, and the naira
                // sign is added in front. For example, 1234567.5 becomes "1,234,567.5", shown as
                // "₦1,234,567.5". A new NumberFormat is built on every recomposition.
                Text(
                    text = "₦${NumberFormat.getNumberInstance(Locale.US).format(payment.amount)}",
                    color = secondaryTextColor(),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = "${payment.category} • ${payment.provider}",
                    color = typingStatusColor(),
                    fontSize = 14.sp,
                )

                // Transaction Details Card
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = buttonGradientColors
                ) {
                    // The details composable is built and invoked in one step. Its second argument
                    // is 0 here and 1 in the sent layout.
                    PaymentDetailsContent(payment, 0)()
                }

                // Both buttons take weight 1f, so they split the row width equally after the 10dp
                // gap. The outlined button's click handler is a RefCopyAction built in mode 0, and
                // its content comes from ChatSettingKeys5.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),

                    ) {


                    // Action Buttons
                    OutlinedButton(
                        modifier = Modifier.weight(1f),
                        onClick = RefCopyAction(navigator, payment, controller, 0),
                        shape = RoundedCornerShape(12.dp),
                        content = ChatSettingKeys5.setting04
                    )

                    // The filled button's click handler is SetStateAction with 20 and the shared
                    // onBack state. The sent layout passes 24 in this place.
                    Button(
                        modifier = Modifier.weight(1f),
                        onClick = SetStateAction(20, onBack),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = textPrimaryColor),
                        content = ChatSettingKeys5.setting05
                    )
                }
            }
        }
        // Kind 1 puts the kind 0 column in a full-width card with 16dp padding, 24dp corners and
        // 16dp shadow elevation.
        1 -> {
            // Payment card
            Surface(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(24.dp),
                color = successColorValue(),
                shadowElevation = 16.dp
            ) {
                // The recursion stops here because kind 0 never builds another
                // PaymentReceiptContent.
                PaymentReceiptContent(payment, navigator, controller, onBack, 0)()
            }
        }
        // Kind 2 has the same structure as kind 0. The differences are the heading, an extra
        // account line taken from customerId, and mode 1 with different ChatSettingKeys5 entries
        // for the details and buttons.
        2 -> {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Success icon
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(onlineColorValue()),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = getCheckCircleIcon(),
                        contentDescription = "Success",
                        modifier = Modifier.size(40.dp),
                        tint = textPrimaryColor
                    )
                }

                Text(
                    text = "Payment Sent!",
                    color = secondaryTextColor(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal
                )

                Text(
                    text = "₦${NumberFormat.getNumberInstance(Locale.US).format(payment.amount)}",
                    color = secondaryTextColor(),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = "${payment.category} • ${payment.provider}",
                    color = typingStatusColor(),
                    fontSize = 14.sp,
                )

                // Account number
                Text(
                    text = "Account: ${payment.customerId}",
                    color = typingStatusColor(),
                    fontSize = 13.sp
                )

                // Transaction Details Card
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = buttonGradientColors
                ) {
                    // Mode 1 for the details matches the sent layout, just as mode 0 matches kind
                    // 0.
                    PaymentDetailsContent(payment, 1)()
                }

                // This is the same equal-weight button row as kind 0, with the copy action built
                // in mode 1.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),

                    ) {


                    // Action Buttons
                    OutlinedButton(
                        modifier = Modifier.weight(1f),
                        onClick = RefCopyAction(navigator, payment, controller, 1),
                        shape = RoundedCornerShape(12.dp),
                        content = ChatSettingKeys5.setting13
                    )

                    // This passes 24 to SetStateAction, where kind 0 passes 20.
                    Button(
                        modifier = Modifier.weight(1f),
                        onClick = SetStateAction(24, onBack),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = textPrimaryColor),
                        content = ChatSettingKeys5.setting14
                    )
                }
            }
        }
        else -> {
            // Payment card
            Surface(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(24.dp),
                color = successColorValue(),
                shadowElevation = 16.dp
            ) {
                // The catch-all branch always nests kind 2, which ends the recursion because kind
                // 2 builds no further instance.
                PaymentReceiptContent(payment, navigator, controller, onBack, 2)()
            }
        }
    }
    }
}
