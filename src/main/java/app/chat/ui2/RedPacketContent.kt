/*
 * Builds the form for sending a group red packet: amount, share count, split mode and note fields
 * bound to caller-owned states, with a preview line and Cancel and Send buttons. The numbers that
 * drive the preview and the Send check come in as the separate totalAmount and shareCount values.
 * The text fields only write back to their states and nothing here parses them, so the caller must
 * keep the numbers in step with the text. Variant 0 draws the bare form, and any other variant
 * builds a variant-0 instance and runs it inside a rounded card. The class is itself a function of
 * a Composer and change flags, so it can be called directly during composition.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

/**
 * isSending turns Send off and changes its label. onSubmit receives the amount, the share count,
 * the selected mode string and the note.
 */
class RedPacketContent private constructor(
    private val variant: Int,
    private val totalAmount: Long,
    private val shareCount: Int,
    private val amountField: MutableState<String>,
    private val countField: MutableState<String>,
    private val modeState: MutableState<String>,
    private val noteField: MutableState<String>,
    private val onSend: () -> Unit,
    private val isSending: Boolean,
    private val onSubmit: (Long, Int, String, String) -> Unit,
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * Public entry point, with variant moved to the last argument and passed on to the private
     * constructor.
     */
    constructor(totalAmount: Long, shareCount: Int, amountField: MutableState<String>, countField: MutableState<String>, modeState: MutableState<String>, noteField: MutableState<String>, onSend: () -> Unit, isSending: Boolean, onSubmit: (Long, Int, String, String) -> Unit, variant: Int) : this(variant, totalAmount, shareCount, amountField, countField, modeState, noteField, onSend, isSending, onSubmit)
    private val content: @Composable () -> Unit = {
        when (variant) {
        0 -> {
        var amountField = amountField
        var countField = countField
        var modeState = modeState
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("\uD83E\uDDE7", fontSize = 28.sp)
                Text("Group Red Packet", color = ChatTheme.secondaryTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }

            TextField(value = amountField.value, onValueChange = { amountField.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Total amount") }, singleLine = true)
            TextField(value = countField.value, onValueChange = { countField.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Number of shares") }, singleLine = true)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The two modes are stored as plain strings in modeState. The chip whose string
                // matches is shown as selected, and any other value leaves both chips unselected.
                for ((mode, label) in listOf("GROUP_RANDOM" to "\uD83C\uDFB2 Lucky", "GROUP_EQUAL" to "\u2696\uFE0F Equal")) {
                    val sel = modeState.value == mode
                    FilterChip(selected = sel, onClick = { modeState.value = mode }, label = { Text(label) })
                }
            }
            TextField(value = noteField.value, onValueChange = { noteField.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Note") })
            // The preview needs a positive amount and at least two shares, which also keeps the
            // division below from ever dividing by zero.
            if (totalAmount > 0 && shareCount >= 2) {
                // Equal mode shows the result of integer division with grouping from the default
                // locale. For example, 10000 over 3 shares is shown as 3,333, and the remainder is
                // not displayed.
                val preview = if (modeState.value == "GROUP_EQUAL") "Each share: \u20A6" + "%,d".format(totalAmount / shareCount)
                    else "Lucky draw \u2014 shares vary, everyone gets a piece"
                Text(text = preview, color = ChatTheme.infoColor, fontSize = 12.sp)
            }
            Text("Unclaimed money refunds to you after 24h", color = ChatTheme.infoColor, fontSize = 11.sp, fontStyle = FontStyle.Italic)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Cancel simply calls onSend.
                OutlinedButton(onClick = onSend, modifier = Modifier.weight(1f)) {
                    Text("Cancel")
                }
                Button(
                    onClick = remember(onSubmit, totalAmount, shareCount) { { onSubmit(totalAmount, shareCount, modeState.value, noteField.value) } },
                    modifier = Modifier.weight(1f),
                    enabled = totalAmount >= 20 && shareCount >= 2 && !isSending,
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor),
                ) {
                    Text(text = if (isSending) "Sending" else "Send")
                }
            }
        }
        }
        else -> {
        var onSubmit = onSubmit
        Surface(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), shape = RoundedCornerShape(20.dp), color = ChatTheme.cardColor) {
            // Runs a variant-0 form inside the card with the current composer and no change flags,
            // so the card and the bare form share one layout.
            RedPacketContent(totalAmount, shareCount, amountField, countField, modeState, noteField, onSend, isSending, onSubmit, 0)(currentComposer, 0)
        }
        }
        }
    }

    // Runs the composable content with the caller's composer
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Passes the caller's composer and change flags straight to the stored content lambda,
        // called as a two-argument function.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
    }

}
