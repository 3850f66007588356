/*
 * Handles the submit actions of several forms, one instance per form, with an action code
 * selecting the form. Each branch reads the four MutableState slots as that form's inputs, checks
 * them, and launches a coroutine object in the view model's scope to do the work, so invoke
 * returns before any request completes. The slots mean different things per branch: loadingState
 * holds a note or photo URL in some branches and a flag in others, and several branches write
 * flags into input slots before launching. Failed checks either show an error through the view
 * model or do nothing.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.callbacks.ResultCallback
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.CreateChannelContinuation
import app.chat.viewmodel.LookupPhoneCoroutine
import app.chat.viewmodel.LookupUsernameCoroutine
import app.chat.viewmodel.PhonePaymentCoroutine
import app.chat.viewmodel.SaveBpReadingCoroutine
import app.chat.viewmodel.SubmitApplicationJob
import app.chat.viewmodel.SugarReadingSaver
import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.SugarReading
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class FormSubmitAction4(
    val viewModel: ChatViewModel,
    val primaryField: MutableState<Any?>,
    val secondaryField: MutableState<Any?>,
    val tertiaryField: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val action: Int
) : (() -> Unit) {
    override fun invoke() {
        when (this.action) {
            0 -> {
                // Name and description are trimmed; the emoji is not, but a blank emoji falls back
                // to a fixed default.
                val name = (primaryField.value as String).trim()
                val description = (secondaryField.value as String).trim()
                val emojiValue = tertiaryField.value as String
                val emoji = if (emojiValue.isBlank()) "\ud83d\udce2" else emojiValue
                if (name.isBlank()) {
                    viewModel.showError("Give your channel a name")
                } else {
                    viewModel.viewModelScope.launch(
                        block = CreateChannelContinuation(null, name, description, emoji, viewModel)
                    )
                }
                // Runs whether or not the name passed, so the flag clears even when only the error
                // was shown.
                loadingState.value = false
            }
            1 -> {
                // A blank number does nothing; otherwise secondary becomes true and the two result
                // slots are emptied before the lookup starts.
                if (!(primaryField.value as String).isBlank()) {
                    secondaryField.value = true
                    tertiaryField.value = null
                    loadingState.value = null
                    val phone = primaryField.value as String
                    // The handler takes the slots in a different order than this class holds them,
                    // plus mode 0.
                    val resultHandler = PhoneSearchResultHandler(secondaryField, tertiaryField, primaryField, loadingState, 0)
                    viewModel.viewModelScope.launch(
                        block = LookupPhoneCoroutine(viewModel, phone, resultHandler, null)
                    )
                }
            }
            2 -> {
                // Both checks must pass: "250" is accepted as 250, while "12.5" or an empty string
                // fails toLongOrNull and the action is ignored without an error.
                if (!(primaryField.value as String).isBlank() && (secondaryField.value as String).toLongOrNull() != null) {
                    tertiaryField.value = false
                    val phoneNumber = primaryField.value as String
                    val amount = (secondaryField.value as String).toLong()
                    val note = loadingState.value as String
                    val callback = ResultCallback(viewModel, 7, 0.toByte())
                    viewModel.viewModelScope.launch(
                        block = PhonePaymentCoroutine(viewModel, phoneNumber, callback, amount, note, null)
                    )
                }
            }
            3 -> {
                // An unparsable level skips the whole branch and leaves the inputs as typed.
                val level = (primaryField.value as String).toFloatOrNull()
                if (level != null) {
                    val unit = secondaryField.value as String
                    val type = tertiaryField.value as String
                    val calendar = Calendar.getInstance()
                    // Zero-padded 24-hour time: 9:05 in the morning becomes "09:05" and 9:05 in
                    // the evening "21:05".
                    val time = String.format(
                        "%02d:%02d",
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)
                    )
                    // The month abbreviation follows the device locale.
                    val date = SimpleDateFormat("MMM d", Locale.getDefault()).format(calendar.time)
                    val reading = SugarReading(
                        value = level,
                        unit = unit,
                        type = type,
                        time = time,
                        date = date,
                        timestamp = System.currentTimeMillis()
                    )
                    viewModel.viewModelScope.launch(block = SugarReadingSaver(viewModel, reading, null))
                    // Only the level is cleared; unit and type stay selected for the next entry.
                    primaryField.value = ""
                    loadingState.value = false
                }
            }
            4 -> {
                val systolic = (primaryField.value as String).toIntOrNull()
                if (systolic != null) {
                    val diastolic = (secondaryField.value as String).toIntOrNull()
                    if (diastolic != null) {
                        // Pulse is optional, so blank or non-numeric text is stored as 0, whereas
                        // a bad systolic or diastolic value skips saving entirely.
                        val pulse = (tertiaryField.value as String).toIntOrNull() ?: 0
                        val calendar = Calendar.getInstance()
                        val time = String.format(
                            "%02d:%02d",
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)
                        )
                        val date = SimpleDateFormat("MMM d", Locale.getDefault()).format(calendar.time)
                        val reading = BpReading(
                            systolic = systolic,
                            diastolic = diastolic,
                            pulse = pulse,
                            time = time,
                            date = date,
                            timestamp = System.currentTimeMillis()
                        )
                        viewModel.viewModelScope.launch(block = SaveBpReadingCoroutine(viewModel, reading, null))
                        primaryField.value = ""
                        secondaryField.value = ""
                        tertiaryField.value = ""
                        loadingState.value = false
                    }
                }
            }
            5 -> {
                val input = (primaryField.value as String).trim()
                // Input counts as a username when it fits the handle pattern and contains a letter;
                // otherwise it is looked up as a phone number.
                val isUsername = Regex("^@?[a-z0-9_]{3,20}$").matches(input.lowercase(Locale.ROOT)) &&
                    input.any { it.isLetter() }
                // Both lookup paths start with secondary set true and tertiary cleared.
                secondaryField.value = true
                tertiaryField.value = null
                // "@Anna_1" lowercases to a match and has letters, so it goes to the username
                // lookup; "5551234" matches but has no letter, and "+15551234" fails on the plus,
                // so both go to the phone lookup. The trimmed input, not its lowercased form, is
                // sent.
                if (isUsername) {
                    val resultHandler = LookupResultHandler(input, secondaryField, loadingState, tertiaryField, 0)
                    viewModel.viewModelScope.launch(
                        block = LookupUsernameCoroutine(input, viewModel, resultHandler, null)
                    )
                } else {
                    // Same handler type and slots as the username path; only the final mode
                    // argument differs.
                    val resultHandler = LookupResultHandler(input, secondaryField, loadingState, tertiaryField, 1)
                    viewModel.viewModelScope.launch(
                        block = LookupPhoneCoroutine(viewModel, input, resultHandler, null)
                    )
                }
            }
            else -> {
                // Specialty is used untrimmed but must not be blank; bio may be empty, and the
                // photo URL comes from the slot other branches use as a flag.
                val specialty = primaryField.value as String
                val bio = (secondaryField.value as String).trim()
                val licenseNumber = (tertiaryField.value as String).trim()
                val photoUrl = loadingState.value as String
                if (!specialty.isBlank() && !licenseNumber.isBlank()) {
                    viewModel.viewModelScope.launch(
                        block = SubmitApplicationJob(viewModel, specialty, bio, licenseNumber, photoUrl, null)
                    )
                } else {
                    viewModel.showError("Specialty and license number are required")
                }
            }
        }
    }
}
