/*
 * Reads the sign-in token and the current reel and creator from the view model, sends the tip on
 * the IO dispatcher and turns the result into a message. setSpeakerOn2(false) runs on every path,
 * including the early exit.
 */
package app.chat.viewmodel

import app.api.CommerceApiClient
import app.api.ErrorResult
import app.api.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a tip of [amount] (multiplied by 100 before it is sent) with [note].
 * A `KYC_REQUIRED` failure gets its own message; on success {@link tipSending} clears.
 */
class SendTipAction(
    private val viewModel: ChatViewModel,
    private val amount: Long,
    private val note: String,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val token = viewModel.xmppToken()
        // Without a token no request is made.
        if (token == null) { viewModel.setSpeakerOn2(false); viewModel.showError("Not signed in"); return }
        val reelId = viewModel.reelIdFlow.value
        val creatorUid = viewModel.creatorUidFlow.value

        // For example, an amount of 5 is sent as 500 kobo.
        val kobo = amount * 100
        when (val r = withContext(Dispatchers.IO) {
            CommerceApiClient.sendReelTip(reelId, token, creatorUid, kobo, note)
        }) {
            is SuccessResult -> {
                viewModel.showError("💜 Tip sent — thanks for supporting!")
                viewModel.setSpeakerOn2(false); viewModel.tipSending.value = false
            }
            is ErrorResult -> {
                // Any other error code shows the server's message as it is.
                viewModel.showError(if (r.code == "KYC_REQUIRED") "KYC required first" else r.message)
                viewModel.setSpeakerOn2(false)
            }
        }
    }
}
