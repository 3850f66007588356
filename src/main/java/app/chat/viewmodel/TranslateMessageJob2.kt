package app.chat.viewmodel

import app.api.ErrorResponse
import app.api.GroupTreasuryFetcher
import app.api.RedPacketSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun translateMessageJob2(
    messageText: String,
    viewModel: ChatViewModel,
    targetLanguage: String
) {
    // Runs the fetch on the IO dispatcher; success stores result.data in treasuryInfo, while an
    // error only sets status text.
    when (val result = withContext(Dispatchers.IO, GroupTreasuryFetcher(targetLanguage, messageText))) {
        is RedPacketSuccess -> { viewModel.treasuryInfo.value = result.data }
        is ErrorResponse -> viewModel.setStatusText2(result.message)
        else -> throw NoWhenBranchMatchedException()
    }
}
