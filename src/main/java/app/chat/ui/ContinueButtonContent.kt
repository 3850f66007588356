package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.viewmodel.AuthViewModel

/** Button content: a spinner while busy, otherwise the "Continue" or "Save" label. */
class ContinueButtonContent(private val variant: Int, private val viewModel: AuthViewModel) {

	/**
	 * Must run inside a RowScope, such as a Button's content.
	 */
	@Composable
	fun RowScope.content() {
		// Variant 0 follows the sign-in steps' loading flag; every other variant follows the email
		// link in progress and shows the smaller spinner.
		if (variant == 0) {
			if (viewModel.isLoading) {
				CircularProgressIndicator(
					modifier = Modifier.size(22.dp),
					color = Color.Unspecified,
					strokeWidth = 2.5.dp,
				)
			} else {
				Text(
					"Continue",
					fontSize = 16.sp,
					fontWeight = FontWeight.SemiBold,
				)
			}
		} else {
			if (viewModel.isOtpSent.value) {
				CircularProgressIndicator(
					modifier = Modifier.size(16.dp),
					color = Color.Unspecified,
					strokeWidth = 2.dp,
				)
			} else {
				Text("Save")
			}
		}
	}
}
