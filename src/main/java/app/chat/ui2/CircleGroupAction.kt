package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.AjoCircle
import kotlinx.coroutines.launch

class CircleGroupAction(
    private val viewModel: ChatViewModel,
    private val circle: AjoCircle,
    private val kind: Int,
) : () -> Unit {
    /**
     * Only kinds 0 and 1 are matched; any other value submits a contribution. Each branch launches
     * on viewModelScope, which is cancelled when the view model is cleared.
     */
    override fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { startCircleJob(null, circle.groupId, viewModel) }
            1 -> viewModel.viewModelScope.launch {
                leaveCircle(
                    viewModel,
                    circle.groupId,
                    ServiceFactory(1),
                    null,
                )
            }
            else -> viewModel.viewModelScope.launch { contributionSubmitter(null, circle.groupId, viewModel) }
        }
    }
}
