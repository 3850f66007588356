/*
 * Builds the fixed pieces of the terms dialog as composables that read and write MutableState
 * objects passed in by the caller. The header's agree row writes `agreed` only while `readToEnd`
 * is true. The footer's Accept button reads the same `agreed` together with `submitting`, so the
 * caller must hand both pieces one shared `agreed` state. The footer only displays `submitError`;
 * it never sets `submitError` or `submitting`. LegalLinkClick is a function object, so it can be
 * passed wherever an onClick lambda is expected.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

// The fixed parts of the terms dialog that TermsScreenContent lays out: header, sections, footer
// and the two legal links.

/** Title and close button; the agree box opens once the body has been read to the end. */
@Composable
internal fun TermsDialogHeader(onDismiss: () -> Unit, readToEnd: MutableState<Boolean>, agreed: MutableState<Boolean>) {
    Column(Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all spare width in the row, which pushes the close button
            // to the far end.
            Text("Terms & Conditions", Modifier.weight(1f), color = ChatTheme.textPrimaryColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "Close") }
        }
        // The whole row is the click target. Because enabled is tied to readToEnd, taps are
        // ignored until the body has been read to the end.
        Row(
            Modifier.toggleable(agreed.value, enabled = readToEnd.value) { agreed.value = it },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onCheckedChange is null, so the box takes no clicks of its own; the row's toggleable
            // handles them and the box only mirrors agreed.
            Checkbox(agreed.value, null, enabled = readToEnd.value)
            Text("I have read and agree to the Terms", color = ChatTheme.secondaryTextColor, fontSize = 13.sp)
        }
    }
}

@Composable
internal fun TermsSection(title: String, body: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, color = ChatTheme.textPrimaryColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Text(body, color = ChatTheme.secondaryTextColor, fontSize = 13.sp, lineHeight = 19.sp)
    }
}

/** Decline and Accept; Accept waits for the agree box and for a running submission to end. */
@Composable
internal fun TermsDialogFooter(
    agreed: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
    submitting: MutableState<Boolean>,
    submitError: MutableState<String?>
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The error line appears only while submitError holds text; null hides it.
        submitError.value?.let { Text(it, color = ChatTheme.errorColor, fontSize = 13.sp) }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f)) { Text("Decline") }
            // Enabled only when agreed is true and no submission runs. For example, agreed true
            // with submitting true leaves it disabled, which blocks a second submit.
            Button(onClick = onAccept, modifier = Modifier.weight(1f), enabled = agreed.value && !submitting.value) {
                if (submitting.value) CircularProgressIndicator(strokeWidth = 2.dp) else Text("Accept")
            }
        }
    }
}

/** Opens the privacy policy (index 0) or the full web terms (any other index). */
class LegalLinkClick(private val uriHandler: UriHandler, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Every index other than 0, negative ones included, opens the terms address.
        uriHandler.openUri(if (index == 0) "https://legal.service.example/privacy" else "https://legal.service.example/terms")
    }
}
