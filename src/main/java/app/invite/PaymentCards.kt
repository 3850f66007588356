/*
 * Builds the payment-related cards as rounded, elevated surfaces at 85% of the available width,
 * and formats kobo amounts as naira. The product and group-buy cards paint their surfaces with the
 * shared highlight colour and pass their data on to inner composables. The group-buy card keeps
 * its countdown text in remembered state, which CountdownLoop is handed to write into. The
 * transaction card chooses its tint, badge and accent from whether the kind counts as a credit.
 */
package app.invite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.api.GroupBuyTier
import java.util.Locale
import kotlin.math.abs

/**
 * Colours are ARGB literals with the alpha byte first.
 */
val colorSurface: Color = Color(0xFF00AFF0)
val colorAccent: Color = Color(0xFF0078D4)
val colorPositive: Color = Color(0xFF33C1F5)
val colorHighlight: Color = Color(0xFFEFF8FF)
val colorDivider: Color = Color(0xFF0B141A)
val colorCard: Color = Color(0xFF667781)

@Composable
fun ProductCard(
    title: String,
    description: String,
    priceCents: Long,
    imageUrl: String,
    highlight: Boolean,
    onBuy: () -> Unit
) {
  Surface(
      modifier = Modifier.fillMaxWidth(0.85f).padding(vertical = 4.dp),
      shape = RoundedCornerShape(16.dp),
      color = colorHighlight,
      tonalElevation = 2.dp,
      shadowElevation = 1.dp
  ) {
    GroupBuyContent(imageUrl, title, description, priceCents, onBuy, highlight)
  }
}

@Composable
fun GroupBuyCard(
    title: String,
    contributionCents: Long,
    capacity: Int,
    participants: List<GroupBuyTier>?,
    joinedCount: Int,
    status: String?,
    deadline: Long,
    showContribute: Boolean,
    showDispute: Boolean,
    onJoin: () -> Unit,
    onSettle: () -> Unit
) {
  // Remembered so the text survives recomposition instead of resetting to empty.
  val countdownText = remember { mutableStateOf("") }
  // A null status goes in as an empty string, here and to the inner card.
  CountdownLoop(status ?: "", deadline, countdownText)
  Surface(
      modifier = Modifier.fillMaxWidth(0.85f).padding(vertical = 4.dp),
      shape = RoundedCornerShape(16.dp),
      color = colorHighlight,
      tonalElevation = 2.dp,
      shadowElevation = 1.dp
  ) {
    // The second argument is a list, so this resolves to another GroupBuyCard overload, not to
    // this function; null participants become an empty list.
    GroupBuyCard(
        title,
        participants ?: emptyList(),
        joinedCount,
        capacity,
        status ?: "",
        countdownText,
        contributionCents,
        showContribute,
        onSettle,
        showDispute,
        onJoin)
  }
}

@Composable
fun TransactionCard(
    kind: String,
    amountCents: Long,
    name: String,
    timestamp: String?,
    success: Boolean
) {
  // Only contribute and deposit, in any letter case, count as credits; any other kind, an empty
  // one included, gets the orange debit styling.
  val isCredit = kind.equals("contribute", ignoreCase = true) || kind.equals("deposit", ignoreCase = true)
  val tint = if (isCredit) colorHighlight else Color(0xFFFFF3E0)
  val badge = if (isCredit) "\u2b06\ufe0f" else "\u2b07\ufe0f"
  val accent = if (isCredit) colorAccent else Color(0xFFE65100)
  Surface(
      modifier = Modifier.fillMaxWidth(0.85f).padding(vertical = 4.dp),
      shape = RoundedCornerShape(12.dp),
      color = tint,
      tonalElevation = 1.dp
  ) {
    ContributionRow(name, amountCents, badge, isCredit, timestamp, accent)
  }
}

// Formats an amount given in hundredths as naira; the fraction is shown only when non-zero.
fun formatNaira(cents: Long): String {
  val whole = cents / 100
  // abs keeps the fraction positive, since % takes the dividend's sign: -250 % 100 is -50.
  val kobo = abs(cents % 100)
  // Division truncates toward zero, so -99 to -1 have a whole part of 0 and need the minus added:
  // -50 gives ₦-0.50, while -250 carries it in whole and gives ₦-2.50.
  val sign = if (cents in -99L..-1L) "-" else ""
  // Locale.US fixes comma grouping and the dot: 123456 gives ₦1,234.56 and 100000 gives ₦1,000.
  return if (kobo != 0L) String.format(Locale.US, "\u20a6%s%,d.%02d", sign, whole, kobo) else String.format(Locale.US, "\u20a6%,d", whole)
}
