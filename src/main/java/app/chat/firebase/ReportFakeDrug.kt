/*
 * Files fake-drug reports in Firestore and uploads their photos to Firebase Storage, each only for
 * a signed-in user. The photo upload answers a download URL that reportFakeDrug takes as photoUrl,
 * so a caller can upload first and pass the URL on. Both return Result.Error with the exception's
 * message instead of throwing.
 */
package app.chat.firebase

import android.net.Uri
import com.drarito.chat.data.model.FakeDrugReport
import com.drarito.chat.data.model.Result
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.tasks.await

/** Files a fake-drug report of the signed-in user; it waits as "pending" for an admin's review. */
suspend fun ChatRepository.reportFakeDrug(
    drugName: String, nafdacNumber: String, description: String, whereObtained: String, stateOrArea: String, photoUrl: String
): Result<String> {
    val uid = getCurrentUserId()
    if (uid.isEmpty()) return Result.Error("Not signed in")
    return try {
        // document() with no path makes a new id before anything is written, so the report can
        // store its own id and the same id is returned on success.
        val ref = firestore.collection("fakeDrugReports").document()
        // Arguments go to FakeDrugReport by position; only the drug name and number are trimmed,
        // and the status starts as "pending".
        ref.set(
            FakeDrugReport(ref.id, uid, drugName.trim(), nafdacNumber.trim(), description, photoUrl, whereObtained, stateOrArea, "pending", System.currentTimeMillis())
        ).await()
        Result.Success(ref.id)
    } catch (e: Exception) {
        Result.Error(e.message ?: "Request failed")
    }
}

/** Uploads the photo of a report; the result is its download URL. */
suspend fun ChatRepository.uploadFakeDrugReportPhoto(uri: Uri): Result<String> {
    val uid = getCurrentUserId()
    if (uid.isEmpty()) return Result.Error("Not signed in")
    return try {
        // The file name joins the uid and the current milliseconds, so one user's uploads get
        // separate files.
        val ref = FirebaseStorage.getInstance().reference.child("fakeDrugReports/${uid}_${System.currentTimeMillis()}.jpg")
        ref.putFile(uri).await()
        // The download URL is asked for only after putFile has finished.
        Result.Success(ref.downloadUrl.await().toString())
    } catch (e: Exception) {
        Result.Error(e.message ?: "Upload failed")
    }
}
