/*
 * Renders a poll-creation form whose question and option texts live in MutableState objects owned
 * by the caller, so edits made here land in the caller's state. Mode 0 draws the bare form, and
 * any other mode builds a second instance in mode 0 and draws it inside a rounded Surface. Typing
 * rewrites the title or swaps the options list for an edited copy, and the add button appends an
 * empty option. Confirm passes the current title and all options, blanks included, to onConfirm,
 * while cancel calls onDismiss.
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources

internal class PollDialogContent(
    val titleState: MutableState<String>,
    val optionsState: MutableState<List<String>>,
    val onDismiss: () -> Unit,
    val onConfirm: (String, List<String>) -> Unit,
    val mode: Int
) : (Composer, Int) -> Unit {

    /**
     * Mode 0 is the form itself, and every other value means the card-wrapped form.
     */
    private val content: @Composable () -> Unit = {
        when (mode) {
            0 -> {
                Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(StringResources.get("grp_poll_dialog_title"), color = ChatTheme.secondaryTextColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    TextField(value = titleState.value, onValueChange = { titleState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(StringResources.get("grp_poll_question")) })
                    // One field is drawn per option, labelled from 1. Each change handler is
                    // remembered per index and stores a copied list with that slot replaced, so
                    // the state receives a new list object instead of a mutated one.
                    optionsState.value.forEachIndexed { index, option ->
                        TextField(
                            value = option,
                            onValueChange = remember(index) {
                                { value: String -> optionsState.value = optionsState.value.toMutableList().also { it[index] = value } }
                            },
                            label = { Text(StringResources.get("grp_poll_option") + " " + (index + 1)) },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true
                        )
                    }
                    // Appending an empty string adds a blank field with no upper limit, and blank
                    // entries do not count toward enabling Create.
                    TextButton(onClick = { optionsState.value = optionsState.value + "" }) {
                        Text(StringResources.get("grp_poll_add_option"))
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Equal weights split the row width evenly between Cancel and Create.
                        OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                            Text(StringResources.get("common_cancel"))
                        }
                        // Create is enabled only with a non-blank title and at least two non-blank
                        // options. For example, options ["Pizza", " ", "Soup"] count 2 and enable
                        // it, while ["Pizza", ""] count 1 and disable it. The handler reads both
                        // states when clicked, so it sends the latest values.
                        Button(onClick = remember(onConfirm) { { onConfirm(titleState.value, optionsState.value) } }, modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor), enabled = !titleState.value.isBlank() && optionsState.value.count { !it.isBlank() } >= 2) {
                            Text(StringResources.get("grp_poll_create"))
                        }
                    }
                }
            }
            else -> {
                // Wraps the form (mode 0) in a rounded card
                val form = PollDialogContent(titleState, optionsState, onDismiss, onConfirm, 0)
                // The card spans the width minus 16dp on each side, with 20dp corners and the
                // theme's success color as background.
                Surface(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), shape = RoundedCornerShape(20.dp), color = ChatTheme.successColorValue()) {
                    // The inner form is run with the composer currently composing this Surface and
                    // a changed value of 0.
                    form(currentComposer, 0)
                }
            }
        }
    }

    // Runs the composable content with the caller's composer
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
