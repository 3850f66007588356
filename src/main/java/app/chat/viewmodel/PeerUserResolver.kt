package app.chat.viewmodel

import com.drarito.chat.data.model.User
import kotlinx.coroutines.Dispatchers

/**
 * Loads the peer's [User], opens the conversation with it and then runs
 * [navigateAction].
 */
internal suspend fun ChatViewModel.resolvePeerUser(peerId: String, navigateAction: () -> Unit) {
            val peerUser = kotlinx.coroutines.withContext(Dispatchers.IO) { fetchUserById(peerId) }
                ?: run {
                    // No User doc: build a minimal one from the other uid in
                    // the id, if there is one.
                    val peerUid = try {
                        val parts = peerId.split("_")
                        // Takes the first non-empty part that is not currentUid, so "a_b" with
                        // currentUid "a" gives "b".
                        parts.firstOrNull { it.isNotEmpty() && it != currentUid }
                    } catch (_: Exception) {
                        null
                    }
                    if (peerUid != null && peerUid.isNotBlank()) {
                        User(
                            uid = peerUid,
                            name = "Chat",
                            emoji = "💬"
                        )
                    } else {
                        null
                    }
                }
            // peerUser can still be null here if the id holds no other uid.
            openConversation(peerId, peerUser)
            // Navigation does not wait for resolveParticipant below.
            navigateAction()
            // Then resolve the participant on the IO dispatcher.
            kotlinx.coroutines.withContext(Dispatchers.IO) { resolveParticipant(peerId) }
        }
