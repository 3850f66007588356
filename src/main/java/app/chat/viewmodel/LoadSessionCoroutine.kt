/*
 * Feeds _otherUsers from the open session's user stream, or from the f-wrapped conversations
 * observer when no session exists.
 */
package app.chat.viewmodel

import C8.f
import app.chat.firebase.ConversationsObserverCoroutine

suspend fun LoadSessionCoroutine(viewModel: ChatViewModel) {
        val otherUsers = viewModel.openChatSession()?.observeOtherUsers()
            ?: f(ConversationsObserverCoroutine(viewModel.chatRepository, null))
        otherUsers.collect { viewModel._otherUsers.value = it }
    }
