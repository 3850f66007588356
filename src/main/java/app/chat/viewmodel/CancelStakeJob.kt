package app.chat.viewmodel

suspend fun ChatViewModel.cancelStake(escId: String?) {
        // The flag is cleared in finally on every outcome.
        setSOSSent(true)
        try {
            callRepo.cancelStakeholder(escId)
            setErrorMessage("Stake cancelled")
            // The wallet is reloaded only after a successful cancel.
            loadWalletData()
        } catch (e: Exception) {
            setErrorMessage("Couldn't cancel: ${e.message}")
        } finally { setSOSSent(false) }
    }
