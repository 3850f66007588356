/*
 * Hands the expiry cutoff, the peer uid and the given string to the repository's expiry deletion.
 */
package app.chat.viewmodel

internal suspend fun DeleteOldMessages(
        viewModel: DisappearingTimerViewModel,
        str: String,
        expiryCutoffTime: Long
    ) {
        viewModel.repository.deleteDisappearingMessagesOnExpiry(
            expiryCutoffTime,
            viewModel.peerUid,
            str
        )
    }
