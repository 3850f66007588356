/*
 * Runs one of three group operations on a circle in the view model's scope. A kind of 0 starts the
 * circle, 1 leaves it, and any other value submits a contribution.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ContributionSubmitter
import app.chat.viewmodel.StartCircleJob
import app.chat.viewmodel.leaveCircle
import com.drarito.chat.data.model.AjoCircle
import kotlinx.coroutines.launch

class CircleGroupAction(
    private val viewModel: ChatViewModel,
    private val circle: AjoCircle,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // viewModelScope is tied to the view model, so the job keeps running after the calling
            // composable leaves.
            0 -> viewModel.viewModelScope.launch { StartCircleJob(circle.groupId, viewModel).run() }
            1 -> viewModel.viewModelScope.launch { viewModel.leaveCircle(circle.groupId) }
            else -> viewModel.viewModelScope.launch { ContributionSubmitter(viewModel, circle.groupId).run() }
        }
    }
}
