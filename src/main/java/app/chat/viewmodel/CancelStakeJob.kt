/*
 * Cancels a stakeholder entry through callRepo, holding setSosSent true during the call and
 * clearing it in finally, then reloads wallet data on success.
 */
package app.chat.viewmodel

suspend fun ChatViewModel.cancelStake(escId: String) {
        setSosSent(true)
        try {
            callRepo.cancelStakeholder(escId)
            showError("Stake cancelled")
            loadWalletData()
        } catch (e: Exception) {
            showError("Couldn't cancel: ${e.message}")
        } finally { setSosSent(false) }
    }
