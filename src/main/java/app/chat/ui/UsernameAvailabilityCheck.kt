/*
 * Validates the username after a 700 ms wait. It trims and lowercases the text, for example "
 * Bob_1 " becomes "bob_1". Names of 3 to 20 letters, digits or underscores that contain a letter
 * or underscore start UsernameAvailabilityJob. Anything else, such as "12345", sets
 * usernameAvailable to false.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.UsernameAvailabilityJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

/** Debounced username availability check. */
class UsernameAvailabilityCheck(private val viewModel: AuthViewModel) {
    suspend fun invoke() {
		// A blank entry returns at once and leaves usernameAvailable untouched.
		if (viewModel.usernameInput().isBlank()) {
			return
		}
		// The input is read again after the wait, so the latest text is checked. If the coroutine
		// is cancelled during the wait, nothing after it runs.
		delay(700L)

		val normalized = viewModel.usernameInput().trim().lowercase(Locale.ROOT)
		if (Pattern.compile("^[a-z0-9_]{3,20}$").matcher(normalized).matches()) {
			// Only names containing a letter or underscore are looked up; all-digit names are rejected
			for (ch in normalized) {
				if (Character.isLetter(ch) || ch == '_') {
					@Suppress("UNCHECKED_CAST")
					viewModel.viewModelScope.launch(block = UsernameAvailabilityJob(null, normalized, viewModel) as suspend CoroutineScope.() -> Unit)
					return
				}
			}
		}
		viewModel.usernameAvailable.value = false
    }
}
