package app.chat.viewmodel

import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Space

internal suspend fun SpaceMessageCollector(viewModel: ChatViewModel, space: Space) {
        // Each emission drops the AI messages shown so far and appends the whole new list.
        viewModel.chatRepository.observeSpaceMessages(space.id).collect { list: List<Message> ->
            viewModel.messages.value = viewModel.messages.value.filter { !it.isAiReply } + list
        }
    }
