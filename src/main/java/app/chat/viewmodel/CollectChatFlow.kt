/*
 * Collects the subscriptions flow for chatId into the given emitter, suspending until that flow
 * completes.
 */
package app.chat.viewmodel

class CollectChatFlow(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val collector: SubscriptionEmitter,
) {
    suspend operator fun invoke() {
        subscriptionsOf(viewModel.chatRepository, chatId).collect(collector)
    }
}
