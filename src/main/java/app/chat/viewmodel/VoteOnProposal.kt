/*
 * Casts a poll vote for a proposal in viewModelScope. Only an Error result gives feedback, through
 * MiscHelpers.reportError with a prefix; success is silent.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result
import kotlinx.coroutines.launch

fun ChatViewModel.voteOnProposal(proposalKey: String, voteMessageId: String, choice: Int) {
    viewModelScope.launch {
        when (val result = chatRepository.voteOnPoll(proposalKey, voteMessageId, choice)) {
            is Result.Error -> MiscHelpers.reportError("Couldn't vote: ", result.message, this@voteOnProposal)
            else -> {}
        }
    }
}
