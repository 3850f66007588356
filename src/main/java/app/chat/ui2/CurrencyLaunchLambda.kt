/*
 * CurrencyLaunchLambda starts a coroutine for a currency and amount pair. invoke casts p1 to
 * String and p2 to Long, then calls z8.G_2.x on scope with null and 3. It passes PurchaseCoroutine
 * when mode is 0 and SaleSubmitCoroutine for any other mode. Both coroutines get the same
 * repository, uiState, scope and five MutableStates, so mode only decides which class receives
 * them.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.firebase.ApiClient

class CurrencyLaunchLambda(private val scope: E8.e_2, private val repository: ApiClient, private val uiState: z0.r3_2, private val amountState: MutableState<Any?>, private val currencyState: MutableState<Any?>, private val loadingState: MutableState<Any?>, private val errorState: MutableState<Any?>, private val resultState: MutableState<Any?>, private val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val currency = p1 as String
        // p2 must be a boxed Long. An Int or other Number throws ClassCastException here, before
        // anything is launched.
        val amount = p2 as Long
        when (mode) {
            0 -> z8.G_2.x(
                scope,
                null,
                PurchaseCoroutine(
                    repository,
                    currency,
                    amount,
                    uiState,
                    amountState,
                    scope,
                    currencyState,
                    loadingState,
                    errorState,
                    resultState
                ),
                3
            )
            else -> z8.G_2.x(
                scope,
                null,
                SaleSubmitCoroutine(
                    repository,
                    currency,
                    amount,
                    uiState,
                    amountState,
                    scope,
                    currencyState,
                    loadingState,
                    errorState,
                    resultState
                ),
                3
            )
        }
        return Unit
    }
}
