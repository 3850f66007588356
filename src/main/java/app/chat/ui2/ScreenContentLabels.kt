/*
 * Holds fixed labels, icons and two Android helpers shared by small screens, so each label is a
 * single composable call with its colour and text set in one place. CopyIcon and TabCountLabel
 * read a MutableState, so they redraw when that state changes. TabListLabel and RoleCountBadge
 * read the size of the list they are given. The two helpers need a Context from the caller.
 */
package app.chat.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// Labels, icons and helpers of the small screens in k6/ScreenContent.kt.

/** Name and description shown at the top of a role card. */
data class RoleSummary(val name: String, val description: String)

/** The emojis a reel can be reacted with, in the order they are offered. */
val ReactionEmojis = listOf("\u2764\ufe0f", "\ud83d\ude02", "\ud83d\ude2e", "\ud83d\ude22", "\ud83d\udd25", "\ud83d\udc4f")

@Composable
fun ConfirmLabel() { Text("Confirm") }

@Composable
fun ConfirmActionLabel() { Text("Confirm", color = Color.White) }

@Composable
fun CancelLabel() { Text("Cancel") }

@Composable
fun CloseLabel() { Text("Close") }

@Composable
fun CopyCodeLabel() { Text("Copy code") }

@Composable
fun OpenGreenbookLabel() { Text("Open Greenbook", color = Color.White) }

@Composable
fun OpenCameraLabel() { Text("Open camera") }

@Composable
fun PhonePlaceholder() { Text("801 234 5678", color = Color(0xFF9B98C0)) }

@Composable
fun CloseTermsIcon() { Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White) }

@Composable
fun RemoveRoleIcon() { Icon(Icons.Filled.Close, contentDescription = "Remove", tint = Color(0xFFE74C3C)) }

@Composable
fun CopyIcon(copied: MutableState<Boolean>) {
    // Both the icon and its spoken description follow copied.value, so setting it to true swaps
    // Copy for Check and "Copy" for "Copied" in one step.
    Icon(
        if (copied.value) Icons.Filled.Check else Icons.Filled.ContentCopy,
        contentDescription = if (copied.value) "Copied" else "Copy"
    )
}

@Composable
fun RoleCountBadge(roles: List<RoleAssignment>) {
    // Counts every entry in roles, whatever it holds, so an empty list shows "0 assigned".
    Text("${roles.size} assigned", fontSize = 11.sp)
}

@Composable
fun TabCountLabel(countState: MutableState<Int>) { Text("Pending (${countState.value})") }

@Composable
fun TabListLabel(items: ArrayList<Any>) { Text("All (${items.size})") }

fun copyToClipboard(context: Context, text: String) {
    // The system service is cast straight to ClipboardManager. The clip carries the label "Scanned
    // code" and the text exactly as given, even when it is empty.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Scanned code", text))
}

/** Opens NAFDAC's Greenbook registry in the browser. */
fun openGreenbook(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK lets the browser start from any Context, not only an Activity, for
    // example the application context.
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://greenbook.nafdac.gov.ng"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
