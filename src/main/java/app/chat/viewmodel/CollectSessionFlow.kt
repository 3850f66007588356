/*
 * Shows each security alert in statusToastText for three seconds before clearing it.
 */
package app.chat.viewmodel

private suspend fun ChatViewModel.collectSessionFlow() {
        chatRepository.securityAlertsListener().collect { alert ->
            statusToastText.value = alert
            // The next alert is not handled until this delay ends.
            kotlinx.coroutines.delay(3000)
            statusToastText.value = null
        }
    }
