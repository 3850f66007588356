/*
 * Fetches red-packet details for a conversation off the main thread and publishes them, along with
 * the current user's claim, into the view model's state.
 */
package app.chat.viewmodel

internal class LoadGroupMembersWork(
    private val conversationId: String,
    private val currentAdmins: String,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        val result = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { app.api.RedPacketFetcher(currentAdmins, conversationId)() }
        when (result) {
            is app.api.RedPacketSuccess -> {
                val info = result.info
                viewModel.redPacketInfo.value = info
                // The claim whose uid equals getCurrentUid2 counts as the user's own; with no
                // match, myClaimAmount is 0 and isLuckyClaim is false.
                val mine = info.claims.find { it.uid == viewModel.getCurrentUid2() }
                viewModel.myClaimAmount.value = mine?.amountKobo ?: 0L
                // True once the current user has a claim on this packet
                viewModel.isLuckyClaim.value  = mine != null
            }
            is app.api.ErrorResponse -> viewModel.setStatusText(result.message)
        }
    }
}
