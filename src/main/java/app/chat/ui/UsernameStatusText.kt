/*
 * Renders one of two status texts from the view model's state. With variant 0, usernameAvailable
 * chooses both the message and the colour. True shows the trimmed, lowercased name as available in
 * the success colour. False shows the taken-or-invalid message in the error colour, and null shows
 * the format hint. Any other variant shows the linked-email confirmation in the note colour.
 */
package app.chat.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.AuthViewModel
import java.util.Locale

class UsernameStatusText(private val variant: Int, private val viewModel: AuthViewModel) {

	@Composable
	fun content() {
		if (variant == 0) {
			Text(
				when (viewModel.usernameAvailable.value) {
					true -> "✓ @${viewModel.usernameInput().trim().lowercase(Locale.ROOT)} is available"
					false -> "✗ That username is taken or invalid — try another"
					null -> "3-20 characters: letters, numbers, underscore — how friends send you money on iPay"
				},
				fontSize = 11.sp,
				color = when (viewModel.usernameAvailable.value) {
					true -> ChatTheme.successColor
					false -> ChatTheme.errorColor
					null -> ChatTheme.hintColor()
				},
			)
		} else {
			Text(
				modifier = Modifier.padding(10.dp),
				text = "✓ ${viewModel.linkedEmail.value} is linked — you can log in with this email and password on the login screen's Email tab.",
				color = ChatTheme.noteColor(),
				fontSize = 13.sp,
			)
		}
	}
}
