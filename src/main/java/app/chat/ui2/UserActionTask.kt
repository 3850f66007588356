/*
 * Runs one admin action on a user, chosen by kind: 0 and 1 review the seller with false and true,
 * and 2 and 3 review the doctor application the same way. Any other kind flips the disabled flag
 * from the user value captured at construction, so a stale user object sends the old value back.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ReviewSellerCoroutine
import app.chat.viewmodel.reviewDoctorApplication
import com.drarito.chat.data.model.User
import kotlinx.coroutines.launch

class UserActionTask(
    private val viewModel: ChatViewModel,
    private val user: User,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val viewModel = viewModel
        val user = user

        when (kind) {
            0 -> {
                // Both seller cases are launched in the view model's scope, so invoke returns
                // without waiting.
                viewModel.viewModelScope.launch { ReviewSellerCoroutine(viewModel, user.uid, false) }
            }
            1 -> {
                viewModel.viewModelScope.launch { ReviewSellerCoroutine(viewModel, user.uid, true) }
            }
            2 -> {
                viewModel.reviewDoctorApplication(user.uid, false)
            }
            3 -> {
                viewModel.reviewDoctorApplication(user.uid, true)
            }
            else -> {
                // toggles the account between enabled and disabled
                viewModel.viewModelScope.launch { viewModel.chatRepository.setUserDisabled(user.uid, !(user.disabled)) }
            }
        }
    }
}
