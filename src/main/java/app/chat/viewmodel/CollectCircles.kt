package app.chat.viewmodel

/** Collects pending circle invites from the repository. */
suspend fun ChatViewModel.collectCircles() {
    // This suspends for as long as the flow emits, re-caching each new list.
    chatRepository.pendingCircleInvites()
        .collect { list -> cacheAjoCircles(list) }
}
