/*
 * Sends money to the user registered under a phone number. It looks the user up in the Firestore
 * "users" collection, gets a chat id from awaitUserSync, creates a pending transfer through
 * callRepo, and posts a chat message carrying the transfer id. Every outcome goes to the callback
 * as a success flag plus text. setVideoActive(true) is held for the whole run and reset in the
 * outer finally.
 */
package app.chat.viewmodel

import app.chat.firebase.SessionExpiredException
import app.chat.ui.ChatActionHandler3
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.User
import kotlinx.coroutines.tasks.await

class PhonePaymentCoroutine(
    private val viewModel: ChatViewModel,
    private val phoneNumber: String,
    private val onResult: ChatActionHandler3,
    private val amount: Long,
    private val note: String
) {
    suspend fun run() {
        viewModel.setVideoActive(true)
        try {
            try {
                // limit(1) means only the first document with this phone is used if several match.
                val snapshot1 = FirebaseFirestore.getInstance()
                    .collection("users")
                    .whereEqualTo("phone", phoneNumber)
                    .limit(1L)
                    .get()
                    .await()

                if (!snapshot1.isEmpty) {
                    val snapshot2 = snapshot1.documents[0]
                    val id = snapshot2.id
                    // A document without a "name" field still gets a display name from the
                    // fallback.
                    val string = snapshot2.getString("name") ?: "drariTo User"
                    val user = User(id, string, phoneNumber)
                    val chatId = viewModel.awaitUserSync(user)
                    // The transfer is created before the message is sent, so a later message
                    // failure cannot undo it.
                    val pendingRequest = this.viewModel.callRepo.sendToFirebaseUser(amount, id, note)
                    val chatRepository = this.viewModel.chatRepository
                    // "%,d" groups digits with the default locale's separator, e.g. 1500000
                    // becomes "1,500,000" in English.
                    val formatted = String.format("%,d", amount)
                    val messageContent =
                        "💸 drariTo Pay\n₦$formatted from you\n\u00B7 Awaiting acceptance (expires in 24h)"
                    try {
                        chatRepository.sendMessage(
                            chatId,
                            messageContent,
                            pendingRequest.pendingTransferId
                        )
                    } catch (e: Exception) {
                        onResult.invoke(true, "₦${String.format("%,d", amount)} sent to $string — awaiting acceptance (chat message not sent)")
                        return
                    }
                    onResult.invoke(true, "₦${String.format("%,d", amount)} sent to $string — awaiting acceptance")
                    return
                }
                // Reached only when the query returned no documents.
                onResult.invoke(false, "No drariTo user found with $phoneNumber")
            } catch (e: SessionExpiredException) {
                onResult.invoke(false, "Session expired: ${e.message}")
            } catch (e: Exception) {
                val message = e.message
                // Failures from Firestore, awaitUserSync or sendToFirebaseUser land here. A null
                // message falls back to a guessed cause.
                onResult.invoke(false, "Transfer failed: ${message ?: "insufficient balance?"}")
            }
        } finally {
            viewModel.setVideoActive(false)
        }
    }
}
