package app.chat.viewmodel

import com.drarito.chat.data.model.Message

internal class MessageDeduplicator(
    private val messages: List<Message>,
    private val viewModel: ChatViewModel,
    private val conversationId: String
) {
    fun deduplicate(): Pair<List<Message>, List<Message>> {
        // Drop messages whose ID was already seen
        val seenIds = HashSet<String>()
        // The first occurrence of each id wins, and the original order is kept.
        val uniqueRemote = messages.filter { seenIds.add(it.id) }
        val visibleRemote = uniqueRemote.filter { !viewModel.isMessageDeleted(conversationId, it.id) }
        // A local_ message at 100s is hidden by a server message at 125s. If the server message is
        // at 130s, both stay.
        val remote = visibleRemote.filter { remoteMsg ->
            // Hide a local_ message only once a non-local message with the same
            // sender and type, less than 30s apart, is present.
            !(remoteMsg.id.startsWith("local_") && visibleRemote.any { r ->
                !r.id.startsWith("local_") &&
                r.senderId == remoteMsg.senderId &&
                r.type == remoteMsg.type &&
                Math.abs(r.timestamp.seconds - remoteMsg.timestamp.seconds) < 30
            })
        }
        // Only messages that pass every filter are registered in activeKeys.
        remote.forEach { viewModel.activeKeys.add(it.id) }
        val merged = viewModel.mergeLocalMessages(remote)
        // The first list still contains local_ messages that the second one hides.
        return Pair(visibleRemote, merged)
    }
}
