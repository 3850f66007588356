/*
 * Runs one wallet-tier request through the view model and copies the tier and two verification
 * flags into Compose state, with tierLoading raised while it runs.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class WalletTierLoader(
    val walletRepository: ChatViewModel,
    val tierLoading: MutableState<Boolean>,
    val tierValue: MutableState<Int>,
    val bvnVerified: MutableState<Boolean>,
    val idVerified: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Loads wallet/tier/<accountId> and stores the tier plus the BVN/ID flags.
     * Exceptions are swallowed; the previous values are kept.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the request starts, so observers see the loading state while the call
        // suspends.
        tierLoading.value = true
        try {
            val raw = walletRepository.requestJson("wallet/tier/${walletRepository.accountId}")
            // Missing keys fall back to defaults: no tier yields 1, and missing flags yield false.
            tierValue.value = raw.optInt("tier", 1)
            bvnVerified.value = raw.optBoolean("bvn_verified", false)
            idVerified.value = raw.optBoolean("id_verified", false)
        } catch (_: Exception) {
            // silent
        } finally {
            // Inside finally, so the flag drops whether the request succeeds or throws.
            tierLoading.value = false
        }
    }
}
