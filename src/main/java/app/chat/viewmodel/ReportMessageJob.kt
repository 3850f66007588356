package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.FirebaseFirestore

internal suspend fun reportMessageJob(
    messageId: String,
    viewModel: ChatViewModel,
    reason: String
) {
    // Primary path — always write to admin_reports.
    var reported = false
    try {
        // createdAt and createdAtEpoch come from two separate clock reads, so they can differ by a
        // few milliseconds. A missing user name is stored as "Unknown".
        FirebaseFirestore.getInstance()
            .collection("admin_reports")
            .add(
                mapOf(
                    "type"              to "message",
                    "messageId"         to messageId,
                    "reportedByUid"     to viewModel.getCurrentUid2(),
                    "reportedByName"    to (viewModel.getSignedInUser()?.name ?: "Unknown"),
                    "reportedByPhone"   to (viewModel.getSignedInUser()?.phone ?: ""),
                    "reason"            to reason,
                    "status"            to "pending",
                    "createdAt"         to System.currentTimeMillis(),
                    "createdAtEpoch"    to System.currentTimeMillis()
                )
            )
            .await()
        reported = true
    } catch (_: Exception) {
        // Even if Firestore fails, still attempt the backend report below.
    }

    // Secondary path — backend repo report (best-effort).
    try {
        viewModel.chatRepository.reportMessage(messageId, reason)
        reported = true
    } catch (_: Exception) {
        // Failures here are tolerated if the Firestore write succeeded.
    }

    // The success message is shown only if at least one write succeeded.
    if (reported) {
        viewModel.showError("✅ Message reported. Admin notified.")
    } else {
        viewModel.showError("Could not report message. Please try again.")
    }
}
