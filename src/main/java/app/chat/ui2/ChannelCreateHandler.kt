/*
 * Turns a five-argument channel-creation callback into a ChatViewModel.createChannel call; when
 * the result comes back it clears the status flag and then passes a non-null channel id to onDone.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel

class ChannelCreateHandler(
    private val viewModel: ChatViewModel,
    private val ownerId: String,
    private val onDone: (String) -> Unit,
    private val statusState: MutableState<Boolean>,
) : (String, String, String, String, List<String>) -> Unit {

    override fun invoke(name: String, desc: String, emoji: String, type: String, memberUids: List<String>) {
        viewModel.createChannel(name, desc, emoji, type, memberUids) { channelId: String? ->
            statusState.value = false
            // A null id still clears the flag but never calls onDone.
            if (channelId != null) {
                onDone(channelId)
            }
        }
    }
}
