/*
 * Records a call in the conversation's summary. It looks up or creates the conversation with the
 * user, picks a label from the call kind, and writes that label to the local session summary. It
 * then writes the same label to the Firestore conversation document. Any Exception from the lookup
 * or the remote update is logged and swallowed, so invoke does not pass it on to its caller.
 */
package app.chat.viewmodel

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User
import kotlinx.coroutines.tasks.await

/** Gets or creates the conversation with [user] and sets its lastMessage/lastMessageTime to the call. */
class BumpConversationContinuation(
    private val viewModel: ChatViewModel,
    private val user: User,
    private val kind: CallKind
) {
    suspend operator fun invoke() {
        try {
            // Anything other than Result.Success ends the method at once with no writes.
            val convoId =
                    (viewModel.chatRepository.getOrCreateConversation(
                            user.uid
                    ) as?
                            Result.Success)
                            ?.data
                            ?: return
            val label =
                    if (kind == CallKind.VIDEO)
                            "📹 Video call"
                    else "📞 Voice call"
            // This write has its own catch, so a failing or absent session still lets the remote
            // update run.
            try {
                (viewModel.openChatSession())?.upsertConversationSummary(
                        convoId,
                        user.uid,
                        label,
                        System.currentTimeMillis()
                )
            } catch (_: Exception) {
                null
            }
            // The remote time comes from Timestamp.now(), taken separately from the local millis
            // above.
            FirebaseFirestore.getInstance()
                    .collection("conversations")
                    .document(convoId)
                    .update(
                            kotlin.collections.mapOf(
                                    "lastMessage" to label,
                                    "lastMessageTime" to Timestamp.now()
                            )
                    )
                    .await()
        } catch (e: Exception) {
            Log.w("ChatViewModel", "Couldn't bump conversation for call: ${e.message}")
        }
    }
}
