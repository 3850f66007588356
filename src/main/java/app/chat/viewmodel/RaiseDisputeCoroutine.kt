package app.chat.viewmodel

/**
 * Raises a dispute with the given details and calls [onSuccess] once it has
 * been recorded.
 */
suspend fun ChatViewModel.raiseDispute(
    bookingId: String,
    reason: String,
    details: String,
    contact: String,
    category: String,
    onSuccess: () -> Unit,
) {
    setRecording(true)
    try {
        callRepo.raiseDispute(bookingId, reason, details, contact, category)
        showError("✅ Dispute raised — an admin will review it")
        onSuccess()
    } catch (e: Exception) {
        showError("Couldn't raise dispute: ${e.message}")
    }
    // Reached after success and failure alike, since every Exception is caught; onSuccess runs
    // only if the call returns.
    setRecording(false)
}
