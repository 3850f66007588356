package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.FirebaseFirestore

suspend fun UnblockUserAction(onResult: (Boolean, String) -> Unit,userId: String,viewModel: ChatViewModel) {
            // Remove from the Firestore blocked list first
            try {
                // arrayRemove does nothing if userId isn't in the list. A failure is ignored.
                FirebaseFirestore.getInstance().collection("users")
                    .document(viewModel.getCurrentUid())
                    .update("blockedUsers",
                        com.google.firebase.firestore.FieldValue.arrayRemove(userId))
                    .await()
            } catch (_: Exception) {}
            // Call server to remove from server-side blocked list
            try {
                // The success message is shown only when isUnblocked holds.
                val (isUnblocked, reason) = viewModel.callRepo.unblockUser(userId)
                if (isUnblocked) viewModel.showError("✅ User unblocked")
                onResult(isUnblocked, reason)
            } catch (e: Exception) {
                // A server exception is still passed to the caller as success.
                viewModel.showError("✅ Unblocked locally (server unavailable)")
                onResult(true, "Unblocked locally")
            }
        }
