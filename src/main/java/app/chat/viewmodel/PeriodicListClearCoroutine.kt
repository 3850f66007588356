/*
 * After an initial 30-second wait, loops with no exit condition, and every 30 seconds replaces the
 * users and conversations values with ListUtils.clearedCopy of their current contents.
 */
package app.chat.viewmodel

import kotlinx.coroutines.delay

class PeriodicListClearCoroutine(private val viewModel: ChatViewModel) {

    suspend operator fun invoke() {
        delay(30000L)
        // Re-publish both lists every 30 seconds
        while (true) {
            val allUsersSnapshot = viewModel.getAllUsers().value
            // Empty lists are skipped, so no new value is set for them.
            if (allUsersSnapshot.isNotEmpty()) {
                viewModel.getAllUsers().setValue(ListUtils.clearedCopy(allUsersSnapshot))
            }
            val conversationsSnapshot = viewModel.getConversationsState().value
            if (conversationsSnapshot.isNotEmpty()) {
                viewModel.getConversationsState().setValue(ListUtils.clearedCopy(conversationsSnapshot))
            }
            // The loop ends only through cancellation, which this delay observes.
            delay(30000L)
        }
    }
}
