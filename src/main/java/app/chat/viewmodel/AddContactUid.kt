/*
 * Adds the given user's uid to the signed-in user's contactUids array in Firestore; arrayUnion
 * skips a uid already listed, and any failure is swallowed without notice to the caller.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.User

class AddContactUid(
    private val viewModel: ChatViewModel,
    private val user: User
) {
    suspend fun run() {
        try {
            FirebaseFirestore.getInstance()
                .collection("users")
                .document(viewModel.getCurrentUid2())
                .update("contactUids", FieldValue.arrayUnion(user.uid))
                .await()
        } catch (_: Exception) {
        }
    }
}
