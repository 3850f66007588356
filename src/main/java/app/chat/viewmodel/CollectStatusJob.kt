/*
 * Feeds one channel's repository status stream into the shared statuses flow, suspending until the
 * stream ends or is cancelled.
 */
package app.chat.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

class CollectStatusJob(private val viewModel: ChatViewModel, private val channelId: String, private val statuses: MutableStateFlow<Any?>)
{
    suspend operator fun invoke()
    {
        viewModel.chatRepository.observeStatuses(channelId)
            .collect(SubscriptionEmitter(statuses, 1))
    }
}
