/*
 * Renders a dispute form on a rounded dialog surface. The user picks one reason from a list, types
 * details and may attach a photo. Submit passes all of these, with the order id and title, to
 * viewModel.raiseDispute. All form values live in MutableState holders that the caller owns, so
 * they survive recomposition and the caller can read or reset them. The photo picker is the
 * caller's activity-result launcher: this screen only launches it and shows whatever photoUrl
 * holds, while viewModel.isUploadingPhoto swaps the preview for a spinner. Both buttons finish by
 * calling onSubmit.
 */
package app.chat.ui2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * A blank selectedReason means no reason has been chosen, which keeps Submit disabled. Details and
 * photo are optional and may stay empty.
 */
@Composable
fun DisputeScreen(
    reasons: List<String>,
    navigator: ManagedActivityResultLauncher<String, Uri?>,
    selectedReason: MutableState<String>,
    detailsText: MutableState<String>,
    viewModel: ChatViewModel,
    photoUrl: MutableState<String>,
    onSubmit: () -> Unit,
    orderId: String,
    orderTitle: String
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(24.dp),
        color = ChatTheme.dialogBackgroundColor()
    ) {
        // The scroll keeps every field reachable when the dialog is taller than the screen.
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                text = "\u2696\uFE0F Raise a Dispute",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "This pauses the normal outcome (payment release, auto-release) until an admin reviews it. Only raise this if something genuinely went wrong.",
                color = ChatTheme.typingStatusColor(),
                fontSize = 12.sp
            )
            Text(
                text = "What happened?",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
            
            // Selection compares strings, so two equal entries in reasons would highlight
            // together. A tap only sets the value, so tapping the selected row again does not
            // clear it.
            for (reason in reasons) {
                val isSelected = selectedReason.value == reason
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (isSelected) ChatTheme.surfaceColor.copy(alpha = 0.08f) else Color.Unspecified)
                        .clickable { selectedReason.value = reason }
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = reason, modifier = Modifier.weight(1f), color = ChatTheme.secondaryTextColor(), fontSize = 14.sp)
                    if (isSelected) Text(text = "\u2713", color = ChatTheme.surfaceColor, fontWeight = FontWeight.Bold)
                }
            }
            
            // Reading detailsText.value here subscribes this composable, so each keystroke written
            // back by onValueChange recomposes the field with the new text.
            val details = detailsText.value
            TextField(
                value = details,
                onValueChange = { detailsText.value = it },
                modifier = Modifier.fillMaxWidth().height(100.dp),
                label = { Text(text = "Details") }
            )

            Box(
                modifier = Modifier.fillMaxWidth().height(120.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(ChatTheme.fieldBackgroundColor())
                    .clickable { navigator.launch("image/*") },
                contentAlignment = Alignment.Center
            ) {
                // The content is chosen in priority order. An upload in progress shows a spinner.
                // Otherwise a non-blank photoUrl shows a preview. Otherwise, including for a
                // whitespace-only URL, the add-photo placeholder shows.
                val camera = viewModel.isUploadingPhoto.value
                if (camera) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                } else if (!photoUrl.value.isBlank()) {
                    // Coil loads the image from the URL string, and Crop fills the 120 dp box
                    // without letterboxing.
                    AsyncImage(
                        model = photoUrl.value,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(imageVector = Icons.Default.AddAPhoto, contentDescription = null, tint = ChatTheme.typingStatusColor())
                        Text(text = "Add evidence photo (optional)", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
                    }
                }
            }
            
            // weight(1f) on both buttons splits the row width equally between Cancel and Submit.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Cancel runs onSubmit without calling raiseDispute, so the caller's closing logic
                // is shared by both buttons.
                OutlinedButton(onClick = onSubmit, modifier = Modifier.weight(1f)) {
                    Text(text = "Cancel")
                }
                // Submit needs a non-blank reason and no submission in progress. photoUrl is
                // passed as it stands, even when empty.
                Button(
                    onClick = {
                        viewModel.raiseDispute(orderId, orderTitle, selectedReason.value, detailsText.value, photoUrl.value)
                        onSubmit()
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.isSubmitting() && !selectedReason.value.isBlank(),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                ) {
                    // While a submission runs, a spinner replaces the label; the enabled check
                    // above also blocks repeat taps.
                    if (viewModel.isSubmitting()) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp))
                    } else {
                        Text(text = "Submit")
                    }
                }
            }
        }
    }
}
