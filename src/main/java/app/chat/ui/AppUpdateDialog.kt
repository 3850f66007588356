/*
 * Draws a white rounded card with a title, the update message and two equal-width buttons. The
 * later button fires a view-model action, and the update button fires an action built from the
 * update info, context and view model. Both handlers are remembered, so recompositions reuse them
 * until their inputs change.
 */
package app.chat.ui

import android.content.Context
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.AppUpdateInfo

/** Card telling the user that a newer app version is available. */
@Composable
fun AppUpdateDialog(
    info: AppUpdateInfo,
    viewModel: ChatViewModel,
    context: Context
) {
    // RoundedCornerShape(20) takes a percentage of the shorter side, so the corners grow with the
    // card's size.
    Surface(
        shape = RoundedCornerShape(20),
        color = Color.White
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                text = "\ud83c\udf89 Update available",
                color = ChatTheme.titleColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The version line is added only when versionName has non-whitespace text: message
            // "Bug fixes" with version "2.1" shows "Bug fixes", a blank line, then "Version 2.1".
            Text(
                text = info.message +
                    if (!info.versionName.isBlank()) "\n\nVersion " + info.versionName else "",
                color = ChatTheme.bodyTextColor(),
                fontSize = 14.sp
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Keyed on viewModel alone, so this handler is rebuilt only when a different view
                // model arrives.
                val onDismiss = remember(viewModel) { ViewModelAction(viewModel, 16) }
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1.0f),
                    content = laterButton
                )
                // Keyed on all three inputs, so new update info rebuilds the handler instead of
                // keeping the old one.
                val onUpdate = remember(info, context, viewModel) {
                    UpdateInfoAction(info, context, viewModel, 2)
                }
                Button(
                    onClick = onUpdate,
                    modifier = Modifier.weight(1.0f),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accent),
                    content = updateNowButton
                )
            }
        }
    }
}
