/*
 * Receives Firestore snapshot callbacks and routes each one by the kind fixed at construction: 0
 * handles incoming group calls, 1 the typing indicator, 3 refreshes the active group call, and 2
 * or any other value turns comment documents into lists. The value is cast to QuerySnapshot or
 * DocumentSnapshot according to kind, so each instance has to be registered on a query or a
 * document to match. Results go into ChatViewModel state, and kind 0 can launch a decline on the
 * view model's scope.
 */
package app.chat.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState
import com.drarito.chat.data.model.ReelComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatEventListener(private val viewModel: ChatViewModel, private val currentUid: String, private val kind: Int) : EventListener<Any?> {
    
    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> { // observeIncomingCalls
                // A null value passes the cast, but a value of the other snapshot type throws
                // ClassCastException before the error check runs.
                val snapshot = value as QuerySnapshot?
                if (error != null) {
                    Log.e("ChatCallDiag", "observeIncomingCalls snapshot error: ${error.code}", error)
                    return
                }
                
                // Any group call state other than Idle drops the snapshot entirely, with no
                // decline sent.
                if (viewModel.groupCallUiState !is GroupCallUiState.Idle) return
                // During a one-to-one call only the first document is declined; any further
                // documents are left alone and the group call state is not touched.
                if (viewModel.callUiState !is CallUiState.Idle) {
                    // Already in a call: handle the incoming group call in the background
                    val busyDoc = snapshot?.documents?.firstOrNull()
                    if (busyDoc != null) {
                        val groupCall = ChatViewModel.parseGroupCallInfo(busyDoc)
                        if (groupCall != null) {
                            // The decline runs on the IO dispatcher, so this callback returns
                            // without waiting for it.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.declineGroupCall(groupCall, currentUid)
                            }
                        }
                    }
                    return
                }
                
                // Only the first document becomes the incoming call; a null or empty snapshot
                // leaves the state unchanged.
                val doc = snapshot?.documents?.firstOrNull() ?: return
                val groupCall = ChatViewModel.parseGroupCallInfo(doc)
                // parseGroupCallInfo can return null, as the check at the busy branch shows, and
                // here that null is passed into Incoming as is.
                viewModel.setGroupCallState(GroupCallUiState.Incoming(groupCall))
            }
            1 -> { // typing indicator
                // Errors are not checked for this kind; a null snapshot reads as nobody typing and
                // clears both values.
                val snapshot = value as DocumentSnapshot?
                val typingUid = snapshot?.getString("typingUid")
                val typingChatId = snapshot?.getString("typingReplyTo")
                
                // The user's own uid counts as not typing: typingUid equal to currentUid gives
                // false.
                val otherTyping = typingUid != null && typingUid != currentUid
                viewModel.typingState.value = otherTyping
                
                // The chat id is kept only while someone else is typing; otherwise it is reset to
                // null.
                viewModel.typingChatId.value = if (viewModel.typingState.value && typingChatId != null) typingChatId else null
            }
            2 -> { // reel comments
                val snapshot = value as QuerySnapshot?
                snapshot ?: return
                
                // Parse reel comments from snapshot, skipping malformed documents
                val list = mutableListOf<ReelComment>()
                // Missing fields fall back to empty strings, the default emoji, the current time
                // and zero likes, and a document that throws while mapping is dropped while the
                // rest are still published.
                snapshot.documents.forEach { doc ->
                    try {
                        // reelId is set from the currentUid passed at construction, not read from
                        // the document.
                        val comment = ReelComment(
                            id = doc.id,
                            reelId = currentUid,
                            authorUid = doc.getString("authorUid").orEmpty(),
                            authorName = doc.getString("authorName").orEmpty(),
                            authorEmoji = doc.getString("authorEmoji") ?: "😊",
                            text = doc.getString("text").orEmpty(),
                            createdAt = doc.getTimestamp("createdAt") ?: Timestamp.now(),
                            likeCount = doc.getLong("likeCount")?.toInt() ?: 0,
                        )
                        list.add(comment)
                    } catch (_: Exception) {}
                }
                // The whole list is replaced on each snapshot, so a snapshot with no documents
                // publishes an empty list.
                viewModel.callParticipants.value = list
            }
            3 -> { // updates to the active group call
                val snapshot = value as DocumentSnapshot?
                if (error != null) {
                    // Uses the same log tag and message as the incoming-call branch.
                    Log.e("ChatCallDiag", "observeIncomingCalls snapshot error: ${error.code}", error)
                    return
                }
                if (snapshot == null) return
                // A deleted document gives null here, and the current state is then left as it is.
                val groupCall = if (snapshot.exists()) ChatViewModel.parseGroupCallInfo(snapshot) else null
                if (groupCall != null) {
                    val currentState = viewModel.groupCallUiState
                    if (currentState is GroupCallUiState.Active) {
                        // The update applies only while the state is Active and its call id equals
                        // the currentUid passed at construction; remoteUids are carried over into
                        // the new Active state.
                        if (currentState.call.id == currentUid) {
                            viewModel.setGroupCallState(GroupCallUiState.Active(groupCall, currentState.remoteUids))
                        }
                    }
                }
            }
            else -> { // reel comments
                // Same mapping as kind 2, but the list goes to statusStates.
                val snapshot = value as QuerySnapshot?
                snapshot ?: return
                
                // Parse reel comments from snapshot, skipping malformed documents
                val list = mutableListOf<ReelComment>()
                snapshot.documents.forEach { doc ->
                    try {
                        val statusItem = ReelComment(
                            id = doc.id,
                            reelId = currentUid,
                            authorUid = doc.getString("authorUid").orEmpty(),
                            authorName = doc.getString("authorName").orEmpty(),
                            authorEmoji = doc.getString("authorEmoji") ?: "😊",
                            text = doc.getString("text").orEmpty(),
                            createdAt = doc.getTimestamp("createdAt") ?: Timestamp.now(),
                            likeCount = doc.getLong("likeCount")?.toInt() ?: 0,
                        )
                        list.add(statusItem)
                    } catch (_: Exception) {}
                }
                viewModel.statusStates.value = list
            }
        }
    }
}
