/*
 * Stores each emitted list locally. Kind 0 treats the value as users, and any other kind treats it
 * as conversations. User rows are rebuilt from the remote fields but keep the hidden and blocked
 * flags of an existing local row, so a sync never clears them. Conversations the repository
 * reports as cleared are skipped, and the rest are saved one at a time.
 */
package app.chat.local

import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User
import kotlinx.coroutines.flow.FlowCollector

class SyncCollector(
    private val repository: ChatRepository,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val users = value as List<User>
            val entries = users.map { user ->
                val existing = repository.userDao.findByUid(user.uid)
                // lastSeen stores the whole-second field times 1000, so 12 seconds becomes 12000.
                LocalUserEntity(
                    uid = user.uid,
                    name = user.name,
                    emoji = user.emoji,
                    phone = user.phone,
                    photoUrl = user.photoUrl,
                    statusText = user.statusText,
                    isOnline = user.isOnline,
                    lastSeen = user.lastSeen.seconds * 1000,
                    hidden = existing?.hidden == true,
                    blocked = existing?.blocked == true
                )
            }
            // All lookups finish before a single batch insert of every user in the list.
            repository.userDao.insertAll(entries)
        } else {
            for (conversation in value as List<Conversation>) {
                // Skipping a cleared conversation keeps a sync from writing it back.
                if (repository.isConversationCleared(conversation)) continue
                repository.saveConversation(conversation)
            }
        }
    }
}
