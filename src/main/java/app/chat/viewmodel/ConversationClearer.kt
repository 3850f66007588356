/*
 * Records that the current user cleared a conversation by writing the current epoch milliseconds
 * under that user's key in the "clearedAt" map.
 */
package app.chat.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

internal suspend fun ConversationClearer(uid: String, viewModel: ChatViewModel): Void? {
        // The dotted field path updates only this user's nested entry and leaves other users'
        // clearedAt values untouched.
        return FirebaseFirestore.getInstance().collection("conversations").document(uid)
            .update(
                "clearedAt." + viewModel.getCurrentUid2(),
                System.currentTimeMillis()
            )
            .await()
    }
