package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.chat.ui2.MiscHelpers
import kotlinx.coroutines.launch

// Flagged-transaction review: calls the `reviewFlaggedTransaction` callable,
// then reloads in the background; failures surface as a message.
suspend fun ChatViewModel.reviewTransaction(transactionId: String, note: String) {
    try {
        // If the callable throws, no reload starts.
        callRepo.callCloudFunction(
            "reviewFlaggedTransaction",
            hashMapOf("transactionId" to transactionId, "note" to note)
        )
        // Launched separately, so this returns without waiting, and reload failures escape this
        // catch.
        viewModelScope.launch { reloadFlaggedTransactions() }
    } catch (e: Exception) {
        MiscHelpers.sendMessage("Couldn't update: ", e.message, this)
    }
}
