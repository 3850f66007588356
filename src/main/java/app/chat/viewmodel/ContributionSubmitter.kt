/*
 * Records a contribution to one pool through the call repository and reports the outcome.
 * setLocationVisible(true) wraps the work and is reset afterwards on both paths. Success shows a
 * message and refreshes the chats, while a failure goes to MiscHelpers.sendMessage.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

internal class ContributionSubmitter(private val viewModel: ChatViewModel, private val poolId: String) {
    suspend fun run() {
        viewModel.setLocationVisible(true)
        try {
            val payout = viewModel.callRepo.contributeToCircle(poolId).second
            // A non-null second element means the pot paid out: potKobo is divided by 100 with
            // integer division and then grouped, so 1234567 kobo becomes "₦12,345".
            val msg = if (payout != null)
                "🎉 Pot paid out: ₦${"%,d".format(payout.optLong("potKobo", 0) / 100)}"
            else "✅ Contribution recorded"
            viewModel.showError(msg)
            viewModel.refreshChats2()
        } catch (e: Exception) {
            MiscHelpers.sendMessage("Couldn't contribute: ", e.message, viewModel)
        }
        viewModel.setLocationVisible(false)
    }
}
