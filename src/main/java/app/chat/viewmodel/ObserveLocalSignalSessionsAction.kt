package app.chat.viewmodel

/**
 * Collects the local Signal sessions stored for the signed-in user,
 * most recently used first, into [viewModel].
 */
suspend fun observeLocalSignalSessions(
    viewModel: LocalStore
) {
    // Suspends while the flow emits; every emitted list is handed to the store.
    viewModel.repository.observeLocalSignalSessions(viewModel.myUid).collect { rows ->
        viewModel.setLocalSignalSessions(rows)
    }
}
