/*
 * Routes two-argument callbacks to ChatViewModel actions, choosing the action by the variant fixed
 * at construction. Each branch casts arg1 and arg2 to the types its action expects, so a caller
 * must pass arguments that match its variant or a ClassCastException is thrown. The payment-style
 * branches first read sign-in state from the view model, then launch a coroutine block in
 * viewModelScope. The other branches call the view model directly or report an outcome through
 * showError or setStatusText2. The secondary constructor always yields variant 3, the
 * PaymentSurface recomposition callback.
 */
package app.chat.ui

import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.viewModelScope
import app.chat.ui2.ChatMessageContent
import app.chat.viewmodel.AddTreasuryFunds
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.CreateReelCoroutine
import app.chat.viewmodel.EscrowFunding
import app.chat.viewmodel.SendTipAction
import app.chat.viewmodel.SpendFromWallet
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.User
import kotlinx.coroutines.launch

/**
 * Two-argument callbacks into [ChatViewModel]; [variant] selects which action runs.
 */
class ChatActionHandler3(
    @JvmField val viewModel: ChatViewModel,
    @JvmField val variant: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte
) : Function2<Any?, Any?, Any?> {

    // Always builds the PaymentSurface recomposition callback (variant 3).
    constructor(viewModel: ChatViewModel, @Suppress("UNUSED_PARAMETER") unused: Int) : this(viewModel, 3, 0)

    /**
     * The when has no fallthrough, so exactly one branch runs per call. Any variant not listed,
     * such as 14 or a negative value, reaches the final else branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (variant) {
            0 -> { // sendTip(amount, note)
                val amount = arg1 as Long
                val note = arg2 as String
                // The tip is silently dropped when no recipient is set. Otherwise the speaker flag
                // is switched on before the SendTipAction coroutine starts.
                if (!viewModel.recipientIdState.value.isBlank()) {
                    viewModel.setSpeakerOn2(true)
                    viewModel.viewModelScope.launch(block = SendTipAction(amount, null, note, viewModel))
                }
            }
            1 -> { // startEscrowFunding
                val contractId = arg1 as String
                val reason = arg2 as String
                val token = viewModel.xmppToken()
                // A null token means the user is not signed in. No escrow coroutine is launched,
                // and the user sees an error.
                if (token == null) {
                    viewModel.showError("Not signed in")
                } else {
                    viewModel.viewModelScope.launch(block = EscrowFunding(null, token, contractId, reason, viewModel))
                }
            }
            2 -> { // startCall(otherParticipant, callKind)
                val otherParticipant = arg1 as User
                val callKind = arg2 as CallKind
                viewModel.startCall(otherParticipant, callKind)
            }
            3 -> { // recomposition of PaymentSurface
                val composer = arg1 as Composer
                // Passing updateChangedFlags(1) re-invokes PaymentSurface with the change flags it
                // needs for recomposition.
                ChatMessageContent.PaymentSurface(viewModel, composer, updateChangedFlags(1))
            }
            4 -> { // unblockUser
                val success = arg1 as Boolean
                if (success) viewModel.showError("✅ User unblocked")
            }
            5 -> { // blockUser
                val success = arg1 as Boolean
                if (success) viewModel.showError("🚫 User blocked")
            }
            6 -> { // launchReportCapture
                val success = arg1 as Boolean
                if (success) viewModel.showError("\u26a0\ufe0f Reported. Admin notified.")
            }
            7 -> { // show the returned message
                val message = arg2 as String
                viewModel.showError(message)
            }
            8 -> { // contributeToTreasuryAction(amount, note)
                val amount = arg1 as Long
                // A null note is turned into an empty string, so AddTreasuryFunds never receives
                // null.
                val note = (arg2 as String?) ?: ""
                val groupId = viewModel.draftLive.value
                val token = viewModel.getXmppToken()
                // The group id comes from draftLive. Both an empty id and a missing token report
                // "Not signed in" before the amount is checked.
                if (groupId.isBlank() || token == null) {
                    viewModel.setStatusText2("Not signed in")
                } else if (amount < 100L) {
                    viewModel.setStatusText2("Minimum contribution is ₦100")
                } else {
                    viewModel.viewModelScope.launch(block = AddTreasuryFunds(amount, null, token, groupId, note, viewModel))
                }
            }
            9 -> { // createReelQuest(amount, title)
                val amount = arg1 as Long
                val title = arg2 as String
                val groupId = viewModel.draftLive.value
                val token = viewModel.getXmppToken()
                // Unlike the treasury branch, no minimum amount is checked here before
                // CreateReelCoroutine is launched.
                if (groupId.isBlank() || token == null) {
                    viewModel.setStatusText2("Not signed in")
                } else {
                    viewModel.viewModelScope.launch(block = CreateReelCoroutine(amount, null, token, groupId, title, viewModel))
                }
            }
            10 -> { // spendFromWallet(amount, reason)
                val amount = arg1 as Long
                val reason = arg2 as String
                val groupId = viewModel.draftLive.value
                val token = viewModel.getXmppToken()
                if (groupId.isBlank() || token == null) {
                    viewModel.setStatusText2("Not signed in")
                } else if (amount <= 0 || reason.isBlank()) {
                    viewModel.setStatusText2("Enter an amount and a reason")
                } else {
                    viewModel.viewModelScope.launch(block = SpendFromWallet(amount, null, token, groupId, reason, viewModel))
                }
            }
            11 -> { // searchAsync(query, searchCallback)
                val query = arg1 as String
                // The callback is cast without checking its parameter types. searchAsync receives
                // it as-is.
                val searchCallback = arg2 as Function3<*, *, *, *>
                viewModel.searchAsync(query, searchCallback)
            }
            12 -> { // show the returned message
                val errorMessage = arg2 as String
                viewModel.showError(errorMessage)
            }
            13 -> { // searchAsync(query, searchCallback)
                val query = arg1 as String
                val searchCallback = arg2 as Function3<*, *, *, *>
                viewModel.searchAsync(query, searchCallback)
            }
            else -> { // result of saving the live recording to Reels
                val ok = arg1 as Boolean
                val id = arg2 as String
                if (ok) {
                    viewModel.showError("Your live is saved to Reels ✓ — available for 7 days")
                } else {
                    Log.w("ChatlyLiveRec", "live-reel harvest upload failed: $id")
                    viewModel.showError("Live reel could not be saved: $id")
                }
            }
        }
        // Unit is always returned, so callers get no result from any branch.
        return Unit
    }
}
