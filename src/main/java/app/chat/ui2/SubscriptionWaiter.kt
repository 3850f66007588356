package app.chat.ui2

class SubscriptionWaiter(private val manager: ChatRepository) {
    suspend operator fun invoke() {
        // Only shows the confirmation message through the given repository.
        ChatRepository.showMessage(manager, "Subscription active!")
    }
}
