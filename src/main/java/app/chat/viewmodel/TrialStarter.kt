/*
 * Marks the health purchase busy, asks callRepo to start its trial, records any error message,
 * then clears the busy flag.
 */
package app.chat.viewmodel

/** Starts the trial of the "health" feature. */
internal suspend fun ChatViewModel.startTrial() {
        _purchaseBusy["health"] = true
        try {
            callRepo.startFeatureTrial("health")
        } catch (e: Exception) {
            _purchaseError["health"] = e.message ?: "Couldn't start trial"
            sendMessage("Couldn't start trial: ", e.message)
        }
        _purchaseBusy["health"] = false
    }
