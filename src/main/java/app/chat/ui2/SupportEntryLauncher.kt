/*
 * Builds a flow from a CallControlAction over the repository, hands it with an OutgoingCallCheck
 * to C8.G_2.j, and calls ChatViewModel.notifyReady only after that call returns.
 */
package app.chat.ui2

import app.chat.ui.CallControlAction
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class SupportEntryLauncher(
    private val repository: ChatViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = D0.d_2.Y(CallControlAction(repository, 26))
        C8.G_2.j(flow, OutgoingCallCheck(2, null))
        ChatViewModel.notifyReady()
    }
}
