/*
 * Routes each flow value by kind: kind 0 stores it as chatId's participant name, both in memory
 * and in SharedPreferences, and every other kind treats it as a message list. Both list paths hold
 * back an empty emission for a chat with active ids, dedupe on the Default dispatcher and publish
 * the filtered list to messages. Kind 1 then starts SOS replies, delivery receipts and a
 * conversation refresh, while other kinds mark the chat read.
 */
package app.chat.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageListCollector(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * For kind 0 a value that is not a String makes the cast throw; the List cast is unchecked, so
     * a wrong element type fails only when an element is read.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val name = value as String
                viewModel.participantNames[chatId] = name
                viewModel.prefs.edit().putString(chatId, name).apply()
            }

            else -> handleMessages(value as List<Message>)
        }
    }

    suspend fun handleMessages(messages: List<Message>) {
        val kind = this.kind
        val viewModel = this.viewModel
        val chatId = this.chatId
        when (kind) {
            1 -> {
                // Keep the messages on screen when Room emits an empty list for a chat that already had messages
                if (messages.isEmpty() && viewModel.activeKeys.isNotEmpty() && viewModel.clearedConversationId != chatId) {
                    // Returning here leaves messages.value as it was and skips all later steps.
                    // For example, with 40 active ids and clearedConversationId set to another
                    // chat, an empty list for c1 stops here.
                    Log.w(
                        "DrariToDiag",
                        "ANTI-WIPE: Room emitted EMPTY for " + chatId + " after " + viewModel.activeKeys.size + " ids — holding " + viewModel.messages.value.size + " msgs on screen"
                    )
                    return
                }
                // An empty list is shown only when clearedConversationId equals this chat id. The marker is
                // then cleared, so the next empty emission is held again.
                if (messages.isEmpty() && viewModel.clearedConversationId == chatId) {
                    viewModel.clearedConversationId = ""
                }
                System.currentTimeMillis()
                messages.size
                // Dedupe runs on Default; component1 is used as the newly arrived messages that
                // drive replies and receipts, and component2 as the full list shown.
                val result = withContext(Dispatchers.Default) {
                    viewModel.dedupeMessages(messages, chatId)
                }
                val newMessages = result.component1()
                val filtered = result.component2()
                viewModel.messages.value = filtered
                System.currentTimeMillis()
                filtered.size
                val last = newMessages.lastOrNull()
                // An AI reply is launched only in SOS mode, and only when the newest message came
                // from someone else and is not itself an AI reply, so a reply never answers the
                // user's own message or another AI reply.
                if (viewModel.sosMode.value && last != null && last.senderId != viewModel.currentUid && !last.isAiReply) {
                    if (viewModel.sosMode.value) {
                        viewModel.viewModelScope.launch {
                            viewModel.generateAiReply(newMessages)
                        }
                    }
                }
                // Only incoming messages not yet delivered are collected; the receipt call is
                // launched on IO, so this handler returns without waiting for it.
                val undelivered = ArrayList<Message>()
                for (msg in newMessages) {
                    if (msg.senderId != viewModel.currentUid && !msg.delivered) {
                        undelivered.add(msg)
                    }
                }
                if (undelivered.isNotEmpty()) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.markDelivered(undelivered, chatId)
                    }
                }
                viewModel.viewModelScope.launch {
                    viewModel.refreshConversation(chatId)
                }
            }

            else -> {
                // Keep the messages on screen when Room emits an empty list for a chat that already had messages
                if (messages.isEmpty() && viewModel.activeKeys.isNotEmpty() && viewModel.clearedConversationId != chatId) {
                    Log.w(
                        "DrariToDiag",
                        "ANTI-WIPE: Room emitted EMPTY for " + chatId + " after " + viewModel.activeKeys.size + " ids — holding " + viewModel.messages.value.size + " msgs on screen"
                    )
                    return
                }
                if (messages.isEmpty() && viewModel.clearedConversationId == chatId) {
                    viewModel.clearedConversationId = ""
                }
                val result = withContext(Dispatchers.Default) {
                    viewModel.dedupeMessages(messages, chatId)
                }
                // The read marks run inline on every emission that is not held back, including the
                // empty one right after a clear.
                viewModel.messages.value = result.component2()
                viewModel.chatRepository.markAsRead(chatId)
                viewModel.chatRepository.markMessagesRead(chatId)
            }
        }
    }
}
