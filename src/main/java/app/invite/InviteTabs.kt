package app.invite

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.api.RedPacketInfo
import java.util.Locale

// Tab labels and the code colour of the invite entry (k6's SourceTabs and CopyableTextRow), and the red
// packet amount of the claim sheet.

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
