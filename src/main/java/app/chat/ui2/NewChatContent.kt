/*
 * Renders the card for starting a new chat: the user types an id or taps the scan button, searches
 * for that id through the view model, and can start a chat once a user comes back. All state lives
 * in MutableState objects passed in by the caller, so the id text, found user, error text, dialog
 * visibility and search flag are shared with it. The start button only appears after a search has
 * filled foundUser, and any edit to the id clears that result and the error, so a shown user
 * always matches a completed search.
 */
package app.chat.ui2

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

/**
 * Rendering depends only on the passed states, so a change to any of them from outside, such as
 * the search callback, redraws the card.
 */
@Composable
internal fun NewChatContent(
    scanLauncher: ActivityResultLauncher<String>,
    userId: MutableState<String>,
    foundUser: MutableState<User?>,
    errorMessage: MutableState<String?>,
    viewModel: ChatViewModel,
    onChatStarted: (String, String) -> Unit,
    dialogVisible: MutableState<Boolean>,
    searching: MutableState<Boolean>,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        shape = RoundedCornerShape(20.dp),
        color = ChatTheme.surface,
        shadowElevation = 16.dp,
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                text = StringResources.get("new_chat_title"),
                color = ChatTheme.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
            OutlinedTextField(
                value = userId.value,
                onValueChange = { input ->
                    userId.value = input
                    foundUser.value = null
                    errorMessage.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(StringResources.get("new_chat_user_id")) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = ChatTheme.accent,
                    unfocusedBorderColor = ChatTheme.border,
                ),
            )
            OutlinedButton(
                onClick = { scanLauncher.launch(Manifest.permission.CAMERA) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
            ) {
                Text(StringResources.get("new_chat_scan_qr"))
            }
            // Copied into a local so the null check and the Text read the same value.
            val error = errorMessage.value
            if (error != null) {
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    color = ChatTheme.errorContainer,
                ) {
                    Text(text = error, modifier = Modifier.padding(12.dp))
                }
            }
            // The local non-null user is the one captured by the start button's click handler
            // below.
            val user = foundUser.value
            if (user != null) {
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = ChatTheme.highlight,
                ) {
                    Text(text = user.name, modifier = Modifier.padding(12.dp))
                }
                Button(
                    onClick = {
                        dialogVisible.value = false
                        viewModel.startChat(user, onChatStarted)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accent),
                ) {
                    Text(StringResources.get("new_chat_start"))
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(
                    onClick = {
                        dialogVisible.value = false
                        userId.value = ""
                        foundUser.value = null
                        errorMessage.value = null
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text(StringResources.get("cancel"))
                }
                Button(
                    onClick = {
                        searching.value = true
                        errorMessage.value = null
                        val query = userId.value.trim()
                        viewModel.findUser(query) { result, failure ->
                            // Only a result for the id still in the field is applied.
                            if (userId.value.trim() == query) {
                                foundUser.value = result
                                errorMessage.value = failure
                            }
                            // This runs whether or not the result was applied, so the spinner
                            // never stays on after a callback.
                            searching.value = false
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !userId.value.isBlank() && !searching.value,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accent),
                ) {
                    // The spinner replaces the label while a search is running; the button is
                    // disabled then, and also when the id is blank, such as "   ".
                    if (searching.value) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp))
                    } else {
                        Text(StringResources.get("new_chat_search"))
                    }
                }
            }
        }
    }
}
