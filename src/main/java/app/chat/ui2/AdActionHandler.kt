/*
 * Turns an action string into a launched coroutine, usually a UI callback. The constant `kind`
 * picks which block to build: ResolveWithdrawalAction or RefundWithdrawalJob. The ad id and title,
 * navigator, scope and ten mutable states pass through unchanged to the block. The handler keeps
 * no state of its own, so everything the launched block affects goes through the state holders it
 * receives.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/**
 * One instance always takes the same branch, because `kind` is fixed at construction and only the
 * action text differs between calls.
 */
class AdActionHandler(
    private val scope: ApiClient,
    private val adId: String,
    private val adTitle: String,
    private val navigator: z0.r3_2,
    private val busyState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val reviewState: MutableState<Any?>,
    private val detailState: MutableState<Any?>,
    private val historyState: MutableState<Any?>,
    private val withdrawalState: MutableState<Any?>,
    private val notifyState: MutableState<Any?>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(action: String) {
        val defaultStore = AdminScreens3.defaultStore
        // Only 0 selects the resolve path; any other value, including negative ones, falls through
        // to the refund path.
        when (kind) {
            0 -> {
                // `scope` is both the launcher and an argument to the block, so the block gets the
                // same object that started it.
                scope.launch(
                    block = ResolveWithdrawalAction(
                        action,
                        adId,
                        adTitle,
                        navigator,
                        busyState,
                        scope,
                        loadingState,
                        errorState,
                        resultState,
                        pendingState,
                        reviewState,
                        detailState,
                        historyState,
                        withdrawalState,
                        notifyState
                    )
                )
            }
            else -> {
                scope.launch(
                    block = RefundWithdrawalJob(
                        action,
                        adId,
                        adTitle,
                        navigator,
                        busyState,
                        scope,
                        loadingState,
                        errorState,
                        resultState,
                        pendingState,
                        reviewState,
                        detailState,
                        historyState,
                        withdrawalState,
                        notifyState
                    )
                )
            }
        }
    }
}
