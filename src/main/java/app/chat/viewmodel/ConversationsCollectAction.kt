/*
 * Streams the conversation list into the view model. When a local session opens, it reads the
 * owner's local_conversations rows, newest message first. Otherwise it builds a callback flow from
 * the remote chat repository. Either flow is collected by ChatViewModelCollector.
 */
package app.chat.viewmodel

import app.chat.firebase.UserAndConversationsObserverCoroutine
import app.chat.local.AttachmentDaoHolder
import app.chat.local.ChatSummaryQueryCallable
import app.chat.local.WrappedCallFlow
import app.chat.local.ChatRepository as LocalChatRepository
import app.helpers.RoomSqlQuery
import app.livestream.ui.LiveStreamScreens
import kotlinx.coroutines.flow.callbackFlow

public class ConversationsCollectAction(
   public final val viewModel: ChatViewModel,
) {
  private final suspend fun run() {
    val localRepository: LocalChatRepository? = viewModel.openChatSession()
    val conversationsFlow = if (localRepository != null) {
            // The repository is opened before its dao and ownerUid are used below.
            localRepository.ensureOpen()
            val dao: AttachmentDaoHolder = localRepository.dao
            val query = RoomSqlQuery.acquire(1,
                    "SELECT * FROM local_conversations WHERE ownerUid = ? ORDER BY lastMessageTime DESC")
            // Fills the query's single placeholder, so only this owner's conversations are
            // returned.
            query.bindString(1, localRepository.ownerUid)
            val tables = arrayOf("local_conversations")
            val callable = ChatSummaryQueryCallable(dao, query, 0)
            val rows = LiveStreamScreens.createFlow(dao.db, tables, callable)
            WrappedCallFlow(rows, 1)
        } else {
            val remoteRepository = viewModel.chatRepository
            callbackFlow(UserAndConversationsObserverCoroutine(remoteRepository, null))
        }
        // Suspends for as long as the chosen flow keeps emitting.
        conversationsFlow.collect(ChatViewModelCollector(viewModel, 14))
    }
}
