package app.invite

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.api.RedPacketInfo
import java.util.Locale

// Tab labels and the code colour of the invite entry (k6's SourceTabs and CopyableTextRow), the red
// packet amount of the claim sheet, and the naira amounts of the red packet and group-buy cards.

val CodeTextColor = Color(0xFF0078D4)

@Composable
fun PrimaryTabLabel() {
    Text("Enter code")
}

@Composable
fun SecondaryTabLabel() {
    Text("Scan QR")
}

/** The packet's total in naira, e.g. "₦1,500.00" for 150000 kobo. */
fun RedPacketInfo.formatAmountKes(): String = "\u20a6" + String.format(Locale.US, "%,.2f", totalKobo / 100.0)

/** Kobo as naira, the kobo shown only when there are any: 150000 gives "₦1,500", 123456 "₦1,234.56". */
fun formatAmount(kobo: Long): String =
    if (kobo % 100 != 0L) String.format(Locale.US, "\u20a6%,.2f", kobo / 100.0) else String.format(Locale.US, "\u20a6%,d", kobo / 100)
