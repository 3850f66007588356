package app.chat.ui2

import androidx.compose.material3.SnackbarHostState

class SubscriptionWaiter(private val manager: SnackbarHostState) {
    suspend operator fun invoke() {
        // Only shows the confirmation message through the given snackbar host.
        manager.showSnackbar("Subscription active!")
    }
}
