/*
 * Shows a group treasury in a modal bottom sheet and keeps all of its form state here, then hands
 * that state to GroupTreasurySheet along with the caller's callbacks. The remembered values
 * survive recomposition but start over when the sheet leaves composition. The contribution amount
 * in kobo is derived from either a preset or a typed naira value. It is recomputed only when one
 * of those two inputs changes. Dismissing the sheet just calls onClose, so the caller decides
 * whether the sheet goes away.
 */
package app.invite

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.api.TreasuryInfo
import java.text.SimpleDateFormat
import java.util.Locale

val colorOnSurface = Color(0xFF0078D4)
/**
 * Used below as the sheet's container color.
 */
val colorWarning = Color(0xFFEFF8FF)
val colorSuccess = Color(0xFF0B141A)
val colorMuted = Color(0xFF667781)
/**
 * Formats as short month, day and 24-hour time in the device's default locale, for example "Mar 5,
 * 14:07".
 */
val dateFormat = SimpleDateFormat("MMM d, HH:mm", Locale.getDefault())

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GivingSheet(
    info: TreasuryInfo,
    isOwner: Boolean,
    note: String,
    showHistory: Boolean,
    onContribute: (Long, String) -> Unit,
    onSetGoal: (String, Long) -> Unit,
    onSpend: (Long, String) -> Unit,
    onOpenKyc: () -> Unit,
    onClose: () -> Unit
) {
    // The preset is held in kobo, so the default of 100000 means ₦1,000. Null means no preset is
    // chosen, and finalAmount falls back to 0.
    val contributeAmount = remember { mutableStateOf<Long?>(100000L) }
    val customAmount = remember { mutableStateOf("") }
    val transactionNote = remember { mutableStateOf("") }
    val adminGoal = remember { mutableStateOf("") }
    val adminGoalTitle = remember { mutableStateOf("") }
    val adminSpendAmount = remember { mutableStateOf("") }
    val adminSpendNote = remember { mutableStateOf("") }
    val expanded = remember { mutableStateOf(false) }

    // A typed custom amount (in naira) wins over the preset amount; the result is in kobo.
    val finalAmount = remember(contributeAmount.value, customAmount.value) {
        // Any non-blank text takes priority over the preset. For example, "12.5" gives 12.5 × 100
        // = 1250 kobo. "12.345" gives 1234.5, and toLong cuts it to 1234. Text that does not
        // parse, or parses to infinity, counts as 0.0 and so gives 0.
        if (!customAmount.value.isBlank()) {
            ((customAmount.value.toDoubleOrNull()?.takeIf { it.isFinite() } ?: 0.0).toBigDecimal() * 100.toBigDecimal()).toLong()
        } else {
            contributeAmount.value ?: 0L
        }
    }

    ModalBottomSheet(
        onDismissRequest = onClose,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = colorWarning
    ) {
        // The MutableState holders are passed as they are, so edits made in the child sheet write
        // back here. Changes to contributeAmount or customAmount then recompute finalAmount.
        GroupTreasurySheet(
            showHistory = showHistory,
            onOpenKyc = onOpenKyc,
            info = info,
            isOwner = isOwner,
            note = note,
            finalAmount = finalAmount,
            onContribute = onContribute,
            onSetGoal = onSetGoal,
            onSpend = onSpend,
            contributeAmount = contributeAmount,
            customAmount = customAmount,
            transactionNote = transactionNote,
            expanded = expanded,
            adminGoalTitle = adminGoalTitle,
            adminGoal = adminGoal,
            adminSpendAmount = adminSpendAmount,
            adminSpendNote = adminSpendNote
        )
    }
}
