/*
 * Builds the Compose bottom sheets for tipping and buying. tipDialog remembers the amount and
 * message text and passes these states, with a fixed preset list, into sheetContent inside a
 * ModalBottomSheet. sheetContent both shows and writes those states, and on send parses the amount
 * before calling onTip. buyDialog fills its sheet with a ready-made body from TipSheetContent. The
 * public colors are shared with that object, which reads emptyTextColor.
 */
package app.tipping.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TipComposables {

    /**
     * These colors are public so other composables can use them; TipSheetContent reads
     * emptyTextColor for its empty-state text.
     */
    val reelBadgeColor: Color = Color(0xFF00AFF0)
    val tagColor: Color = Color(0xFF0078D4)
    val tipChipColor: Color = Color(0xFFEFF8FF)
    val darkSurfaceColor: Color = Color(0xFF0B141A)
    val emptyTextColor: Color = Color(0xFF667781)

    private val buyButtonColor: Color = Color(0xFF25D366)

    /**
     * The sheet body always comes from TipSheetContent.noProductSheet, and dismissing the sheet
     * calls onClose.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun buyDialog(loading: Boolean, onBuy: () -> Unit, onClose: () -> Unit) {
        ModalBottomSheet(
            onDismissRequest = onClose,
            content = TipSheetContent.noProductSheet,
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun tipDialog(
        creatorName: String,
        loading: Boolean,
        onTip: (amount: Long, message: String) -> Unit,
        onClose: () -> Unit,
    ) {
        // remember keeps the typed text across recompositions of tipDialog. The states live here
        // and are passed down, so sheetContent can read and overwrite them. They start empty again
        // each time tipDialog enters composition.
        val amountText = remember { mutableStateOf("") }
        val messageText = remember { mutableStateOf("") }
        // Preset tip amounts offered in the sheet.
        val presets = listOf(50L, 100L, 500L, 1000L)
        ModalBottomSheet(
            onDismissRequest = onClose,
        ) { sheetContent(creatorName, loading, onTip, presets, amountText, messageText) }
    }

    @Composable
    fun sheetTitle(
        caption: String,
        reelId: String,
        senderName: String,
        onOpenReel: (String) -> Unit,
    ) {
        // The whole chip is clickable and reports reelId, not the caption. The sender name is
        // stacked above the caption.
        Surface(
            modifier = Modifier.fillMaxWidth().clickable { onOpenReel(reelId) },
            shape = RoundedCornerShape(14),
            color = tipChipColor,
        ) {
            Column {
                Text(text = senderName)
                Text(text = caption)
            }
        }
    }

    /**
     * Holds no state of its own; everything it shows comes from the MutableStates it is given.
     * Tapping a preset overwrites amountText with that number's digits, e.g. 500 becomes "500",
     * and the amount field then shows it.
     */
    @Composable
    fun sheetContent(
        creatorName: String,
        loading: Boolean,
        onTip: (amount: Long, message: String) -> Unit,
        presets: List<Long>,
        amountText: MutableState<String>,
        messageText: MutableState<String>,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = creatorName)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                for (preset in presets) {
                    TextButton(onClick = { amountText.value = preset.toString() }) {
                        Text(text = preset.toString())
                    }
                }
            }
            // Accepts any text; the amount is only checked when Send is pressed.
            OutlinedTextField(
                value = amountText.value,
                onValueChange = { amountText.value = it },
            )
            OutlinedTextField(
                value = messageText.value,
                onValueChange = { messageText.value = it },
            )
            // toLongOrNull gives null for blank, non-numeric or out-of-range text, and then
            // nothing happens. For example, "500" calls onTip(500, message), while "5.0" or ""
            // does nothing.
            Button(
                onClick = { amountText.value.toLongOrNull()?.let { onTip(it, messageText.value) } },
                enabled = !loading,
                content = TipSheetContent.sendTipLabel,
            )
        }
    }
}
