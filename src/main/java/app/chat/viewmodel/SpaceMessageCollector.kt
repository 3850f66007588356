package app.chat.viewmodel

import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Space

internal suspend fun SpaceMessageCollector(viewModel: ChatViewModel, space: Space) {
        // Each emission replaces the messages shown so far with the whole new list.
        viewModel.chatRepository.observeSpaceMessages(space.id).collect { list: List<Message> ->
            viewModel.messages.value = list
        }
    }
