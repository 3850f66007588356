/*
 * Submits a withdrawal through callRepo.withdraw and turns the outcome into a message for the
 * user. setVideoActive is raised before the call and lowered in finally, so it is reset after
 * success and after every failure. A ChatException with no token is handled differently: instead
 * of an error, the request is kept as a PendingWithdrawal and withdrawalPrompt is raised.
 */
package app.chat.viewmodel

import app.chat.firebase.ChatDataException
import app.chat.firebase.ChatException
import app.chat.firebase.ChatSessionException
import app.chat.firebase.ChatStateException

class WithdrawCoroutine(
    private val viewModel: ChatViewModel,
    private val amount: Long,
    private val receiverId: String,
    private val pin: String,
    private val accountNumber: String,
    private val accountNumberToken: String?,
    private val bankCode: String?
) {

    suspend operator fun invoke(): Unit {
        viewModel.setVideoActive(true)
        try {
            viewModel.callRepo.withdraw(
                amount,
                receiverId,
                pin,
                accountNumber,
                accountNumberToken,
                bankCode
            )
            // %,d groups digits by the default locale, so in an English locale 250000 shows as
            // 250,000.
            viewModel.showError("Withdrawal submitted — NGN ${String.format("%,d", amount)} to ${accountNumber}")
        } catch (ignored: ChatSessionException) {
            // Kotlin takes the first catch clause that matches, so these narrower types are tried
            // before ChatException and Exception.
            viewModel.showError("Set your wallet PIN in Settings first — it's required for withdrawals")
        } catch (e: ChatDataException) {
            // The exception's own message wins; the quoted text appears only when that message is
            // null.
            viewModel.showError(e.message ?: "Wrong PIN")
        } catch (e: ChatStateException) {
            viewModel.showError(e.message ?: "Withdrawals locked — try again later")
        } catch (ignored: ChatException) {
            // If a token was supplied, the failure is reported; if not, the request is stored
            // through setCameraState with a null last argument, and the prompt flag is set.
            if (accountNumberToken != null) {
                viewModel.showError("Face verification was not accepted — please try again")
            } else {
                viewModel.setCameraState(
                    PendingWithdrawal(
                        amount,
                        receiverId,
                        pin,
                        accountNumber,
                        null
                    )
                )
                viewModel.withdrawalPrompt.value = true
            }
        } catch (e: Exception) {
            // Anything not caught above ends up here, and its message is shown if it has one.
            viewModel.showError("Withdrawal failed: ${e.message ?: "please try again"}")
        } finally {
            viewModel.setVideoActive(false)
        }
    }
}
