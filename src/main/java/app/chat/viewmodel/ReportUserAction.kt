/*
 * Files a user report in two independent steps: an admin_reports document written directly to
 * Firestore, then a report call through callRepo. A failure of the first write is swallowed, so
 * the second step always runs. Only an exception inside the second try block makes onResult report
 * failure.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import app.chat.ui2.MiscHelpers
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.User

suspend fun ReportUserAction(reportedUid: String,user: User,viewModel: ChatViewModel,reporterName: String,reporterPhone: String,onResult: (Boolean, String) -> Unit) {
    try {
        FirebaseFirestore.getInstance().collection("admin_reports").add(
            mapOf(
                "type"              to "user",
                "reportedUid"       to reportedUid,
                "reportedName"      to user.name,
                "reportedPhone"     to user.phone,
                "reportedByUid"     to viewModel.getCurrentUid(),
                "reportedByName"    to reporterName,
                "reportedByPhone"   to reporterPhone,
                "reason"            to "Inappropriate behavior",
                "status"            to "pending",
                "createdAt"         to System.currentTimeMillis(),
                "createdAtEpoch"    to System.currentTimeMillis(),
            )
        ).await()
    } catch (_: Exception) {}
    try {
        // isReported only decides whether the reportedUsers array is updated; the notice shown is
        // the same either way.
        val (isReported, _) = viewModel.callRepo.reportUser(
            reportedUid = reportedUid,
            reason      = "Inappropriate behavior",
        )
        if (!isReported) {
            viewModel.showError("⚠️ User reported. Our team will review.")
        } else {
            try {
                // arrayUnion adds reportedUid only if absent, so repeat reports keep one entry;
                // failures here are ignored.
                FirebaseFirestore.getInstance().collection("users")
                    .document(viewModel.getCurrentUid())
                    .update("reportedUsers", FieldValue.arrayUnion(reportedUid))
                    .await()
            } catch (_: Exception) {}
            viewModel.showError("⚠️ User reported. Our team will review.")
        }
        onResult(true, "Reported")
    } catch (e: Exception) {
        MiscHelpers.sendMessage("Failed: ", e.message, viewModel)
        // A null exception message falls back to fixed text, so the callback always gets a
        // non-null string.
        onResult(false, (e.message ?: "Unknown error"))
    }
}
