package app.chat.viewmodel

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Follows the group calls that ring the signed-in user (their participantStatuses entry is
 * "ringing"): ChatEventListener's kind 0 shows the first one as the incoming group call.
 */
fun ChatViewModel.observeIncomingGroupCalls() {
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
    groupCallsListener?.remove()
    groupCallsListener = FirebaseFirestore.getInstance().collection("group_calls")
        .whereEqualTo("participantStatuses.$uid", "ringing")
        .addSnapshotListener(ChatEventListener(this, uid, 0))
}
