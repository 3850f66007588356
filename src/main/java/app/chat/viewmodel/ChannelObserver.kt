package app.chat.viewmodel

import com.drarito.chat.data.model.Channel

/**
 * Suspends while the flow runs, and each emission replaces channelPosts whole.
 */
suspend fun ChannelObserver(viewModel: ChatViewModel,channel: Channel) {
    app.chat.firebase.ChannelPostsObserver(channelId = channel.id)
        .collect { viewModel.channelPosts.value = it }
}
