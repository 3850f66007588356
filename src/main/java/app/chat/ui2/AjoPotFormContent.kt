/*
 * Renders four single-line outlined text fields for name, phone, amount and note, followed by a
 * small hint line. Each field reads its text from its own MutableState and writes every edit
 * straight back to it. Because the caller owns these states, the caller also sees each change.
 * When readOnly is true, every field is disabled but still shows its current value.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.StringResources

/** Input fields of the Ajo pot form; they are disabled when [readOnly] is set. */
class AjoPotFormContent(
    private val readOnly: Boolean,
    private val nameState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val noteState: MutableState<String>
) {

    /**
     * Declaring invoke as an operator lets a caller render the form by calling the instance like a
     * composable function, for example content().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each keystroke is stored exactly as typed, with no trimming or validation; any
            // checking of the value happens outside this form.
            OutlinedTextField(
                value = nameState.value,
                onValueChange = { v -> nameState.value = v },
                modifier = Modifier.fillMaxWidth(),
                enabled = !readOnly,
                label = ComposableSingletons.nameLabel,
                singleLine = true
            )
            // The Number keyboard type only selects which soft keyboard appears and does not
            // filter the text, so pasted letters can still reach phoneState.
            OutlinedTextField(
                value = phoneState.value,
                onValueChange = { v -> phoneState.value = v },
                modifier = Modifier.fillMaxWidth(),
                enabled = !readOnly,
                label = ComposableSingletons.phoneLabel,
                keyboardOptions = KeyboardOptions(
                    keyboardType = androidx.compose.ui.text.input.KeyboardType.Number
                ),
                singleLine = true
            )
            // The amount is kept as a raw String in amountState; parsing it into a number is left
            // to whoever reads the state.
            OutlinedTextField(
                value = amountState.value,
                onValueChange = { v -> amountState.value = v },
                modifier = Modifier.fillMaxWidth(),
                enabled = !readOnly,
                label = ComposableSingletons.amountLabel,
                keyboardOptions = KeyboardOptions(
                    keyboardType = androidx.compose.ui.text.input.KeyboardType.Number
                ),
                singleLine = true
            )
            // The note uses a Text keyboard but is still single-line, so line breaks cannot be
            // typed into it.
            OutlinedTextField(
                value = noteState.value,
                onValueChange = { v -> noteState.value = v },
                modifier = Modifier.fillMaxWidth(),
                enabled = !readOnly,
                label = ComposableSingletons.noteLabel,
                keyboardOptions = KeyboardOptions(
                    keyboardType = androidx.compose.ui.text.input.KeyboardType.Text
                ),
                singleLine = true
            )
            // The hint is looked up by key through StringResources and drawn in the muted
            // onSurfaceVariant colour at 11sp, beneath the fields.
            Text(
                text = StringResources.getString("ajo_creator_first_pot"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
        }
    }
}
