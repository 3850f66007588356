/*
 * Runs GroupTreasuryFetcher with the target language and the message text on the IO dispatcher. A
 * RedPacketSuccess payload is stored in treasuryInfo, and an ErrorResponse message is passed to
 * setStatusText2.
 */
package app.chat.viewmodel

import app.api.ErrorResponse
import app.api.GroupTreasuryFetcher
import app.api.RedPacketSuccess
import app.api.TreasuryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun translateMessageJob2(
    messageText: String,
    viewModel: ChatViewModel,
    targetLanguage: String
) {
    // A result of any other type ends in NoWhenBranchMatchedException.
    when (val result = withContext(Dispatchers.IO, GroupTreasuryFetcher(targetLanguage, messageText, null) as suspend CoroutineScope.() -> Any?)) {
        is RedPacketSuccess -> { viewModel.treasuryInfo.value = result.data as TreasuryInfo }
        is ErrorResponse -> viewModel.setStatusText2(result.message)
        else -> throw NoWhenBranchMatchedException()
    }
}
