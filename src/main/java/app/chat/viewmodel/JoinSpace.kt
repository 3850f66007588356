/*
 * Joins a space in stages. Non-hosts first join through the repository for free spaces or callRepo
 * for paid ones. Then a token is fetched, the role and space are published to callSession and
 * callStatus, and the message collector is restarted before callManager joins the call. The
 * finally block clears the reconnecting flag on every exit, including the early return.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.Space
import kotlinx.coroutines.launch

internal class JoinSpace(var viewModel: ChatViewModel, var space: Space) {
    suspend operator fun invoke() {
        val callRepo = viewModel.callRepo
        viewModel.setReconnecting(true)
        try {
            // The host skips the join step and goes straight to fetching the token.
            if (space.hostUid != viewModel.getCurrentUid2()) {
                if (space.isFree) {
                    val result = viewModel.chatRepository.joinSpace(space.id)
                    if (result is Result.Error) {
                        viewModel.showError("Couldn't join: " + result.message)
                        viewModel.setReconnecting(false)
                        return
                    }
                } else {
                    callRepo.joinPaidSpace(space.id)
                }
            }
            val tokenResponse = callRepo.generateSpaceToken(space.id)
            viewModel.callSession.value = tokenResponse.role
            viewModel.callStatus.value = space
            // Cancelling the old job first keeps a single collector running when a second space is
            // joined.
            viewModel.listenJob?.cancel(null)
            viewModel.listenJob = viewModel.viewModelScope.launch { SpaceMessageCollector(viewModel, space) }
            viewModel.callManager.initialize(viewModel.getApplication(), tokenResponse.appId, viewModel.agoraCallback)
            val joined: Boolean = viewModel.callManager.joinCall(tokenResponse.token, space.channelName, tokenResponse.uid, space.isVideo, null, null)
            // A false join is turned into an exception so the same catch reports it.
            if (!joined) throw IllegalStateException("Agora join failed — no space audio")
        } catch (e: Exception) {
            viewModel.showError("Couldn't join space: " + e.message)
        } finally {
            viewModel.setReconnecting(false)
        }
    }
}
