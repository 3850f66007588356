/*
 * Renders one of seven small pieces of slot UI, picked by a fixed case index, and each case reads
 * the shared input state as a different type. Case 0 wraps the composable passed in as the slot
 * with a placeholder; every other case ignores the slot argument. Cases 3 and above swap a label,
 * or a label for a spinner, on a boolean flag. Each index must be paired with state of the type
 * its case casts to, or the cast throws during composition.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.presets.ChatPresets
import app.chat.ChatTheme
import app.invite.GivingSheets

/** Small composable slot contents, selected by [caseIndex], each bound to [inputState]. */
class ComposeSlotRenderer(val caseIndex: Int, val inputState: MutableState<*>) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(slot: Any) {
        // Case 0 reads the value as a String and cases 3 to 5 and the else branch read it as a
        // Boolean; cases 1 and 2 only hand the state on.
        when (caseIndex) {
            0 -> {
                // Text field decoration: placeholder while the field is empty, then the field itself
                val inner = slot as @Composable () -> Unit
                Box(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 11.dp), contentAlignment = Alignment.TopStart) {
                    // The placeholder is drawn before inner(), so the field draws over it, and it
                    // goes away once the text is non-empty, e.g. after typing "a".
                    if ((inputState.value as String).isEmpty()) Text("Send message…", color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp, maxLines = 1)
                    inner()
                }
            }
            1 -> {
                // remember keeps the same StateAction across recompositions, so the click handler
                // is not rebuilt on every redraw.
                Box(
                    Modifier.size(72.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(ChatTheme.primaryColor.copy(alpha = 0.1f))
                        .border(1.dp, ChatTheme.primaryColor.copy(alpha = 0.3f), RoundedCornerShape(10.dp))
                        .clickable(onClick = remember { StateAction(16, inputState) }),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null content description leaves the icon without a spoken label.
                    Icon(Icons.Filled.Send, null, Modifier.size(24.dp), tint = ChatTheme.primaryColor)
                }
            }
            2 -> {
                // Options are read from ChatPresets on every recomposition.
                val options = ChatPresets.options
                FlowRow(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The chips wrap onto new rows with an 8dp gap both across and down.
                    PresetOptionChips(options, inputState)
                }
            }
            3 -> {
                Text(text = if (inputState.value as Boolean) "Working…" else "Confirm")
            }
            4 -> {
                if (inputState.value as Boolean) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = Color.White)
                } else {
                    Text(text = "Join Group", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            5 -> {
                // A true value shows the collapse label and a false one shows the expand label.
                val cmp2 = if (inputState.value as Boolean) "Hide Admin Controls ▲" else "Admin Controls (Goal & Spend) ▼"
                Text(cmp2, color = GivingSheets.colorSurface, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
            else -> {
                // This branch covers every index other than 0 to 5, including negative ones.
                Text(text = if (inputState.value as Boolean) "Applying…" else "Apply code")
            }
        }
    }
}
