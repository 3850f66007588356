/*
 * Applies one input value to an AuthViewModel per call, with the kind fixed at construction
 * choosing the target state and any clean-up. Kinds 0, 1, 7, 8 and 9 store the string unchanged;
 * kinds 2 to 6 normalise, cap or filter it first. Capped kinds drop an over-long value whole and
 * keep the previous one, whereas kind 6 truncates. Any kind outside 0–9 instead treats the value
 * as an AuthOutcome and launches UnlinkPasswordAction in the view model's scope.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import app.api.AuthOutcome
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.UnlinkPasswordAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Input handler for [AuthViewModel]; [kind] selects the field that receives the new value. */
class ViewModelFieldUpdater(
    val viewModel: AuthViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Always returns Unit; for kinds 0–9 a value that is not a String throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                viewModel.nameInput.value = value as String
                return unit
            }
            1 -> {
                viewModel.otpInput.value = value as String
                return unit
            }
            2 -> { // trimmed and lowercased; clears the error
                // For example "  Away " is stored as "away", and any earlier status error is
                // cleared.
                viewModel.statusInput.value = (value as String).trim().lowercase()
                viewModel.statusError.value = null
                return unit
            }
            3 -> { // at most 100 characters; clears the error
                val v = value as String
                // A 101-character value is ignored entirely, so the old address stays and the
                // error is not cleared either.
                if (v.length <= 100) { viewModel.addressInput.value = v; viewModel.addressError.value = null }
                return unit
            }
            4 -> { // at most 20 characters
                val v = value as String
                // A 21-character value is rejected outright rather than trimmed to 20.
                if (v.length <= 20) viewModel.tagInput.value = v
                return unit
            }
            5 -> { // at most 64 characters
                val v = value as String
                if (v.length <= 64) viewModel.photoUrlInput.value = v
                return unit
            }
            6 -> { // digits only, at most 11
                // Non-digits are removed before the cut, so "123-45-6789012" becomes
                // "123456789012" and then "12345678901".
                val filtered = (value as String).filter { it.isDigit() }
                viewModel.bvnInput.value = filtered.take(11)
                return unit
            }
            7 -> {
                viewModel.firstNameInput.value = value as String
                return unit
            }
            8 -> {
                viewModel.lastNameInput.value = value as String
                return unit
            }
            9 -> {
                viewModel.emailInput.value = value as String
                return unit
            }
            else -> {
                val outcome = value as AuthOutcome<*>
                // Main.immediate starts the block at once when already on the main thread instead
                // of posting it; the outcome is handed to UnlinkPasswordAction with the view
                // model.
                viewModel.viewModelScope.launch(
                    Dispatchers.Main.immediate,
                ) { UnlinkPasswordAction(outcome, viewModel)() }
                return unit
            }
        }
    }
}
