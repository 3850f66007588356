/*
 * Acts as a (String, Long, Long, Int) callback that hides the dialog, then runs CreateCircle with
 * its arguments inside viewModelScope.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.CreateCircle
import kotlinx.coroutines.launch

class UserActionHandler(
        val dialogVisible: MutableState<Boolean>,
        val viewModel: ChatViewModel
    ) : (String, Long, Long, Int) -> Unit {
        override operator fun invoke(
            name: String,
            filterTypeItems: Long,
            domainFilterItems: Long,
            selectedIds: Int
        ) {
            // The dialog is hidden synchronously before launch, so it closes even while
            // CreateCircle is still running.
            dialogVisible.value = false
            viewModel.viewModelScope.launch {
                CreateCircle(name, filterTypeItems, domainFilterItems, selectedIds, viewModel).run()
            }
        }
    }
