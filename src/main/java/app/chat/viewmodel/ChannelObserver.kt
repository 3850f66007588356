/*
 * Turns callback-driven post updates for one channel into a flow, writing each emission to
 * channelPosts.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Channel

suspend fun ChannelObserver(viewModel: ChatViewModel,channel: Channel) {
    kotlinx.coroutines.flow.callbackFlow { app.chat.firebase.ChannelPostsObserver(viewModel.chatRepository, channel.id).observe(this) }
        .collect { viewModel.channelPosts.value = it }
}
