/*
 * Runs one of five form actions for a chat screen, chosen by actionId, whenever it is invoked as a
 * plain () -> Unit callback. The same five MutableState slots hold different values depending on
 * the action. One branch may write a Boolean flag into a slot that another branch reads as a
 * String. So each branch casts the slots to the types it expects, and throws ClassCastException if
 * they hold anything else. Valid input launches a coroutine in the view model's scope, while
 * invalid input shows an error message instead.
 */
package app.chat.ui2

import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.CreateSpaceJob
import app.chat.viewmodel.SaveWalletProfileCoroutine
import app.chat.viewmodel.SubmitApplication2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// actionId selects which of the screen's form actions this handler runs
class FormActionHandler(
    private val viewModel: ChatViewModel,
    private val amountState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val descriptionState: MutableState<Any?>,
    private val extraState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val actionId: Int,
) : () -> Unit {

    /**
     * Branches 0, 1 and 2 set a state to true before launching their job, and 1 and 2 also clear
     * slots first, so the flag and the cleared values are in place before the coroutine starts.
     */
    override fun invoke(): Unit {
        when (actionId) {
            0 -> {
                amountState.value = true
                viewModel.viewModelScope.launch(block = RefreshJob(viewModel, titleState, amountState, descriptionState, extraState, loadingState, null))
            }
            1 -> {
                // toLongOrNull returns null for non-numeric text, and together with the > 0 check,
                // "250" launches with 250 while "abc", "0" or "-5" write the error text into
                // titleState and launch nothing.
                val amount: Long? = (amountState.value as String).toLongOrNull()
                if (amount != null && amount > 0L) {
                    descriptionState.value = true
                    extraState.value = null
                    titleState.value = null
                    viewModel.viewModelScope.launch(block = SubmitAmountJob(viewModel, amount, descriptionState, extraState, loadingState, titleState, null))
                } else {
                    titleState.value = "Please enter a valid amount"
                }
            }
            2 -> {
                amountState.value = true
                titleState.value = null
                // In this branch descriptionState and extraState carry the legal name and the
                // username as Strings, and the result callback is handed amountState, titleState
                // and loadingState.
                val legalName: String = descriptionState.value as String
                val username: String = extraState.value as String
                viewModel.viewModelScope.launch(block = SaveWalletProfileCoroutine(legalName, username, viewModel, ResultCallback(viewModel, amountState, titleState, loadingState, 13), null))
            }
            3 -> {
                // Unlike branch 1, unparseable text falls back to 0, so "abc" still creates a
                // space with amount 0; only a title that is blank after trimming blocks the
                // launch.
                val amount: Long = (amountState.value as String).toLongOrNull() ?: 0L
                val title: String = (titleState.value as String).trim()
                val description: String = (descriptionState.value as String).trim()
                val isPrivate: Boolean = extraState.value as Boolean
                if (title.isBlank()) {
                    viewModel.showMessage("Give your space a title")
                } else {
                    viewModel.viewModelScope.launch(block = CreateSpaceJob(viewModel, title, description, amount, isPrivate, null))
                }
                // Runs on both paths, after either the launch or the message.
                loadingState.value = false
            }
            else -> {
                val amount: Long = (amountState.value as String).toLongOrNull() ?: 0L
                val fullName: String = titleState.value as String
                val specialty: String = descriptionState.value as String
                val licenseNo: String = extraState.value as String
                val bio: String = loadingState.value as String
                // Without a signed-in user the branch stops before any validation.
                val uid: String = viewModel.currentUserId() ?: run {
                    viewModel.showMessage("Not signed in")
                    return
                }
                // Returning while a submission is in flight stops repeated taps from launching a
                // second application, and setSubmitting(true) comes before the launch so the guard
                // holds at once.
                if (viewModel.isSubmitting.value) return
                if (!fullName.isBlank() && !specialty.isBlank()) {
                    // The fee is checked only once name and specialty are filled, so "50" fails
                    // and "150" passes; both failures show the same combined message, and license
                    // number and bio may stay blank.
                    if (amount < 100L) {
                        viewModel.showMessage("Fill name, specialty and a fee of at least ₦100")
                        return
                    }
                    viewModel.setSubmitting(true)
                    viewModel.viewModelScope.launch(block = SubmitApplication2(amount, null, uid, fullName, specialty, licenseNo, bio, viewModel))
                } else {
                    viewModel.showMessage("Fill name, specialty and a fee of at least ₦100")
                }
            }
        }
    }
}
