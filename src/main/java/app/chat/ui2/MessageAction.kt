/*
 * Turns a message into a click action chosen by kind: toggle its selection, edit it, send its red
 * packet id, join its group buy, or settle its group buy. The join and settle actions need the
 * view model's xmppToken and launch a continuation in the view model's scope. Without a token they
 * show an error instead.
 */
package app.chat.ui2

import com.drarito.chat.data.model.Message
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.JoinGroupBuyContinuation
import app.chat.viewmodel.SettleGroupBuyContinuation
import app.state.CoroutineLauncher
import app.util.StringUtils
import androidx.lifecycle.viewModelScope

class MessageAction(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val kind: Int
) : () -> Unit {
    /**
     * This constructor always builds the red-packet action (kind 2).
     */
    constructor(
        message: Message,
        viewModel: ChatViewModel
    ) : this(viewModel, message, 2)

    override fun invoke() {
        when (kind) {
            0 -> viewModel.toggleMessageSelection(message.id)
            1 -> viewModel.editMessage(message.id)
            2 -> {
                if (!StringUtils.isEmpty(message.redPacketId)) {
                    val packetId = message.redPacketId
                    if (!StringUtils.isEmpty(packetId)) {
                        // The packet id is put in draftMessage, the red-packet flag is set and
                        // statusText is cleared before sendDraftMessage is called.
                        viewModel.draftMessage = packetId
                        viewModel.redPacketState.value = true
                        viewModel.statusText = null
                        viewModel.sendDraftMessage()
                    }
                }
            }

            3 -> {
                val groupBuyId = message.groupBuyId
                // This callback goes to the join continuation; when no token exists, it is called
                // with false at once.
                val onResult = PropertyExtractor(16)
                val token = viewModel.xmppToken
                if (token != null) {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        JoinGroupBuyContinuation(viewModel, token, groupBuyId, onResult, null),
                        3
                    )
                } else {
                    viewModel.setShowError("Not signed in to wallet")
                    onResult.invoke(false)
                }
            }

            else -> {
                val groupBuyId2 = message.groupBuyId
                val token2 = viewModel.xmppToken
                if (token2 != null) {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        SettleGroupBuyContinuation(null, token2, groupBuyId2, viewModel),
                        3
                    )
                } else {
                    // Unlike joining, settling has no result callback, so only the error is shown.
                    viewModel.setShowError("Not signed in to wallet")
                }
            }
        }
    }
}
